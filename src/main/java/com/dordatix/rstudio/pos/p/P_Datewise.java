/*
 * Lists purchase vouchers for a chosen period in the shared datewise report screen and opens a
 * purchase entry window or a delete window for a selected voucher. loadData fetches by the bounds
 * of getPeriod on a background thread into slist, then sets items, table rows and totals on the
 * event thread. Only the first load is held back, by 800 ms, because done zeroes delay. setColumns
 * relabels and activates two columns and hides others before saving the layout under its key.
 */
package com.dordatix.rstudio.pos.p;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.purchase.PurchaseList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.supermart.pos.entr.ui.RStudio_Entr_P;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

public class P_Datewise extends Datewise {

    @Override
    public void setHeadLine() {
        setTitlE("PURCHASE | DATEWISE");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // p[0] and p[1] are the period's two bounds, passed straight to byDate; the
                // fetched list replaces slist as a whole.
                long p[] = getPeriod();
                slist = new PurchaseList().byDate(p[0], p[1]).get();
                return null;
            }

            @Override
            protected void done() {
                setItems(slist);
                setTableItems();
                setTotal();
                delay = 0L;
            }
        };
        // The fresh single-thread scheduler provides the startup delay; the worker's run then
        // calls doInBackground on that thread, and shutdown waits for the scheduled task rather
        // than cancelling it.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(w, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();

    }

    @Override
    public void search(String sea) {
    }

    @Override
    public void printReport() {
        print("PURCHASE", "purchase-datewise", "purchase-datewise.jasper");
    }

    @Override
    public void onEnter(long vchId, boolean isCs) {
        new WindowOpener(this).OpenDown(new RStudio_Entr_P(vchId));
    }

    @Override
    public void onDel(long vchId) {
        new WindowOpener(this).OpenDown(new Delete(vchId));
    }

    @Override
    public void onCtrlT(long vchId) {
    }

    @Override
    public void setColumns() {
        // Columns 11 and 12 are renamed and switched on with the flag "Y", while the others listed
        // are forced hidden; index 56 requires the list to hold at least 57 columns.
        ArrayList<TableColumnCtrl> cols = getTColumns();
        cols.get(11).setColName("INV NO");
        cols.get(12).setColName("INV DT");
        cols.get(11).setIsActive("Y");
        cols.get(12).setIsActive("Y");
        cols.get(9).setIsAlwaysHidden(true);
        cols.get(10).setIsAlwaysHidden(true);
        cols.get(17).setIsAlwaysHidden(true);
        cols.get(19).setIsAlwaysHidden(true);
        cols.get(18).setIsAlwaysHidden(true);
        cols.get(26).setIsAlwaysHidden(true);
        cols.get(28).setIsAlwaysHidden(true);
        cols.get(27).setIsAlwaysHidden(true);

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
        setTColumns("purchase-datewise", cols);

    }

    ArrayList<InvVoucherMaster> slist = new ArrayList<>();
    long delay = 800L;
}
