/*
 * Lists closing stock for the items of one brand, given as the filter id passed to the
 * constructor. loadData fetches the filtered items and the SundryMaster for that id in the
 * background. It then fills the table and total and, when the master matches, puts its name in the
 * headline; print reuses that name. loadZeroStock reloads the same items and keeps those under a
 * stock limit.
 */
package com.dordatix.rstudio.inv.stock;

import app.ui.utils.TableColumnCtrl;

import com.dordatix.rstudio.inv.stkio.StkIO_ByItemId;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.xtra.SundryMaster;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.xrpts.inv.stock.Closing_Stocks_OfItems;

import uiAction.win.WindowOpener;

public class ClStk_AllItems_ByBrand extends Closing_Stocks_OfItems {

    public ClStk_AllItems_ByBrand(long filterId) {
        // The base class keeps the id, which is read back with getFilterId.
        super(filterId);
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            
            @Override
            protected Void doInBackground() throws Exception {
                long fId = getFilterId();
                stockList = new ClosingStockLoader().getClosingStock_FilterBrand(fId);
                // Its name feeds the headline below and the print subtitle.
                sMaster = new SundryMasterLoader().getById(fId); 
                return null;
            }

            @Override
            protected void done() {

                setItemList(stockList);
                setTableItems();
                setTotalQnty();
                // The headline changes only when the loaded master carries the requested id;
                // otherwise the base headline stays.
                if (sMaster.getId() == getFilterId()) {
                    setHeadLine("CLOSING/CURRENT STOCK | " + sMaster.getMasterName());
                }
               
                
                delay = 0;
            }

        };

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    
    @Override
    public void loadZeroStock(int zero) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                long fId = getFilterId();
                stockList = new ClosingStockLoader().getClosingStock_FilterBrand(fId);
                return null;
            }

            @Override
            protected void done() {
                // keep only items whose closing stock is below the given limit
                ArrayList<InvStock> stks = new ArrayList<>();
                for (InvStock stk : stockList) {
                    // Keeps rows strictly below the limit argument zero; for example, zero = 0
                    // keeps only negative stock.
                    if (stk.getClosingStock() < zero) {
                        stks.add(stk);
                    }
                }
                stockList = new ArrayList<>(stks);
                setItemList(stockList);
                setTableItems();
                setTotalQnty();
                delay = 0;
            }

        };

        // Runs at once through SwingWorker's own executor instead of the delayed scheduler that
        // loadData uses.
        task.execute();
    }

    @Override
    public void print() {
        // sMaster is filled only by loadData, so its name here comes from the last completed load.
        printRpt("CLOSING STOCK", "GROUP : " + sMaster.getMasterName(), "inv_closing_stock");
    }

    @Override
    public void onKeyEnter(long id) {

        new WindowOpener(ClStk_AllItems_ByBrand.this).OpenDown(new StkIO_ByItemId(id));
    }

    @Override
    public void onKeyCtrlEnter(long id) {
        new WindowOpener(ClStk_AllItems_ByBrand.this).OpenDown(new Inventory_Updater(id));
    }

    @Override
    public void onKeyO(long id) {
    }

    @Override
    public void onKeyS(long id) {
    }

    @Override
    public void setColumns() {
        // Applies the inherited column list unchanged.
        colCtl = getTColumns();
        setTColumns(colCtl);
    }

    long delay = 500;
    SundryMaster sMaster = new SundryMaster();
    ArrayList<InvStock> stockList = new ArrayList<>();
    ArrayList<TableColumnCtrl> colCtl = new ArrayList<>();
}
