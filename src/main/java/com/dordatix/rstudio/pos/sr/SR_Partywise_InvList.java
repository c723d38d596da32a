/*
 * Lists the sale-return vouchers of one party ledger in the table inherited from Party_Vchs, which
 * supplies the ledger ID, period, printing and row events. loadData fetches off the event thread
 * and refills the table when the fetch ends. loadData and its worker share the list and delay
 * fields, so the first load waits 800 ms and later loads start at once.
 */
package com.dordatix.rstudio.pos.sr;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.saleR.SalesRList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.SaleR;
import px.xrpts.pos.party.Party_Vchs;

import uiAction.win.WindowOpener;

public class SR_Partywise_InvList extends Party_Vchs {

    public SR_Partywise_InvList(long ledgerId) {
        super(ledgerId);
    }

    public SR_Partywise_InvList(long ledgerId, long from, long to) {
        this(ledgerId);
    }

    @Override
    public void setHeadLine() {
        setTitlE("SALE RETURN | BY PARTY");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                long id = getLedgerId();
                long[] period = getPeriod();
                list = new SalesRList().byParty(id, period[0], period[1]).get();
                return null;
            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
                loadLedger();
                // Set only after a load finishes, so just the first call pays the 800 ms wait.
                delay = 0;
            }

        };

        // The scheduler calls the worker's run method after delay milliseconds, so doInBackground
        // runs on this thread and done follows on the event thread. Calling shutdown right away
        // still lets the task that is already scheduled run, and then frees the thread.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    @Override
    public void onEnter(long vchId, boolean isCSale) {
        new WindowOpener(this).OpenDown(new SaleR(vchId));
    }

    @Override
    public void printReport() {
        print("SALE REPORT", "", "");
    }

    @Override
    public void setColumns() {
        ArrayList<TableColumnCtrl> cols = getTColumns();
        setTColumns("s-party-invlist", cols);
    }

    @Override
    public void onDel(long vchId) {
    }

    @Override
    public void onCtrlT(long vchId) {
    }

    @Override
    public void viewItems(long ledgerId) {
        new WindowOpener(this).OpenDown(new SR_Partywise_Items(ledgerId));
    }

    @Override
    public void monthlySummary(long ledgerId) {
        new WindowOpener(this).OpenDown(new SR_Party_Monthly(ledgerId));
    }

    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    long delay = 800;

}
