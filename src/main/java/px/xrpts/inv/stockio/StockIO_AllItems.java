/*
 * Abstract inward and outward report of items over the period. The subclass's loadData picks
 * loadAllItems or loadFilteredItems. Both go through load, which runs StatementLoader on a
 * SwingWorker background thread and fills the table in done on the event thread. filterType both
 * labels the header and chooses which loader filter receives filterId.
 */
package px.xrpts.inv.stockio;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stmt.StatementLoader;
import px.dordatix.db.models.inv.InvStatement;
import px.xrpts.inv.InvReport;

import uiAction.table.TableKeysAction;

// Inward and outward of the items over the period (all, or of one brand / category / group / supplier):
// opening, inward, outward and closing; ENTER opens the item's vouchers
public abstract class StockIO_AllItems extends InvReport {

    public StockIO_AllItems() {
        this(0L, "");
    }

    public StockIO_AllItems(long id, String filterType) {
        // An empty filter type gives the plain header, while BRAND gives "INWARD & OUTWARD OF
        // ITEMS | BRAND".
        super("INWARD & OUTWARD OF ITEMS" + (filterType.isEmpty() ? "" : " | " + filterType), "inv-stockio-items", "Search Item",
                "ID", "ITEM NAME", "OPENING", "INWARD", "OUTWARD", "CLOSING", "VALUE");
        this.filterId = id;
        this.filterType = filterType;
        addKey("ENTER", "VOUCHERS");
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        keys.onENTER(() -> openItemIO(selectedId(), getPeriod()));
    }

    @Override
    protected void reload() {
        loadData();
    }

    public abstract void loadData();

    public abstract void openItemIO(long itemId, long[] period);

    public void loadAllItems() {
        load(new StatementLoader());
    }

    public void loadFilteredItems() {
        StatementLoader loader = new StatementLoader();
        // Any type other than BRAND, CATEGORY or GROUP filters by supplier, and that includes an
        // empty string.
        switch (filterType) {
            case "BRAND" -> loader.setBrandId(filterId);
            case "CATEGORY" -> loader.setCategoryId(filterId);
            case "GROUP" -> loader.setGroupId(filterId);
            default -> loader.setSupplierId(filterId);
        }
        load(loader);
    }

    private void load(StatementLoader loader) {
        // The period is read on the calling thread before the worker starts, so this load uses the
        // period as it was when it began.
        long[] period = getPeriod();
        new SwingWorker<ArrayList<InvStatement>, Void>() {
            @Override
            protected ArrayList<InvStatement> doInBackground() {
                return loader.loadData(period).calculateStatement(false, false);
            }

            @Override
            protected void done() {
                try {
                    // get rethrows any failure of the background load. The error is printed,
                    // setRows is skipped, and the table keeps its previous rows.
                    setRows(get());
                } catch (Exception ex) {
                    System.out.println("Error : " + ex);
                }
            }
        }.execute();
    }

    void setRows(ArrayList<InvStatement> list) {
        clearRows();
        double total = 0;
        for (InvStatement s : list) {
            addRow(s.getId(), s.getItemName(), amt(s.getOpeningStock()), amt(s.getStockIn()), amt(s.getStockOut()),
                    amt(s.getClosingStock()), amt(s.getClosingValue()));
            total += s.getClosingValue();
        }
        // The total is the summed closing value of the listed items.
        setTotal(total);
    }

    protected final long filterId;
    protected final String filterType;

}
