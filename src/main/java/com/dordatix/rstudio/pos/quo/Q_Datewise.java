/*
 * Lists quotations between the two bounds of the current period, using QuotList.byDate. loadData
 * fetches the rows on a scheduler thread through a SwingWorker, then on the event thread sets the
 * items, fills the table and computes totals. The first fetch is held back 800 ms. Enter opens a
 * quotation in Entr_Quotation, and the delete key handler opens the Delete window for it. Printing
 * goes through a named Jasper report, and setColumns marks a fixed set of inherited columns as
 * always hidden.
 */
package com.dordatix.rstudio.pos.quo;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.quot.QuotList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.dordatix.ui.pos.entr.ui.Entr_Quotation;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

public class Q_Datewise extends Datewise {

    @Override
    public void setHeadLine() {
        setTitlE("QUOTATION | DATEWISE");
    }

    @Override
    public void loadData() {

        // SwingWorker.run() on the scheduler thread executes doInBackground there and queues
        // done() for the Swing event thread.
        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                long[] pr = getPeriod();
                slist = new QuotList().byDate(pr[0], pr[1]).get();

                return null;
            }

            @Override
            protected void done() {
                setItems(slist);
                setTableItems();
                setTotal();

                // After the first completed load, any later loadData call schedules the worker
                // with no wait.
                delay = 0;
            }

        };
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(w, delay, TimeUnit.MILLISECONDS);
        // Shutting down right after scheduling still lets the delayed worker run, and afterwards
        // the one thread ends.
        scheduler.shutdown();


    }

    @Override
    public void search(String sea) {
    }

    @Override
    public void printReport() {
        // This is the only print call among these reports that names a report key and a .jasper
        // file.
        print("QUOTATION", "quo_datewise", "quo_datewise.jasper");
    }

    @Override
    public void onEnter(long vchId, boolean isCs) {
        new WindowOpener(this).OpenDown(new Entr_Quotation(vchId));
    }

    @Override
    public void onDel(long vchId) {
        // Opens the Delete window for the selected voucher id. This handler itself removes
        // nothing.
        new WindowOpener(this).OpenDown(new Delete(vchId));
    }

    @Override
    public void onCtrlT(long vchId) {

    }

    @Override
    public void setColumns() {
        // The hidden flags are set by position in the inherited column list, so that list must
        // have at least 57 entries (indexes up to 56) or get throws IndexOutOfBoundsException. The
        // flags are independent, so their order here does not matter, but all must be set before
        // the list is handed to setTColumns.
        ArrayList<TableColumnCtrl> cols = getTColumns();
        
        cols.get(11).setIsAlwaysHidden(true);
        cols.get(12).setIsAlwaysHidden(true);
        
        cols.get(15).setIsAlwaysHidden(true);
        cols.get(16).setIsAlwaysHidden(true);
        
        cols.get(39).setIsAlwaysHidden(true);
        cols.get(40).setIsAlwaysHidden(true);
        
        cols.get(36).setIsAlwaysHidden(true);
        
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
        
        
        setTColumns("quo-datewise", cols);
    }

    /**
     * Holds the last fetched quotations, assigned in the background and read in done().
     */
    ArrayList<InvVoucherMaster> slist = new ArrayList<>();
    /**
     * Milliseconds before the first fetch; done() sets it to 0.
     */
    long delay = 800;
}
