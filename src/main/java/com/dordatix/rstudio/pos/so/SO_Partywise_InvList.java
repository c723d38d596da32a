/*
 * Lists the sales order vouchers of one party ledger for the current period, with jumps to that
 * party's items, its monthly summary, or a single order. loadData fetches byParty on a delayed
 * background thread. In done it then fills the table, totals and ledger details and clears the
 * delay, so later reloads start at once.
 */
package com.dordatix.rstudio.pos.so;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.saleorder.SalesOrderList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Entr_SaleOrder;
import px.xrpts.pos.party.Party_Vchs;

import uiAction.win.WindowOpener;

public class SO_Partywise_InvList extends Party_Vchs {

    public SO_Partywise_InvList(long ledgerId) {
        super(ledgerId);
    }

    /**
     * from and to are accepted but not stored, so the range this screen shows comes from whatever
     * getPeriod returns.
     */
    public SO_Partywise_InvList(long ledgerId, long from, long to) {
        this(ledgerId);
    }

    /**
     * Assigned by the worker thread and read in done. Field initializers run after the super
     * constructor returns, even though they appear below the constructors.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    /**
     * 800 ms for the first loadData, then 0 once done has run.
     */
    long delay = 800;

    @Override
    public void setHeadLine() {
        setTitlE("SALES ORDER | BY PARTY");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                // The ledger id given to the constructor, as kept by the base class.
                long id = getLedgerId();
                long[] period = getPeriod();
                list = new SalesOrderList().byParty(id, period[0], period[1]).get();

                return null;

            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
                // loadLedger runs after the table and totals are filled, on the Swing event
                // thread.
                loadLedger();
                delay = 0;

            }
        };

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // shutdown keeps the task already scheduled, and the thread exits after it runs.
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    @Override
    public void viewItems(long ledgerId) {

        // Opened with the ledger id supplied by the caller; SO_Partywise_Items reads its own
        // period through getPeriod when it loads.
        new WindowOpener(this).OpenDown(new SO_Partywise_Items(ledgerId));
    }

    @Override
    public void monthlySummary(long ledgerId) {
        new WindowOpener(this).OpenDown(new SO_Party_Monthly(ledgerId));
    }

    @Override
    public void onEnter(long vchId, boolean isCSale) {
        // isCSale is ignored, so Enter always opens the sale order entry for vchId.
        new WindowOpener(this).OpenDown(new Entr_SaleOrder(vchId));
    }

    @Override
    public void printReport() {
        print("SALES ORDER REPORT", "", "");
    }

    @Override
    public void setColumns() {
        ArrayList<TableColumnCtrl> cols = getTColumns();
        setTColumns("so-party-invlist", cols);
    }

    @Override
    public void onDel(long vchId) {

    }

    @Override
    public void onCtrlT(long vchId) {

    }

}
