/*
 * Lists one party ledger's quotations over the current period, using QuotList.byParty. loadData
 * fetches them on a scheduler thread through a SwingWorker, then on the event thread sets the
 * items and refreshes the table, total and ledger. The first load waits 800 ms and later ones do
 * not. Enter opens a quotation in Entr_Quotation, and viewItems and monthlySummary open the
 * quotation item and monthly views for the same ledger.
 */
package com.dordatix.rstudio.pos.quo;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.quot.QuotList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Entr_Quotation;
import px.xrpts.pos.party.Party_Vchs;

import uiAction.win.WindowOpener;

public class Q_Partywise_InvList extends Party_Vchs {

    public Q_Partywise_InvList(long ledgerId) {
        super(ledgerId);
    }

    public Q_Partywise_InvList(long ledgerId, long from, long to) {
        this(ledgerId);
    }

    @Override
    public void setHeadLine() {
        setTitlE("QUOTATION | BY PARTY");
    }

    @Override
    public void loadData() {
        // Running the worker's run() on a scheduler thread puts the query off the event thread,
        // while done() is still delivered on the event thread.
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                long id = getLedgerId();
                long[] period = getPeriod();
                list = new QuotList().byParty(id, period[0], period[1]).get();

                return null;

            }

            @Override
            protected void done() {

                // These calls follow the assignment in doInBackground, so the table, total and
                // ledger are refreshed from the new result.
                setItems(list);
                setTableItems();
                setTotal();
                loadLedger();
                // Zeroing the delay means only the first load of this window is held back.
                delay = 0;

            }

        };
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The delayed task survives shutdown() under the executor's default policy, and then the
        // thread terminates.
        scheduler.shutdown();
    }

    @Override
    public void viewItems(long ledgerId) {
        new WindowOpener(this).OpenDown(new Q_Partywise_Items(ledgerId));
    }

    @Override
    public void monthlySummary(long ledgerId) {
        new WindowOpener(this).OpenDown(new Q_Party_Monthly(ledgerId));
    }

    @Override
    public void onEnter(long vchId, boolean isCSale) {
        new WindowOpener(this).OpenDown(new Entr_Quotation(vchId));
    }

    @Override
    public void onDel(long vchId) {
    }

    @Override
    public void onCtrlT(long vchId) {
    }

    @Override
    public void printReport() {
        print("QUOTATION REPORT", "", "");
    }

    @Override
    public void setColumns() {

        ArrayList<TableColumnCtrl> cols = getTColumns();

        setTColumns("q-party-invlist", cols);

    }

    /**
     * Written by the background query and read in done() after it completes.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    /**
     * Initial wait in milliseconds before the first load.
     */
    long delay = 800;

}
