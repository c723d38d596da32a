/*
 * Lists the sale voucher lines for one item and price id over the chosen period, loaded on a
 * worker run by a one-thread scheduler. The loadTime counter sets the delay: 800 ms while it is 0,
 * then 0 ms, because each completed load increments it. onTKeyEnter opens the sale entry screen
 * for getMasterId() and does not use its argument.
 */
package com.dordatix.rstudio.pos.sl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemList;
import px.dordatix.db.models.pos.InvVoucher;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.xrpts.pos.items.Item_Detail;

import uiAction.win.WindowOpener;

public class S_ItemDetail extends Item_Detail {

    public S_ItemDetail(long inventoryId, long pricingId) {
        super(inventoryId, pricingId);
    }

    @Override
    public void setHeadline() {
        setTitlE("SALE | ");
    }

    @Override
    public void onTKeyEnter(long _id) {
        new WindowOpener(this).OpenDown(new Entr_Sale2(getMasterId()));
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                long[] period = getPeriod();

                // The item and price ids and the period filter the lines, and the result replaces
                // vchItems.
                vchItems = new VchItemList().getItems(getItemId(), getPriceId(), 1, period);

                return null;
            }

            @Override
            protected void done() {

                setList(vchItems);
                setTableItem();
                setItem();

                // After the first load loadTime is 1, so the next loadData is scheduled at 0 ms;
                // the counter only grows.
                loadTime++;
            }

        };
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(task, loadTime == 0 ? 800 : 0, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

    }

    @Override
    public void printReport() {
        printReport("SOLD ITEM SUMMARY", "pos_sold_item_detail", "pos_sold_item_detail.jasper");
    }

    int loadTime = 0;
    ArrayList<InvVoucher> vchItems = new ArrayList<>();

    @Override
    public void setColumns() {

        setTColumns("S-item-detail", getTColumns());

    }

}
