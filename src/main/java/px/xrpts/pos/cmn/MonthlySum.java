/*
 * Builds one row per calendar month of the report period, with the count and net total of active
 * inventory vouchers of one group. The rows can be limited to the ledger given at construction.
 * Subclasses call loadStatement or loadByParty from loadData. load runs months on a SwingWorker,
 * and done() stores the result in list, which rows() hands to the table. Columns 0 and 1 carry
 * each month's start and end millis, so the key handlers receive the month's range.
 */
package px.xrpts.pos.cmn;

import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.db2.query.DbLoader;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.SwingWorker;

import px.xrpts.RptFrame;

import uiAction.table.TableKeysAction;

// Month by month count and value of the vouchers of a type in the period, of one party when a ledger is given;
// ENTER opens the month's vouchers, I its items, P as the report says
public abstract class MonthlySum extends RptFrame {

    /**
     * 0 from the no-argument constructor means no party; start shows the ledger panel only for a
     * positive id.
     */
    final long ledgerId;

    public MonthlySum() {
        this(0);
    }

    public MonthlySum(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public abstract void setTitlE();

    public abstract void loadData();

    public abstract void onEnter(long from, long to);

    public abstract void onI(long from, long to);

    public abstract void onP(long from, long to);

    public void loadStatement(int vchGroup) {
        load(vchGroup, false);
    }

    public void loadByParty(int vchGroup) {
        load(vchGroup, true);
    }

    private void load(int vchGroup, boolean byParty) {
        long[] period = getPeriod();
        new SwingWorker<ArrayList<Object[]>, Void>() {
            @Override
            protected ArrayList<Object[]> doInBackground() {
                return months(vchGroup, byParty, period);
            }

            @Override
            protected void done() {
                try {
                    // On failure list keeps its previous rows, and the table is refilled from
                    // them.
                    list = get();
                } catch (Exception ex) {
                    System.out.println("Error: " + ex.toString());
                }
                setTableItems();
            }
        }.execute();
    }

    /**
     * Only the first month starts at the period start itself; later months start on the 1st at
     * midnight. For example, a period from 15 Mar to 10 May gives 15 Mar to 31 Mar 23:59:59.999, 1
     * Apr to 30 Apr end, and 1 May to 10 May, the last clipped to period[1]. Each month runs its
     * own query.
     */
    ArrayList<Object[]> months(int vchGroup, boolean byParty, long[] period) {
        ArrayList<Object[]> rows = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(period[0]);
        while (c.getTimeInMillis() <= period[1]) {
            long from = c.getTimeInMillis();
            // The label is taken from the month's start before the calendar is moved on.
            String month = dt.getStrDate(from, "MMM yyyy").toUpperCase();
            // Resetting to the first day at midnight before adding a month makes the next start
            // exactly the 1st, whatever day the period began on.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.MONTH, 1);
            // One millisecond before the next month's start keeps BETWEEN inclusive without
            // letting two months share an instant.
            long to = Math.min(c.getTimeInMillis() - 1, period[1]);
            DbLoader db = new DbLoader().setQuery("SELECT COUNT(*), SUM(NET_AMOUNT) FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ? "
                    + "AND IS_ACTIVE = 'Y' AND LONGDATE BETWEEN ? AND ?" + (byParty ? " AND LEDGER_ID = ?" : ""))
                    .bindParam(vchGroup).bindParam(from).bindParam(to);
            // The ledger is bound last to match its placeholder, which is appended at the end of
            // the query.
            if (byParty) {
                db.bindParam(ledgerId);
            }
            db.load(rs -> {
                try {
                    // COUNT with no GROUP BY always yields one row; a SUM over no rows is NULL,
                    // which getDouble reads as 0.
                    rs.next();
                    rows.add(new Object[]{from, to, month, rs.getLong(1), amt(rs.getDouble(2))});
                } catch (SQLException ex) {
                    System.out.println("Error: " + ex.toString());
                }
            });
        }
        return rows;
    }

    @Override
    protected void start() {
        setTitlE();
        setTColumns("monthly-summary", getTColumns());
        footer("ENTER =", "VOUCHERS", "I =", "ITEMS", "F3 =", "SEARCH");
        loadData();
        if (ledgerId > 0) {
            showLedger(ledgerId);
        }
    }

    @Override
    protected void reload() {
        loadData();
    }

    @Override
    protected void onFilled() {
        // Column 4 is AMOUNT, so the footer shows the period's total value.
        setValueText(amt(columnSum(4)));
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        // onRow reads column 0, the month start, and selectedLong(1) supplies the month end.
        tKey.onENTER(() -> onRow(0, from -> onEnter(from, selectedLong(1))));
        tKey.onI(() -> onRow(0, from -> onI(from, selectedLong(1))));
        tKey.onP(() -> onRow(0, from -> onP(from, selectedLong(1))));
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        idCol(cols);
        // Column 1 holds the month's end millis for the key handlers.
        cols.add(new TableColumnCtrl(1, "TO", "N", true, 0, 0, 0));
        col(cols, "MONTH", 140, -1, -1);
        col(cols, "VOUCHERS", 90, 110, 130);
        col(cols, "AMOUNT", 120, 150, 180);
        return cols;
    }

    @Override
    protected ArrayList<Object[]> rows() {
        return list;
    }

    ArrayList<Object[]> list = new ArrayList<>();

}
