/*
 * Daily sales summary: loadData fetches sale vouchers for the period through the byDate query on a
 * background worker, then fills the table and totals. A one-thread scheduler holds back the first
 * load by 800 ms, and later loads start at once. Entering a row opens the date-wise sale list, and
 * setColumns registers the inherited columns under a fixed key.
 */
package com.dordatix.rstudio.pos.sl;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.xrpts.pos.cmn.DailySummary;

import uiAction.win.WindowOpener;

public class S_DailySummary extends DailySummary {

    @Override
    public void setHeadLine() {
        setTitlE("SALE | DAILY SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();

                // The rows come from the same byDate voucher query that the date-wise list uses.
                slist = new SalesList()
                        .byDate(period[0], period[1])
                        .get();
                return null;
            }

            @Override
            protected void done() {

                setItems(slist);
                setTableItems();
                setTotal();
                delay = 0;

            }

        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(w, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    @Override
    public void printReport() {
        print("SALES", "sale_daily_summary", "sale_daily_summary.jasper");
    }

    @Override
    public void onEnter(long[] period) {
        // S_Datewise is built with no arguments, so the period argument is not passed to it.
        new WindowOpener(this).OpenDown(new S_Datewise());
    }

    ArrayList<InvVoucherMaster> slist = new ArrayList<>();
    long delay = 800;

    @Override
    public void setColumns() {

        ArrayList<TableColumnCtrl> cols = getTColumns();

        this.setTColumns("sale-daily-summary", cols);

    }

}
