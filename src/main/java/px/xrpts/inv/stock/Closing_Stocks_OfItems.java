package px.xrpts.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.InvReport;

import uiAction.table.TableKeysAction;

// Closing stock of the items (all, or of one category / brand / group): ENTER opens the item's inward and outward,
// CTRL+ENTER the item; NEGATIVE / ZERO keeps the rows below one
public abstract class Closing_Stocks_OfItems extends InvReport {

    public Closing_Stocks_OfItems() {
        this(0L);
    }

    public Closing_Stocks_OfItems(long filterId) {
        super("CLOSING/CURRENT STOCK", "inv-closing-stock", "Search Item", "ID", "ITEM NAME", "BATCH", "STOCK", "RATE", "VALUE", "MRP");
        this.filterId = filterId;
        // NEGATIVE passes 1 to loadZeroStock.
        addButton("NEGATIVE", () -> loadZeroStock(1));
        addKey("ENTER", "INWARD & OUTWARD");
        addKey("CTRL+ENTER", "EDIT ITEM");
        setColumns();
    }

    @Override
    protected void reload() {
        loadData();
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        // The ID column holds the item id, so each key acts on the item, not the batch.
        keys.onENTER(() -> onKeyEnter(selectedId()));
        keys.onCtrlEnter(() -> onKeyCtrlEnter(selectedId()));
        keys.onO(() -> onKeyO(selectedId()));
        keys.onS(() -> onKeyS(selectedId()));
    }

    public abstract void loadData();

    public abstract void loadZeroStock(int zero);

    public abstract void onKeyEnter(long id);

    public abstract void onKeyCtrlEnter(long id);

    public abstract void onKeyO(long id);

    public abstract void onKeyS(long id);

    public abstract void setColumns();

    public long getFilterId() {
        return filterId;
    }

    public void setItemList(ArrayList<InvStock> list) {
        this.list = list;
    }

    // one row a batch: the item id, its stock and its value at the purchase price
    public void setTableItems() {
        clearRows();
        for (InvStock stk : list) {
            addRow(stk.getInvId(), stk.getItemName(), stk.getBatchNo(), amt(stk.getClosingStock()), amt(stk.getPurchasePrice()),
                    amt(stk.getClosingValue()), amt(stk.getMrp()));
        }
        // Rows are shown only once all of them have been added.
        showRows();
    }

    /**
     * The total is the closing value, despite the name. It runs apart from setTableItems, which
     * sets no total.
     */
    public void setTotalQnty() {
        double total = 0;
        for (InvStock stk : list) {
            total += stk.getClosingValue();
        }
        setTotal(total);
    }

    long filterId;
    ArrayList<InvStock> list = new ArrayList<>();

}
