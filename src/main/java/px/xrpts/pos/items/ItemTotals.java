package px.xrpts.pos.items;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;

import px.dordatix.db.db.pos.vchitems.VchItemRow;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.RptFrame;

import uiAction.table.TableKeysAction;

// Summary rows (per item, item group, category or brand): 0 id, 1 stock id, 2 name, QNTY, RATE, DISCOUNT, AMOUNT;
// ENTER hands on the row's ids
public abstract class ItemTotals extends RptFrame {

    final String nameCol, key;
    final boolean byItem;

    protected ItemTotals(String nameCol, String key) {
        this.nameCol = nameCol;
        this.key = key;
        // Only the exact text "ITEM NAME" makes rows use the inventory id and item name. Any other
        // name column, such as "GROUP", uses getRefId and getName.
        this.byItem = nameCol.equals("ITEM NAME");
    }

    public abstract void setHeadline();

    public abstract void loadData();

    // ENTER on a row: its id and stock id
    protected abstract void onRowEnter(long id, long stockId);

    public void setHeadlinE(String title) {
        setTitlE(title);
    }

    public void setItems(ArrayList<InvVoucher> list) {
        // Null becomes an empty list, so the table is emptied.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setTotal() {
        // Columns 3 and 6 are QNTY and AMOUNT.
        setValueText(qty(columnSum(3)) + " | " + amt(columnSum(6)));
    }

    @Override
    protected void onFilled() {
        setTotal();
    }

    // Runs the subclass's setColumns when it has one
    protected void setColumns() {
        setTColumns(key, getTColumns());
    }

    @Override
    protected void start() {
        setHeadline();
        setColumns();
        footer("ENTER =", "DETAIL", "CTRL+P =", "PRINT", "F3 =", "SEARCH");
        reload();
    }

    @Override
    protected void reload() {
        loadData();
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        tKey.onENTER(() -> {
            long id = selectedLong(0);
            // A row whose id is 0 or negative is ignored.
            if (id > 0) {
                onRowEnter(id, selectedLong(1));
            }
        });
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        idCol(cols);
        cols.add(new TableColumnCtrl(1, "STOCK ID", "N", true, 0, 0, 0));
        col(cols, nameCol, 200, -1, -1);
        col(cols, "QNTY", 90, 110, 130);
        col(cols, "RATE", 90, 110, 130);
        col(cols, "DISCOUNT", 90, 110, 130);
        col(cols, "AMOUNT", 110, 130, 150);
        return cols;
    }

    @Override
    protected ArrayList<Object[]> rows() {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (InvVoucher v : list) {
            VchItemRow r = v instanceof VchItemRow ? (VchItemRow) v : new VchItemRow();
            // Rate is derived as amount per unit; for example an amount of 500 over 25 units gives
            // 20. A zero quantity gives 0 rather than Infinity or NaN.
            double rate = v.getQuantity() == 0 ? 0 : v.getAmount() / v.getQuantity();
            rows.add(new Object[]{byItem ? v.getInvId() : r.getRefId(), v.getStockId(), byItem ? r.getItemName() : r.getName(),
                qty(v.getQuantity()), amt(rate), amt(v.getDiscount()), amt(v.getAmount())});
        }
        return rows;
    }

    protected ArrayList<InvVoucher> list = new ArrayList<>();

}
