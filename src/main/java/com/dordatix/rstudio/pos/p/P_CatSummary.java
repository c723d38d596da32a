/*
 * Shows purchase totals by category for the period from getPeriod, fetched in the background and
 * applied to the table and totals when done. Enter on a row drills into the items of that
 * category, and print sends the list to a report template.
 */
package com.dordatix.rstudio.pos.p;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.items.CatSummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.cats.CatSummary;

import uiAction.win.WindowOpener;

public class P_CatSummary extends CatSummary {

    @Override
    public void setHeadline() {
        setHeadlinE("PURCHASE | CATEGORY SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();
                // The literal 3 is the same first argument that the other purchase screens here
                // pass to their summary loaders.
                sList = new CatSummaryList().vchItemCatSummary(3, period);
                return null;
            }

            @Override
            protected void done() {
                setItems(sList);
                setTableItems();
                setTotal();
                delay = 0;
            }
        };
        // The first load waits delay (800 ms). Because done sets delay to 0, reloads run
        // immediately, and shutdown does not cancel the task already scheduled.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    @Override
    public void onTKeyEnter(long id) {
        new WindowOpener(this).OpenDown(new P_ItemSummary_ByCats(id));
    }

    @Override
    public void print() {
        print("PURCHASE SUMMARY", "pos_cat_summary", "pos_cat_summary.jasper");
    }

    ArrayList<InvVoucher> sList = new ArrayList<>();
    long delay = 800L;
}
