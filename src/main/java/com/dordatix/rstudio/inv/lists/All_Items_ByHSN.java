/*
 * Shows the items that share one HSN code in the inherited item table. The code string goes to the
 * parent constructor, and loadAll passes getFilterStr to the InvMinList HSN query on a
 * SwingWorker, showing the rows in done. loadLatest only calls loadAll. The search, category,
 * group and new-batch hooks and the headline are empty, and row actions open item, stock and
 * movement windows through OpenDown.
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
import px.dordatix.ui.inv.master.entr.Update_BatchDetail2;
import px.dordatix.ui.inv.stock.ui.Stock_By_InvId;
import px.xrpts.inv.lists.ListOfAllItems;

import uiAction.win.WindowOpener;

public class All_Items_ByHSN extends ListOfAllItems {

    /**
     * Assigned on the worker thread and read in done. Every load overwrites the reference with a
     * new query result.
     */
    ArrayList<ViewInventory> list = new ArrayList<>();
    // first load is deferred; once loaded, later reloads start at once
    long delay = 800;

    public All_Items_ByHSN(String hsn) {
        super(hsn);
    }

    @Override
    public void setHeadLine() {
    }

    @Override
    public void loadLatest() {

        loadAll();
    }

    @Override
    public void loadAll() {
        // Run by the scheduler as a Runnable, so the HSN query executes on that thread and done is
        // posted to the event thread.
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new InvMinList().byHSNCode(getFilterStr());
                return null;
            }

            @Override
            protected void done() {
                setList(list);
                setTableItems();
                // Zeroed only after a completed load, so a call made before the first load
                // finishes is still delayed by 800 ms.
                delay = 0;
            }

        };
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        // The delayed task still runs after shutdown by default, then the single thread ends. No
        // executor is kept between calls.
        executor.shutdown();
    }

    @Override
    public void loadSearch(String str) {
    }

    @Override
    public void loadByCategory(long catId) {

    }

    @Override
    public void loadByGroup(long grpId) {

    }

    @Override
    public void openingStock(long itemId) {
        new WindowOpener(this).OpenDown(new Update_OpStock(itemId));
    }

    @Override
    public void changePrice(long itemId) {
        new WindowOpener(this).OpenDown(new Update_BatchDetail2(itemId, "", false));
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
        // At least 14 columns must exist, or get throws IndexOutOfBoundsException. The fetched
        // list is flagged in place and handed back via setTColumns.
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
}
