/*
 * Lists sales order totals grouped by party for the selected period, and Enter on a row opens that
 * party's monthly breakdown in SO_Party_Monthly. loadData fetches partySummary on a scheduled
 * background thread, fills the table and totals in done, and then clears delay.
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
import px.xrpts.pos.party.PartySummary;

import uiAction.win.WindowOpener;

public class SO_PartySummary extends PartySummary {

    /**
     * Starts at 800 ms for the first load. done sets it to 0, so later calls to loadData start at
     * once.
     */
    long delay = 800;
    ArrayList<InvVoucherMaster> list = new ArrayList<>();

    @Override
    public void setHeadLine() {
        setTitlE("SALES ORDER | PARTY SUMMARY");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                
                long[] period = getPeriod();
                list = new SalesOrderList().partySummary(period[0], period[1]).get();

                return null;

            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
                // Set only after the table is filled, so a second loadData started before the
                // first finishes still waits 800 ms.
                delay = 0;
            }
        };

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // shutdown does not cancel the scheduled task; the task still runs after the delay and the
        // thread then exits.
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    @Override
    public void printReport() {
    }

    @Override
    public void tblKeyENTER(long party) {
        // party is passed on as the ledger id that SO_Party_Monthly hands to its base constructor.
        new WindowOpener(this).OpenDown(new SO_Party_Monthly(party));
    }

    @Override
    public void tblKeyI(long party) {

    }

    @Override
    public void tblKeyL(long party) {

    }

    @Override
    public void setColumns() {

        ArrayList<TableColumnCtrl> cols = getTColumns();

        setTColumns("so-party-summary", cols);
    }

}
