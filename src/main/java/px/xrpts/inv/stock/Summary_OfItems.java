/*
 * Abstract stock summary. The subclass's loadAll (on reload) or loadZeroStock (from the NEGATIVE
 * button) fetches batches, stores them with setItemList, then draws them with setTableItems and
 * sums them with loadTotal, both of which read that stored list. ENTER and B pass the selected
 * row's id to openIO and openBatchs.
 */
package px.xrpts.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.InvReport;

import uiAction.table.TableKeysAction;

// Opening, inward, outward and closing stock of every batch; ENTER opens the item's inward and outward
public abstract class Summary_OfItems extends InvReport {

    public Summary_OfItems() {
        super("STOCK SUMMARY", "inv-stock-summary", "Search Item", "ID", "ITEM NAME", "BATCH", "OPENING", "INWARD", "OUTWARD", "CLOSING",
                "VALUE", "STOCK ID");
        // NEGATIVE calls loadZeroStock with 1, and the subclass decides which rows that keeps.
        addButton("NEGATIVE", () -> loadZeroStock(1));
        addKey("ENTER", "INWARD & OUTWARD");
        addKey("B", "BATCHES");
    }

    @Override
    protected void reload() {
        loadAll();
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        keys.onENTER(() -> openIO(selectedId()));
        keys.onB(() -> openBatchs(selectedId()));
    }

    public abstract void loadAll();

    public abstract void loadZeroStock(int i);

    public abstract void openIO(long id);

    public abstract void openBatchs(long id);

    public void setItemList(ArrayList<InvStock> list) {
        this.list = list;
    }

    public void setTableItems() {
        clearRows();
        for (InvStock s : list) {
            // The first column holds the item id (getInvId), and the stock row's own id goes last,
            // under STOCK ID.
            addRow(s.getInvId(), s.getItemName(), s.getBatchNo(), amt(s.getOpeningStock()), amt(s.getStockIn()), amt(s.getStockOut()),
                    amt(s.getClosingStock()), amt(s.getClosingValue()), s.getId());
        }
        showRows();
    }

    public void loadTotal() {
        double total = 0;
        for (InvStock s : list) {
            total += s.getClosingValue();
        }
        // The total is the summed closing value of every stored batch.
        setTotal(total);
    }

    public void printReport(String group, String jasper) {
        // The title is always STOCK SUMMARY, whatever the headline shows.
        printRpt("STOCK SUMMARY", "", group);
    }

    ArrayList<InvStock> list = new ArrayList<>();

}
