/*
 * Lists the sale return lines of one item for the current period and opens the return voucher on
 * Enter. loadData fetches through VchItemList on a background thread. In done it fills the list,
 * table and item details and counts the load, so only the first load is delayed.
 */
package com.dordatix.rstudio.pos.sr;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemList;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.pos.entr.ui.SaleR;
import px.xrpts.pos.items.Item_Detail;

import uiAction.win.WindowOpener;

public class SR_ItemDetail extends Item_Detail {

    /**
     * priceId goes only to the base constructor; the query in loadData uses getItemId alone.
     */
    public SR_ItemDetail(long inventoryId, long priceId) {
        super(inventoryId, priceId);
    }

    @Override
    public void setHeadline() {
        setTitlE("SALE RETURN | ");
    }

    /**
     * _id is not used, and the voucher opened comes from getMasterId.
     */
    @Override
    public void onTKeyEnter(long _id) {
        new WindowOpener(this).OpenDown(new SaleR(getMasterId()));
    }

    /**
     * Number of completed loads: 0 selects the 800 ms first delay, and any later value selects 0
     * ms.
     */
    int loadTime = 0;
    ArrayList<InvVoucher> vchItems = new ArrayList<>();

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                long[] period = getPeriod();
                // 2L is the same value the other sale return screens pass to their loaders.
                vchItems = new VchItemList().getItems(getItemId(), 2L, period[0], period[1]);
                return null;

            }

            @Override
            protected void done() {

                setList(vchItems);
                setTableItem();
                setItem();
                loadTime++;

            }
        };

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // On the first call loadTime is 0, so the delay is 800 ms; after one done, loadTime is 1
        // and the next load starts at 0 ms.
        executor.schedule(task, (loadTime == 0) ? 800L : 0L, TimeUnit.MILLISECONDS);
        executor.shutdown();

    }

    @Override
    public void printReport() {
        printReport("RETURNED ITEM SUMMARY", "pos_sr_item_detail", "pos_sr_item_detail.jasper");
    }

    @Override
    public void setColumns() {
        setTColumns("sr-item-detail", getTColumns());
    }

}
