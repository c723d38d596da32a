/*
 * Abstract inward and outward summary keyed by brand, category, group or supplier. The subclass's
 * loadData stores voucher item rows with setList, then setTableItems folds them into one row per
 * reference id. Stock_Reconciler.signed decides each row's direction from its voucher group. The
 * name a subclass passes builds the header, table key, search hint and second column title.
 */
package px.xrpts.inv.stockio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import px.dordatix.db.db.inv.stock.Stock_Reconciler;
import px.dordatix.db.db.pos.vchitems.VchItemRow;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.InvReport;

import uiAction.table.TableKeysAction;

// Inward and outward (as Stock_Reconciler counts) over the period summed by brand, category, group or supplier (rows
// per voucher type and direction from the voucher item loader); ENTER opens that one's items
public abstract class StockIO_List extends InvReport {

    protected StockIO_List(String name) {
        // A name of CATEGORY gives the table key inv-stockio-category and the search hint "Search
        // category".
        super("INWARD & OUTWARD | " + name, "inv-stockio-" + name.toLowerCase(), "Search " + name.toLowerCase(), "ID", name,
                "INWARD", "OUTWARD", "INWARD VALUE", "OUTWARD VALUE");
        addKey("ENTER", "ITEMS");
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        keys.onENTER(() -> onEnter(selectedId()));
    }

    @Override
    protected void reload() {
        loadData();
    }

    public abstract void loadData();

    public abstract void onEnter(long gid);

    public void setList(ArrayList<InvVoucher> list) {
        this.list = list;
    }

    public void setTableItems() {
        Map<Long, Object[]> rows = new LinkedHashMap<>();
        for (InvVoucher v : list) {
            // Every stored entry must be a VchItemRow, because any other InvVoucher fails this
            // cast.
            VchItemRow r = (VchItemRow) v;
            // Rows are keyed by reference id in the order first seen. The cells are id, name
            // (blank when null), inward quantity, outward quantity, inward value and outward
            // value.
            Object[] row = rows.computeIfAbsent(r.getRefId(), k -> new Object[]{k, r.getName() == null ? "" : r.getName(), 0d, 0d, 0d, 0d});
            double q = Stock_Reconciler.signed(r.getVchGroup(), r.getQuantity());
            if (q != 0) {
                // A positive signed quantity counts as inward (cells 2 and 4) and a negative one
                // as outward (cells 3 and 5). A zero result is skipped along with its amount. For
                // example, q = -4 with amount 80 adds 4 to OUTWARD and 80 to OUTWARD VALUE.
                int out = q > 0 ? 0 : 1;
                row[2 + out] = (double) row[2 + out] + Math.abs(q);
                row[4 + out] = (double) row[4 + out] + Math.abs(r.getAmount());
            }
        }
        clearRows();
        double total = 0;
        for (Object[] row : rows.values()) {
            // The footer total is the summed outward value.
            total += (double) row[5];
            addRow(row[0], row[1], amt((double) row[2]), amt((double) row[3]), amt((double) row[4]), amt((double) row[5]));
        }
        setTotal(total);
    }

    public void printReport(String report) {
        printRpt(getTitleText(), "", report);
    }

    private String getTitleText() {
        return root.getHeaderLabel().getText();
    }

    ArrayList<InvVoucher> list = new ArrayList<>();

}
