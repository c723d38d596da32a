/*
 * Sales grouped by item group for the chosen period. The worker calls vchItemGroupSummary, done()
 * fills the table and totals, and onTKeyEnter opens the item summary filtered by that group's id.
 * Loads go through a one-thread scheduler, so the first one starts after 800 ms.
 */
package com.dordatix.rstudio.pos.sl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.items.GroupSummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.grups.GroupSummary;

import uiAction.win.WindowOpener;

public class S_GrupSummary extends GroupSummary {

    @Override
    public void setHeadline() {
        setHeadlinE("SALES | GROUP SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                long[] period = getPeriod();
                sList = new GroupSummaryList().vchItemGroupSummary(1, period);

                return null;
            }

            @Override
            protected void done() {

                setItems(sList);
                setTableItems();
                setTotal();
                // Clearing the delay after the first completed load means reloads are scheduled at
                // 0 ms.
                delay = 0;
            }

        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    @Override
    public void onTKeyEnter(long _id) {

        new WindowOpener(this)
                .OpenDown(new S_ItemSummary_ByGroup(_id));

    }

    @Override
    public void print() {

        // Prints with the group summary title, the report key and the compiled Jasper file.
        print("SALES SUMMARY", "pos_group_summary", "pos_group_summary.jasper");

    }

    ArrayList<InvVoucher> sList = new ArrayList<>();

    long delay = 800;

}
