/*
 * Groups the loaded vouchers by calendar day. rows buckets the items by the local midnight of each
 * voucher date, counting bills and adding net amount per day, in the order the days first appear.
 * start runs headline, columns, footer and load in that order. ENTER narrows the app's period to
 * the chosen day before handing it to the subclass.
 */
package px.xrpts.pos.cmn;

import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.utils.xtra.Duration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import px.dordatix.db.models.pos.InvVoucherMaster;

import uiAction.table.TableKeysAction;

// The vouchers of the period totalled per day; ENTER opens the day
public abstract class DailySummary extends VchHeaders {

    public DailySummary() {
        // Column 3 is AMOUNT in columns(), so amountCol points the parent at it.
        amountCol = 3;
    }

    public abstract void setHeadLine();

    public abstract void loadData();

    public abstract void printReport();

    public abstract void onEnter(long[] period);

    public abstract void setColumns();

    @Override
    protected void start() {
        setHeadLine();
        setColumns();
        footer("ENTER =", "VOUCHERS OF THE DAY", "CTRL+P =", "PRINT");
        loadData();
    }

    @Override
    protected void reload() {
        loadData();
    }

    @Override
    protected void printNow() {
        printReport();
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        tKey.onENTER(() -> onRow(0, day -> {
            // The first cell is the day's midnight in milliseconds, and the period ends one
            // millisecond before the next midnight: 0 gives 0 to 86399999.
            long[] period = {day, day + 86400000L - 1};
            // The app-wide duration is set before onEnter, so whatever opens next sees only that
            // day.
            Duration.setAppDuration(period[0], period[1]);
            onEnter(period);
        }));
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        idCol(cols);
        col(cols, "DATE", 100, 120, 140);
        col(cols, "BILLS", 80, 100, 120);
        col(cols, "AMOUNT", 120, -1, -1);
        return cols;
    }

    @Override
    protected ArrayList<Object[]> rows() {
        Map<Long, double[]> days = new LinkedHashMap<>();
        Calendar c = Calendar.getInstance();
        for (InvVoucherMaster m : items) {
            c.setTimeInMillis(m.getLongdate());
            // Cutting the time to midnight in the default time zone puts every voucher of one day
            // under the same key.
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            double[] sum = days.computeIfAbsent(c.getTimeInMillis(), k -> new double[2]);
            // sum[0] counts bills and sum[1] adds net amounts. The count is cast to long for the
            // BILLS column.
            sum[0]++;
            sum[1] += m.getNetAmount();
        }
        ArrayList<Object[]> rows = new ArrayList<>();
        // The raw midnight goes first, and ENTER reads it back as the row's key.
        days.forEach((day, sum) -> rows.add(new Object[]{day, date(day), (long) sum[0], amt(sum[1])}));
        return rows;
    }

}
