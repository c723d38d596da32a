/*
 * Shows per-item totals of one party's vouchers of one group over the report period. The
 * constructor fixes the name column and the saved-columns key. reload fetches the lines off the UI
 * thread through VchItem_SummaryList, then in done() stores them, refills the table and shows the
 * party's ledger. The headline comes from the subclass's loadTitle, and printing from its print.
 */
package px.xrpts.pos.cmn;

import javax.swing.SwingWorker;

import java.util.ArrayList;

import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.items.ItemTotals;

// Item-wise totals of one party's vouchers of a type in the period; loads itself
public abstract class Item_Summary_ByParty extends ItemTotals {

    final int vchGroup;
    final long partyId;

    public Item_Summary_ByParty(int vchGroup, long id) {
        super("ITEM NAME", "party-item-summary");
        this.vchGroup = vchGroup;
        this.partyId = id;
    }

    public abstract void loadTitle();

    public abstract void print();

    @Override
    public void setHeadline() {
        loadTitle();
    }

    // The subclass's own loadData is empty: the base loads here
    public void loadData() {
    }

    @Override
    protected void reload() {
        // The period is read on the calling thread before the worker starts, so the background
        // query uses the period current at reload time.
        long[] period = getPeriod();
        new SwingWorker<ArrayList<InvVoucher>, Void>() {
            @Override
            protected ArrayList<InvVoucher> doInBackground() {
                return new VchItem_SummaryList().getItemSummaryByParty(partyId, vchGroup, period);
            }

            @Override
            protected void done() {
                try {
                    // If get() fails, the previous list stays and the table is refilled from it.
                    setItems(get());
                } catch (Exception ex) {
                    System.out.println("Error: " + ex.toString());
                }
                setTableItems();
                showLedger(partyId);
            }
        }.execute();
    }

    /**
     * ENTER does nothing in this report.
     */
    @Override
    protected void onRowEnter(long id, long stockId) {
    }

    @Override
    protected void printNow() {
        print();
    }

}
