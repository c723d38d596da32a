/*
 * Shows sales grouped by category for the chosen period, and onTKeyEnter opens the item summary
 * for that category. loadData runs a SwingWorker on a one-thread scheduler after delay, which is
 * 800 ms until the first load completes and 0 after that.
 */
package com.dordatix.rstudio.pos.sl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.items.CatSummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.cats.CatSummary;

import uiAction.win.WindowOpener;

public class S_CatSummary extends CatSummary {

    @Override
    public void setHeadline() {
        setHeadlinE("SALES | CATEGORY SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                long[] period = getPeriod();
                sList = new CatSummaryList().vchItemCatSummary(1, period);

                return null;
            }

            @Override
            protected void done() {

                setItems(sList);
                setTableItems();
                setTotal();
                // Once the first load has finished, later loadData calls are scheduled at 0 ms
                // instead of 800.
                delay = 0;
            }

        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // A SwingWorker is a Runnable, so the scheduler thread runs doInBackground while done()
        // still goes to the event thread; shutdown() does not drop the delayed task and lets the
        // thread end after it.
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    @Override
    public void onTKeyEnter(long _id) {

        new WindowOpener(this)
                .OpenDown(new S_ItemSummary_ByCats(_id));

    }

    @Override
    public void print() {

        print("SALES SUMMARY", "pos_cat_summary", "pos_cat_summary.jasper");

    }

    ArrayList<InvVoucher> sList = new ArrayList<>();

    long delay = 800;

}
