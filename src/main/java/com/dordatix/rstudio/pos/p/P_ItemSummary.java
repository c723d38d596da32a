/*
 * Shows a summary of purchased items over the period from getPeriod, optionally with batches
 * merged, and opens item detail for a chosen row. The query runs on a single-use executor thread,
 * and done fills the item list, table rows and totals on the event thread.
 */
package com.dordatix.rstudio.pos.p;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.items.ItemSummary;

import uiAction.win.WindowOpener;

public class P_ItemSummary extends ItemSummary {

    @Override
    public void setHeadline() {
        setHeadlinE("PURCHASED ITEM SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();
                // mergeBatch() is read inside the background step, so the setting in effect when
                // the worker actually runs is the one used.
                boolean merged = mergeBatch();
                list = new VchItem_SummaryList().getItemSummary(3L, period, merged);
                return null;
            }

            @Override
            protected void done() {
                setItemList(list);
                setTableItems();
                setTotals();
            }
        };

        // execute starts the worker at once with no delay; shutdown only refuses new tasks, so
        // this one still completes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(worker);
        executor.shutdown();

    }

    @Override
    public void print() {        
        printReport("PURCHASED ITEM SUMMARY", "pos_sold_item_summary", "pos_sold_item_summary.jasper");
    }

    @Override
    public void onEnter(long itemId, long priceId) {
        // Detail is opened with a pricing id of 0, whatever priceId the row carries.
        new WindowOpener(this).OpenDown(new P_ItemDetail(itemId, 0));
    }

    @Override
    public void setColumns() {
        ArrayList<TableColumnCtrl> colCtl = getTColumns();
        setTColumns("sale-item-summary", colCtl);
    }

    ArrayList<InvVoucher> list = new ArrayList<>();
}
