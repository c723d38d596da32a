/*
 * Counts and totals the active vouchers of each group over the period, from two tables. Inventory
 * vouchers come first, named through VOUCHER_TYPES, and account vouchers follow, each query
 * ordered by group code. Both queries run in one SwingWorker and append to one list, which done()
 * stores before refilling the table. When the join gives no name, typeName supplies one. ENTER
 * passes column 0, the group code, to the subclass.
 */
package px.xrpts.pos.dbook;

import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.db2.query.DbLoader;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.accounts.v3.db.account.AcVouchers;
import px.dordatix.db.db.pos.grn.GRNList;
import px.xrpts.RptFrame;

import uiAction.table.TableKeysAction;

// Day book statistics: count and value of every voucher type (inventory and account) in the period; loads itself,
// ENTER hands on the type's group code
public abstract class DayBook_Stastics extends RptFrame {

    public abstract void onEnter(long gid);

    @Override
    protected void start() {
        setTitlE("DAY BOOK | STATISTICS");
        setTColumns("daybook-statistics", getTColumns());
        footer("F3 =", "SEARCH", "CTRL+D =", "PERIOD");
        // start loads directly; there is no subclass loadData.
        reload();
    }

    @Override
    protected void reload() {
        long[] period = getPeriod();
        new SwingWorker<ArrayList<Object[]>, Void>() {
            @Override
            protected ArrayList<Object[]> doInBackground() {
                ArrayList<Object[]> rows = new ArrayList<>();
                load(rows, "SELECT M.VCH_GROUP, MAX(T.VCH_NAME), COUNT(*), SUM(M.NET_AMOUNT) FROM INV_VOUCHER_MASTER M "
                        + "LEFT JOIN VOUCHER_TYPES T ON T.ID = M.VCH_GROUP WHERE M.IS_ACTIVE = 'Y' AND M.LONGDATE BETWEEN ? AND ? "
                        + "GROUP BY M.VCH_GROUP ORDER BY M.VCH_GROUP", period);
                // The empty name makes every account row take its name from typeName.
                load(rows, "SELECT VCH_GROUP, '', COUNT(*), SUM(AMOUNT) FROM AC_VOUCHER WHERE IS_ACTIVE = 'Y' AND LONGDATE BETWEEN ? AND ? "
                        + "GROUP BY VCH_GROUP ORDER BY VCH_GROUP", period);
                return rows;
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

    /**
     * Binds the period start and end to the query's two BETWEEN placeholders and appends one row
     * per result line to the shared list. On a SQLException, the rows read so far stay and the
     * rest of that query is dropped.
     */
    void load(ArrayList<Object[]> rows, String query, long[] period) {
        new DbLoader().setQuery(query).bindParam(period[0]).bindParam(period[1]).load(rs -> {
            try {
                while (rs.next()) {
                    String name = rs.getString(2);
                    // A null name, from a group with no VOUCHER_TYPES match, or an empty name
                    // falls back to typeName. A code N that matches none of the cases gives
                    // "VOUCHER N".
                    rows.add(new Object[]{rs.getLong(1), name == null || name.isEmpty() ? typeName(rs.getInt(1)) : name, rs.getLong(3),
                        amt(rs.getDouble(4))});
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
    }

    static String typeName(int group) {
        switch (group) {
            case GRNList.GR_NOTE: return "GR NOTE";
            case AcVouchers.PAYMENT: return "PAYMENT";
            case AcVouchers.RECEIPT: return "RECEIPT";
            case AcVouchers.JOURNAL: return "JOURNAL";
            case AcVouchers.CREDIT_NOTE: return "CREDIT NOTE";
            case AcVouchers.DEBIT_NOTE: return "DEBIT NOTE";
            case AcVouchers.CONTRA: return "CONTRA";
            default: return "VOUCHER " + group;
        }
    }

    @Override
    protected void onFilled() {
        // The footer shows the total voucher count from column 2 as a whole number, not an amount.
        setValueText(String.valueOf((long) columnSum(2)));
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        tKey.onENTER(() -> onRow(0, this::onEnter));
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        idCol(cols);
        col(cols, "VOUCHER TYPE", 200, -1, -1);
        col(cols, "VOUCHERS", 100, 120, 140);
        col(cols, "AMOUNT", 120, 150, 180);
        return cols;
    }

    @Override
    protected ArrayList<Object[]> rows() {
        return list;
    }

    ArrayList<Object[]> list = new ArrayList<>();

}
