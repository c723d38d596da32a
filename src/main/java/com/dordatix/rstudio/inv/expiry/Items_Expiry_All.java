/*
 * Fills the inherited expiry table without blocking the event thread. Each of the two loads builds
 * a SwingWorker that runs an InventoryExpiry query in doInBackground, then hands the rows to
 * setList and setTableItems in done. loadAll queries with the current time and loadWithPeriod with
 * the inherited duration; both pass the inherited zero-stock flag. loadByParty and setActions2 do
 * nothing.
 */
package com.dordatix.rstudio.inv.expiry;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InventoryExpiry;
import px.dordatix.db.models.inv.ViewInventory;
import px.xrpts.inv.expiry.ListOf_Expiry;

public class Items_Expiry_All extends ListOf_Expiry{
    
    @Override
    public void setActions2(){
        
    }

    @Override
    public void loadAll() {

        task = new SwingWorker<ArrayList<ViewInventory>, ArrayList<ViewInventory>>() {
            @Override
            protected ArrayList<ViewInventory> doInBackground() throws Exception {
                // The time is read in epoch milliseconds when the worker runs, not when loadAll is
                // called.
                long now = System.currentTimeMillis();
                ArrayList<ViewInventory> list = new InventoryExpiry().loadExpired(now, showZeroStock());
                return list;
            }

            @Override
            protected void done() {
                try {
                    // get returns at once here because done follows doInBackground. A failed query
                    // arrives as ExecutionException and is printed, and setList is skipped, so the
                    // table is not refreshed.
                    setList(get());
                    setTableItems();
                } catch (InterruptedException | ExecutionException ex) {
                    System.err.println("Error. Task is stopped unexpectedly");
                    System.err.println(ex.toString());
                }
            }
        };
        task.execute();
    }

    @Override
    public void loadWithPeriod() {

        task = new SwingWorker<ArrayList<ViewInventory>, ArrayList<ViewInventory>>() {
            @Override
            protected ArrayList<ViewInventory> doInBackground() throws Exception {
                // getDuration and showZeroStock are read on the worker thread when the task runs.
                ArrayList<ViewInventory> list = new InventoryExpiry().loadExpiring(getDuration(), showZeroStock());
                return list;
            }

            @Override
            protected void done() {
                try {
                    setList(get());
                    setTableItems();
                } catch (InterruptedException | ExecutionException ex) {
                    System.err.println("Error. Task is stopped unexpectedly");
                    System.err.println(ex.toString());
                }
            }
        };
        task.execute();

    }

    @Override
    public void loadByParty() {

    }

    /**
     * Holds only the latest worker; a new load replaces it without cancelling one still running.
     */
    SwingWorker<ArrayList<ViewInventory>, ArrayList<ViewInventory>> task;
}
