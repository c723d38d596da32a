/*
 * Shows purchase totals by item group for the period from getPeriod, loaded in the background and
 * shown on the event thread once done. Enter opens the group's item summary, and print renders a
 * report template.
 */
package com.dordatix.rstudio.pos.p;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.items.GroupSummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.grups.GroupSummary;

import uiAction.win.WindowOpener;

public class P_GrupSummary extends GroupSummary {

    @Override
    public void setHeadline() {
        setHeadlinE("PURCHASE | GROUP SUMMARY");
    }

    @Override
    public void loadData() {

        // A failure in doInBackground still reaches done, which then shows the previous sList,
        // initially empty.
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();
                sList = new GroupSummaryList().vchItemGroupSummary(3, period);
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
        // Only the first load waits 800 ms, since done zeroes delay; shutdown still lets the
        // delayed task run.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    @Override
    public void onTKeyEnter(long id) {
        new WindowOpener(this).OpenDown(new P_ItemSummary_ByGroup(id));
    }

    @Override
    public void print() {
        print("PURCHASE SUMMARY", "pos_group_summary", "pos_group_summary.jasper");
    }

    ArrayList<InvVoucher> sList = new ArrayList<>();
    long delay = 800L;
}
