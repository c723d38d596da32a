/*
 * Lists the active ledgers whose CHILD_GROUP_ID is SUNDRY_DEBTORS, with the count, net value and
 * points of their sales in the period. load runs on a SwingWorker: it first totals the period's
 * sales by ledger id, then walks the ledgers by name and looks each one up. When buyersOnly is
 * set, ledgers with no sale are dropped. done() stores the rows and refills the table. ENTER and
 * CTRL+ENTER pass column 0, the ledger id.
 */
package px.xrpts.pos.party;

import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.db2.query.DbLoader;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.xrpts.RptFrame;

import uiAction.table.TableKeysAction;

// Customers (Sundry Debtors ledgers) with their sales and points of the period; loads itself
public abstract class Customers extends RptFrame {

    static final long SUNDRY_DEBTORS = 12;
    final boolean buyersOnly;
    final String title;

    Customers(String title, boolean buyersOnly) {
        this.title = title;
        this.buyersOnly = buyersOnly;
    }

    public abstract void onEnterKey(long partyId);

    public abstract void onCtrlEntr(long partyId);

    @Override
    protected void start() {
        setTitlE(title);
        // Each mode keeps its own saved-column key.
        setTColumns(buyersOnly ? "sale-customer-points" : "sale-customers", getTColumns());
        footer("ENTER =", "SALES AND POINTS", "F3 =", "SEARCH");
        reload();
    }

    @Override
    protected void reload() {
        long[] period = getPeriod();
        new SwingWorker<ArrayList<Object[]>, Void>() {
            @Override
            protected ArrayList<Object[]> doInBackground() {
                return load(period);
            }

            @Override
            protected void done() {
                try {
                    // On failure the previous list stays and the table is refilled from it.
                    list = get();
                } catch (Exception ex) {
                    System.out.println("Error: " + ex.toString());
                }
                setTableItems();
            }
        }.execute();
    }

    // The customers, with the count, value and points of their sales in the period
    ArrayList<Object[]> load(long[] period) {
        Map<Long, double[]> sales = new HashMap<>();
        for (InvVoucherMaster m : new SalesList().byDate(period[0], period[1]).get()) {
            // Sales whose ledger is not in the queried group are totalled but never looked up, so
            // they appear nowhere.
            double[] sum = sales.computeIfAbsent(m.getLedgerId(), k -> new double[3]);
            sum[0]++;
            sum[1] += m.getNetAmount();
            sum[2] += m.getPoints();
        }
        ArrayList<Object[]> rows = new ArrayList<>();
        new DbLoader().setQuery("SELECT ID, LEDGER_NAME, PHONE_NO, ADDRESS FROM LEDGERS WHERE CHILD_GROUP_ID = ? AND IS_ACTIVE = 'Y' "
                + "ORDER BY LEDGER_NAME").bindParam(SUNDRY_DEBTORS).load(rs -> {
            try {
                while (rs.next()) {
                    // A ledger with no sales gets a fresh zero array. For example, a ledger with
                    // two sales of 300 and 200 earning 5 and 3 points gives {id, name, phone,
                    // address, 2, 500, 8}.
                    double[] sum = sales.getOrDefault(rs.getLong(1), new double[3]);
                    if (!buyersOnly || sum[0] > 0) {
                        // nz turns a null phone or address into an empty cell.
                        rows.add(new Object[]{rs.getLong(1), rs.getString(2), nz(rs.getString(3)), nz(rs.getString(4)), (long) sum[0],
                            amt(sum[1]), amt(sum[2])});
                    }
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return rows;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        idCol(cols);
        col(cols, "CUSTOMER", 180, -1, -1);
        col(cols, "PHONE", 110, 130, 150);
        col(cols, "ADDRESS", 160, -1, -1);
        col(cols, "BILLS", 70, 80, 100);
        col(cols, "AMOUNT", 100, 120, 140);
        col(cols, "POINTS", 80, 100, 120);
        return cols;
    }

    @Override
    protected ArrayList<Object[]> rows() {
        return list;
    }

    @Override
    protected void onFilled() {
        // The footer sums POINTS (column 6) in the buyers-only mode and AMOUNT (column 5)
        // otherwise.
        setValueText(amt(columnSum(buyersOnly ? 6 : 5)));
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        tKey.onENTER(() -> onRow(0, this::onEnterKey));
        tKey.onCtrlEnter(() -> onRow(0, this::onCtrlEntr));
    }

    ArrayList<Object[]> list = new ArrayList<>();

}
