/*
 * Date-wise list of sale vouchers for the chosen period, loaded on a background worker whose first
 * run waits 800 ms and whose later runs start at once. Enter opens the sale entry screen for the
 * row's voucher id, and onDel opens the delete screen for it. setColumns marks eight inherited
 * columns as always hidden, then registers the set under its table key.
 */
package com.dordatix.rstudio.pos.sl;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

public class S_Datewise extends Datewise {

    @Override
    public void setHeadLine() {
        setTitlE("SALE | DATEWISE");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();

                slist = new SalesList()
                        .byDate(period[0], period[1])
                        .get();
                return null;
            }

            @Override
            protected void done() {

                setItems(slist);
                setTableItems();
                setTotal();
                delay = 0;

            }

        };

        // The scheduler's single thread runs the SwingWorker itself; shutdown() does not cancel
        // the delayed task and only lets the thread end after it.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(w, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    @Override
    public void search(String sea) {

    }

    @Override
    public void printReport() {
        print("SALES", "sale_datewise", "sale_datewise.jasper");
    }

    @Override
    public void onEnter(long vchId, boolean isCs) {
        new WindowOpener(this).OpenDown(new Entr_Sale2(vchId));
    }

    @Override
    public void onDel(long vchId) {
        new WindowOpener(this).OpenDown(new Delete(vchId));
    }

    @Override
    public void onCtrlT(long vchId) {

    }

    ArrayList<InvVoucherMaster> slist = new ArrayList<>();
    long delay = 800;

    @Override
    public void setColumns() {

        ArrayList<TableColumnCtrl> cols = getTColumns();

        // The indexes are positions in the list from getTColumns, so it must hold at least 26
        // entries or get(25) throws IndexOutOfBoundsException. The hiding has to happen before
        // setTColumns.
        cols.get(11).setIsAlwaysHidden(true);
        cols.get(12).setIsAlwaysHidden(true);
        cols.get(20).setIsAlwaysHidden(true);
        cols.get(21).setIsAlwaysHidden(true);
        cols.get(22).setIsAlwaysHidden(true);
        cols.get(23).setIsAlwaysHidden(true);
        cols.get(24).setIsAlwaysHidden(true);
        cols.get(25).setIsAlwaysHidden(true);

        this.setTColumns("sale-datewise", cols);

    }

}
