/*
 * A month-by-month stock summary for one item over the selected period. reload starts from the
 * item's opening stock plus every signed move before the period, lists the period's months in
 * order, adds each voucher's move to its month as inward or outward, and then runs the balance
 * forward month by month. The footer shows the closing stock at the end.
 */
package px.xrpts.inv.itemio;

import com.dordatix.desktop.utils.xtra.DateTimes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import px.dordatix.db.db.inv.stock.StockLoader;
import px.dordatix.db.db.inv.stock.Stock_Reconciler;
import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.InvReport;

import uiAction.table.TableKeysAction;

// One item's inward, outward and closing stock month by month over the period; ENTER opens its vouchers
public abstract class IO_Monthly extends InvReport {

    public IO_Monthly(long itemId) {
        super("MONTHLY INWARD & OUTWARD", "inv-item-monthly", "Search Month", "ID", "MONTH", "OPENING", "INWARD", "OUTWARD", "CLOSING");
        this.itemId = itemId;
        addKey("ENTER", "VOUCHERS");
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        keys.onENTER(() -> openItemIO(itemId));
    }

    public abstract void openItemIO(long id);

    @Override
    protected void reload() {
        long[] period = getPeriod();
        InvStock item = new StockLoader().getStockByItemId(itemId);
        setHeadLine("MONTHLY INWARD & OUTWARD | " + item.getItemName());
        double balance = item.getOpeningStock();
        // The range 0 to one millisecond before the period start covers every move earlier than
        // the period.
        for (InvVoucher v : new VchItemLoader().StockIoByItem(itemId, new long[]{0, period[0] - 1}).getList()) {
            balance += Stock_Reconciler.signed(v.getVchGroup(), v.getQuantity());
        }
        Map<String, double[]> months = new LinkedHashMap<>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(period[0]);
        // Both the start and end months are included. For example, 15 Jan to 10 Mar gives Jan
        // (from 15 Jan), then Feb 15 is reset to Feb 1, then Mar 1. Apr 1 is past the end, so the
        // loop stops.
        while (cal.getTimeInMillis() <= period[1]) {
            months.put(new DateTimes().getStrDate(cal.getTimeInMillis(), "MMM yyyy"), new double[2]);
            cal.add(Calendar.MONTH, 1);
            // The day is set to 1 after adding a month, so a start on the 31st cannot skip a
            // shorter month.
            cal.set(Calendar.DAY_OF_MONTH, 1);
        }
        for (InvVoucher v : new VchItemLoader().StockIoByItem(itemId, period).getList()) {
            // A voucher dated in a month not yet listed gets a new entry, added after the listed
            // months.
            double[] sum = months.computeIfAbsent(new DateTimes().getStrDate(v.getLongdate(), "MMM yyyy"), k -> new double[2]);
            double move = Stock_Reconciler.signed(v.getVchGroup(), v.getQuantity());
            // Positive moves add to inward (slot 0). Negative and zero moves add their size to
            // outward (slot 1).
            sum[move > 0 ? 0 : 1] += Math.abs(move);
        }
        clearRows();
        long no = 0;
        for (Map.Entry<String, double[]> m : months.entrySet()) {
            // Each month's opening is the previous month's closing.
            double open = balance;
            balance += m.getValue()[0] - m.getValue()[1];
            addRow(++no, m.getKey(), amt(open), amt(m.getValue()[0]), amt(m.getValue()[1]), amt(balance));
        }
        setTotal(balance);
    }

    final long itemId;

}
