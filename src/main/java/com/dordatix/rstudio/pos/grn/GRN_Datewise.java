/*
 * Lists goods receipt vouchers for a chosen period in the shared datewise report screen, and lets
 * a row open the receipt entry window or a delete window. loadData fetches by period and search
 * fetches by text, each storing into slist in the background and then, on the event thread,
 * pushing that list into the table and totals. The delay field holds back only the first load by
 * 800 ms. setColumns hides a fixed set of column positions and saves the layout under its own key.
 */
package com.dordatix.rstudio.pos.grn;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.grn.GRNList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.dordatix.ui.pos.entr.ui.Entr_GRN;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

public class GRN_Datewise extends Datewise {

    @Override
    public void setHeadLine() {
        setTitlE("GR NOTE | DATEWISE");
    }

    @Override
    public void loadData() {

        // doInBackground reads the period bounds as p[0] and p[1] and replaces slist with the
        // fetched list; if it throws, SwingWorker still calls done, which then shows whatever
        // slist already held.
        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long p[] = getPeriod();
                slist = new GRNList().byDate(p[0], p[1]).get();
                return null;
            }

            @Override
            protected void done() {
                // Runs on the event thread: items must be set before the table and totals are
                // rebuilt from them. Zeroing delay here means the first call waits 800 ms and any
                // reload after it starts with no wait.
                setItems(slist);
                setTableItems();
                setTotal();
                delay = 0L;
            }
        };
        // A one-off scheduler thread runs the worker, so doInBackground runs on that thread rather
        // than in SwingWorker's pool; shutdown right after scheduling still lets the pending
        // delayed task run, then frees the thread.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(w, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    @Override
    public void search(String text) {
        // Search skips the delay and runs through SwingWorker's own executor, but its done still
        // resets delay, so a later loadData is immediate.
        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                slist = new GRNList().search(text).get();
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
        w.execute();
    }

    @Override
    public void printReport() {
        print("GOODS RECIEPT NOTE", "grn_datewise", "grn_datewise.jasper");
    }

    @Override
    public void onEnter(long vchId, boolean isCs) {
        new WindowOpener(this).OpenDown(new Entr_GRN(vchId));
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

        // Each index must exist in the list from getTColumns, so it needs at least 57 entries; the
        // order of these calls does not matter because each one only marks a single column hidden.
        ArrayList<TableColumnCtrl> cols = getTColumns();

        cols.get(6).setIsAlwaysHidden(true);
        cols.get(7).setIsAlwaysHidden(true);
        cols.get(8).setIsAlwaysHidden(true);
        cols.get(9).setIsAlwaysHidden(true);
        cols.get(10).setIsAlwaysHidden(true);
        cols.get(13).setIsAlwaysHidden(true);
        cols.get(14).setIsAlwaysHidden(true);

        cols.get(17).setIsAlwaysHidden(true);
        cols.get(19).setIsAlwaysHidden(true);
        cols.get(18).setIsAlwaysHidden(true);
        cols.get(26).setIsAlwaysHidden(true);
        cols.get(28).setIsAlwaysHidden(true);
        cols.get(27).setIsAlwaysHidden(true);
        cols.get(29).setIsAlwaysHidden(true);
        cols.get(30).setIsAlwaysHidden(true);
        cols.get(31).setIsAlwaysHidden(true);
        cols.get(32).setIsAlwaysHidden(true);
        cols.get(33).setIsAlwaysHidden(true);
        cols.get(36).setIsAlwaysHidden(true);
        cols.get(39).setIsAlwaysHidden(true);
        cols.get(40).setIsAlwaysHidden(true);
        cols.get(11).setIsAlwaysHidden(true);
        cols.get(12).setIsAlwaysHidden(true);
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

        setTColumns("grn-datewise", cols);

    }

    ArrayList<InvVoucherMaster> slist = new ArrayList<>();
    long delay = 800L;
}
