/*
 * Shows purchase lines for one item and price over the period from getPeriod, loaded in the
 * background and applied on the event thread. Enter opens the purchase entry window for the
 * current master id.
 */
package com.dordatix.rstudio.pos.p;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemList;
import px.dordatix.db.models.pos.InvVoucher;
import px.supermart.pos.entr.ui.RStudio_Entr_P;
import px.xrpts.pos.items.Item_Detail;

import uiAction.win.WindowOpener;

public class P_ItemDetail extends Item_Detail {

    public P_ItemDetail(long inventoryId, long pricingId) {
        super(inventoryId, pricingId);
    }

    @Override
    public void setHeadline() {
        setTitlE("PURCHASE | ");
    }

    @Override
    public void onTKeyEnter(long _id) {
        new WindowOpener(this).OpenDown(new RStudio_Entr_P(getMasterId()));
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();
                // The item and price ids come from the constructor through the superclass; 3L is
                // the same literal that the other purchase screens pass.
                vchItems = new VchItemList().getItems(getItemId(), getPriceId(), 3L, period);
                return null;
            }

            @Override
            protected void done() {
                setList(vchItems);
                setTableItem();
                setItem();
                // This count of completed loads drives the delay below: a loadTime of 0 gives 800
                // ms, and any later load gets 0 ms.
                loadTime++;
            }
        };

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // Example: the first call is scheduled at 800 ms, and after its done runs loadTime is 1,
        // so a refresh is scheduled at 0. A refresh started before the first load finishes still
        // sees 0 and also waits 800 ms.
        executor.schedule(worker, loadTime == 0 ? 800 : 0, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    @Override
    public void printReport() {

    }

    @Override
    public void setColumns() {
        setTColumns("p-item-detail", getTColumns());
    }

    int loadTime = 0;
    ArrayList<InvVoucher> vchItems = new ArrayList<>();
}
