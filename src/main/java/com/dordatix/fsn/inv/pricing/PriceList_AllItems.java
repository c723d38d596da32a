/*
 * Shows a price list of every inventory item on top of PriceList. It sets the column headings and
 * opens item or batch editors for the selected row. loadData builds a SwingWorker that reads
 * InventoryList and hands it to a new single-thread scheduled executor, which runs it after delay
 * milliseconds. Because SwingWorker is itself runnable, the executor performs the background
 * query, and done then passes the rows to setList on the event thread.
 */
package com.dordatix.fsn.inv.pricing;


import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InventoryList;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.master.entr.Update_BatchDetail2;
import px.xrpts.inv.pricing.PriceList;

import uiAction.win.WindowOpener;

public class PriceList_AllItems extends PriceList{

    @Override
    public void setTableHeaders() {
       setTableHeadrs(new String[]{"ID", "ITEM CODE", "ITEM NAME", "COLOR / SIZE", "MRP", "TAX [%]", "COST", "PRICE", "PURCHASE PRICE", "SALE PRICE"});
    }

    @Override
    public void updateItem() {
        new WindowOpener(this).Open(new Inventory_Updater(getSelectedItemId()));
    }

    @Override
    public void updatePrice() {
        new WindowOpener(this).Open(new Update_BatchDetail2(getSelectedItemId(), getSelectedBatch(), false));
    }

    @Override
    public void addBatch() {
        // Passes an empty batch and true, unlike updatePrice, which passes the selected batch and
        // false.
        new WindowOpener(this).Open(new Update_BatchDetail2(getSelectedItemId(), "", true));
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new InventoryList().all();
                return null;
            }

            @Override
            protected void done() {
               setList(list);
            }

        };
        Executors.newSingleThreadScheduledExecutor().schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    ArrayList<ViewInventory> list = new ArrayList<>();
    /**
     * With 800, the query starts about 0.8 seconds after loadData is called.
     */
    long delay = 800;
}
