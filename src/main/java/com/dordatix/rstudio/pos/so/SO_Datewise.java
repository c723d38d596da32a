/*
 * Shows sales order vouchers for the selected period in a table, with a free-text search,
 * printing, and key actions that open the order or a delete window for a voucher id. Both loadData
 * and search fetch on a background thread into the shared list field. In done they then push it
 * through setItems, setTableItems and setTotal, in that order. setColumns hides a fixed set of
 * column positions before registering the columns under the "so-datewise" key.
 */
package com.dordatix.rstudio.pos.so;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.saleorder.SalesOrderList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.dordatix.ui.pos.entr.ui.Entr_SaleOrder;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

public class SO_Datewise extends Datewise {

    /**
     * Delay in milliseconds before each loadData fetch starts. Nothing resets it, so every reload
     * waits 800 ms, unlike the party screens, which drop to zero after the first load.
     */
    long daley = 800;
    /**
     * Written by the worker thread in doInBackground and read in done. Each fetch replaces the
     * reference rather than adding to it.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();

    @Override
    public void setHeadLine() {
        setTitlE("SALES ORDER | DATEWISE");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // period[0] and period[1] are the start and end passed to byDate.
                long[] period = getPeriod();
                list = new SalesOrderList().byDate(period[0], period[1]).get();
                return null;
            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
            }
        };
        // A SwingWorker is a Runnable, so the scheduler runs doInBackground on its own thread
        // after the delay, while done is still delivered on the Swing event thread. Calling
        // shutdown right after schedule does not cancel the pending task, because the default
        // policy still runs delayed tasks, and the thread ends once the task finishes.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(worker, daley, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    @Override
    public void search(String sea) {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The search is not limited by getPeriod, so its results can fall outside the
                // period that loadData shows.
                list = new SalesOrderList().search(sea).get();
                return null;
            }

            @Override
            protected void done() {
                setItems(list);
                setTableItems();
                setTotal();
            }
        };
        // Runs at once on SwingWorker's own thread pool, with no delay.
        worker.execute();
    }

    @Override
    public void printReport() {
        print("SALES ORDER", "so_datewise", "so_datewise.jasper");
    }

    @Override
    public void onEnter(long vchId, boolean isCs) {
        // isCs is ignored, so Enter always opens the sale order entry for vchId.
        new WindowOpener(this).OpenDown(new Entr_SaleOrder(vchId));
    }

    @Override
    public void onCtrlT(long vchId) {
    }

    @Override
    public void onDel(long vchId) {
        new WindowOpener(this).OpenDown(new Delete(vchId));
    }

    @Override
    public void setColumns() {

        // The positions below assume getTColumns returns at least 57 columns; a shorter list makes
        // get throw IndexOutOfBoundsException.
        ArrayList<TableColumnCtrl> cols =  getTColumns();
        cols.get(11).setIsAlwaysHidden(true);
        cols.get(12).setIsAlwaysHidden(true);
        cols.get(13).setIsAlwaysHidden(true);
        cols.get(14).setIsAlwaysHidden(true);

        cols.get(29).setIsAlwaysHidden(true);
        cols.get(30).setIsAlwaysHidden(true);
        cols.get(31).setIsAlwaysHidden(true);
        cols.get(32).setIsAlwaysHidden(true);
        cols.get(33).setIsAlwaysHidden(true);

        cols.get(36).setIsAlwaysHidden(true);
        cols.get(39).setIsAlwaysHidden(true);
        cols.get(40).setIsAlwaysHidden(true);

        cols.get(20).setIsAlwaysHidden(true);
        cols.get(21).setIsAlwaysHidden(true);
        cols.get(22).setIsAlwaysHidden(true);
        cols.get(23).setIsAlwaysHidden(true);
        cols.get(24).setIsAlwaysHidden(true);
        cols.get(25).setIsAlwaysHidden(true);
        cols.get(38).setIsAlwaysHidden(true);
        cols.get(53).setIsAlwaysHidden(true);
        cols.get(54).setIsAlwaysHidden(true);
        cols.get(55).setIsAlwaysHidden(true);
        cols.get(56).setIsAlwaysHidden(true);
        setTColumns("so-datewise", cols);
    }

}
