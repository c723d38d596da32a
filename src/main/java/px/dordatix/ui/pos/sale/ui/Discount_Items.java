/*
 * Shows the items sold over the period that carry a discount, on the ItemTotals table. loadData
 * fetches the item summary off the event thread and keeps only lines with a non-zero discount. It
 * then hands them to setItems and setTableItems back on the event thread, and onFilled writes the
 * sum of column 5 as the total.
 */
package px.dordatix.ui.pos.sale.ui;

import com.dordatix.rstudio.pos.sl.S_ItemDetail;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.items.ItemTotals;

import uiAction.win.WindowOpener;

// The items sold with a discount in the period, their quantity, discount and value; ENTER opens the item's sales
public class Discount_Items extends ItemTotals {

    public Discount_Items() {
        super("ITEM NAME", "sale-discount-items");
    }

    @Override
    public void setHeadline() {
        setHeadlinE("SALE | DISCOUNT BY ITEM");
    }

    @Override
    public void loadData() {
        long[] period = getPeriod();
        new SwingWorker<ArrayList<InvVoucher>, Void>() {
            @Override
            protected ArrayList<InvVoucher> doInBackground() {
                ArrayList<InvVoucher> items = new ArrayList<>();
                for (InvVoucher v : new VchItem_SummaryList().getItemSummary(1, period, true)) {
                    // The test is non-zero rather than positive, so a line with a negative
                    // discount is kept too.
                    if (v.getDiscount() != 0) {
                        items.add(v);
                    }
                }
                return items;
            }

            @Override
            protected void done() {
                try {
                    setItems(get());
                } catch (Exception ex) {
                    System.out.println("Error: " + ex.toString());
                }
                // Runs even after a failed fetch, so the table is refilled from whatever items
                // were set before.
                setTableItems();
            }
        }.execute();
    }

    @Override
    protected void onRowEnter(long id, long stockId) {
        new WindowOpener(this).OpenDown(new S_ItemDetail(id, 0));
    }

    @Override
    protected void onFilled() {
        setValueText(amt(columnSum(5)));
    }

    @Override
    protected void printNow() {
        print("SALE | DISCOUNT BY ITEM", "", "");
    }

}
