/*
 * Backs the full item list with five query modes: all, latest, by category, by group and search.
 * Each mode fetches from InvMinList on a SwingWorker that stores the rows in the list field and
 * then, in done, passes them to setList and setTableItems. Every load is scheduled through
 * runDeferred using the shared delay field. Row actions open item, opening-stock, pricing, stock
 * and movement windows through OpenDown, and newBatch and setHeadLine are empty.
 */
package com.dordatix.rstudio.inv.lists;

import app.ui.utils.TableColumnCtrl;

import com.dordatix.rstudio.inv.stkio.Monthly_ItemIO;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.entr.Update_OpStock;
import px.dordatix.ui.inv.entr.Update_Pricing;
import px.dordatix.ui.inv.stock.ui.Stock_By_InvId;
import px.xrpts.inv.lists.ListOfAllItems;

import uiAction.win.WindowOpener;

public class ListOf_AllItems extends ListOfAllItems {

    // first load is deferred; once loaded, later reloads start at once
    long delay = 800;

    @Override
    public void setHeadLine() {
    }

    @Override
    public void loadAll() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Runs on the scheduler thread; the field, not a local variable, carries the
                // result to done.
                list = new InvMinList().all();
                return null;
            }

            @Override
            protected void done() {
                // The reset comes before the table is filled, so later loads are no longer delayed
                // even if setList or setTableItems throws.
                delay = 0;
                setList(list);
                setTableItems();
            }

        };
        runDeferred(task);
    }

    /**
     * Creates one new single-thread scheduler per call and reads delay at call time, so a load
     * started before any other completes still waits 800 ms. The task runs as a Runnable, which
     * puts doInBackground on that thread, and shutdown still lets the pending task run before the
     * thread ends.
     */
    private void runDeferred(Runnable task) {
        ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
        ex.schedule(task, delay, TimeUnit.MILLISECONDS);
        ex.shutdown();
    }

    @Override
    public void loadLatest() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Same flow as loadAll, but the rows come from the latest query.
                list = new InvMinList().latest();
                return null;
            }

            @Override
            protected void done() {
                delay = 0;
                setList(list);
                setTableItems();
            }

        };
        runDeferred(task);

    }

    @Override
    public void loadByCategory(long catId) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // catId is captured by the worker, so the argument, not any stored filter, chooses
                // the category.
                list = new InvMinList().byCategory(catId);
                return null;
            }

            @Override
            protected void done() {
                delay = 0;
                setList(list);
                setTableItems();
            }

        };
        runDeferred(task);
    }

    @Override
    public void loadByGroup(long grpId) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Overlapping loads share the list field, so one worker's done may show rows
                // written by another load whose query finished later.
                list = new InvMinList().byGroup(grpId);
                return null;
            }

            @Override
            protected void done() {
                delay = 0;
                setList(list);
                setTableItems();
            }

        };
        runDeferred(task);

    }

    @Override
    public void loadSearch(String str) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // str goes to search unchanged; no trimming or empty check happens here.
                list = new InvMinList().search(str);
                return null;
            }

            @Override
            protected void done() {
                delay = 0;
                setList(list);
                setTableItems();
            }

        };
        runDeferred(task);
    }

    @Override
    public void openingStock(long itemId) {
        new WindowOpener(this).OpenDown(new Update_OpStock(itemId));
    }

    @Override
    public void changePrice(long itemId) {
        new WindowOpener(this).OpenDown(new Update_Pricing(itemId,false));
    }

    @Override
    public void updateItem(long itemId) {
        new WindowOpener(this).OpenDown(new Inventory_Updater(itemId));
    }

    @Override
    public void newBatch(long itemId) {
    }

    @Override
    public void showStockDetail(long itemId) {
        new WindowOpener(this).OpenDown(new Stock_By_InvId(itemId));

    }

    @Override
    public void viewItemIO(long inventoryId) {
        new WindowOpener(this).OpenDown(new Monthly_ItemIO(inventoryId));
    }

    @Override
    public void setColumns() {
        // The parent must supply at least 14 columns, or get throws IndexOutOfBoundsException. The
        // list is edited in place and then stored back.
        ArrayList<TableColumnCtrl> colCtl = getTColumns();

        colCtl.get(0).setIsAlwaysHidden(true);
        colCtl.get(4).setIsAlwaysHidden(true);
        colCtl.get(5).setIsAlwaysHidden(true);
        colCtl.get(6).setIsAlwaysHidden(true);
        colCtl.get(9).setIsAlwaysHidden(true);
        colCtl.get(12).setIsAlwaysHidden(true);
        colCtl.get(13).setIsAlwaysHidden(true);

        setTColumns(colCtl);
    }

    /**
     * Starts empty and is replaced whole by each query. Field initializers run before any method
     * here, so declaring it at the end of the class makes no difference.
     */
    ArrayList<ViewInventory> list = new ArrayList<>();
}
