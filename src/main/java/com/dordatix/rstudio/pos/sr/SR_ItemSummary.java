/*
 * Lists sale return item summary rows for the current period and opens SR_ItemDetail for the
 * chosen item and price. loadData fetches on a background thread, honouring the merge-batch
 * setting, and fills the list, table and totals in done.
 */
package com.dordatix.rstudio.pos.sr;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.items.ItemSummary;

import uiAction.win.WindowOpener;

public class SR_ItemSummary extends ItemSummary {

    ArrayList<InvVoucher> list = new ArrayList<>();

    @Override
    public void setHeadline() {
        setHeadlinE("SALE RETURN ITEM SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();
                // Read on the worker thread together with the period, so both are fixed when the
                // fetch starts.
                boolean merged = mergeBatch();
                // 2L is the value the other sale return screens also pass to their loaders.
                list = new VchItem_SummaryList().getItemSummary(2L, period, merged);
                return null;
            }

            @Override
            protected void done() {
                setItemList(list);
                setTableItems();
                setTotals();
            }
        };

        // A plain single-thread executor, so the fetch starts at once with no first-load delay.
        // shutdown lets the submitted worker finish before the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(worker);
        executor.shutdown();
    }

    @Override
    public void print() {
        printReport("RETURNED ITEM SUMMARY", "pos_sr_item_summary", "pos_sr_item_summary.jasper");
    }

    @Override
    public void onEnter(long itemId, long priceId) {
        // itemId and priceId are passed straight to SR_ItemDetail, which queries by item id only.
        new WindowOpener(this).OpenDown(new SR_ItemDetail(itemId, priceId));
    }

    @Override
    public void setColumns() {
        ArrayList<TableColumnCtrl> colCtl = getTColumns();
        setTColumns("sr-item-summary", colCtl);
    }
}
