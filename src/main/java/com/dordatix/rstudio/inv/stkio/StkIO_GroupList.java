/*
 * Stock movement totals per group for the selected period; Enter on a row opens StkIO_ItemsByGrp
 * for that group id. loadData runs a VchItemLoader.StockIoDatewiseByGroup query on a single-thread
 * scheduler after delay milliseconds, and done() on the event thread fills the table.
 */
package com.dordatix.rstudio.inv.stkio;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.stockio.StockIO_GroupList;

import uiAction.win.WindowOpener;

public class StkIO_GroupList extends StockIO_GroupList {

  @Override
  public void loadData() {
    SwingWorker<ArrayList<InvVoucher>, ArrayList<InvVoucher>> task = new SwingWorker<>() {
      @Override
      protected ArrayList<InvVoucher> doInBackground() throws Exception {
        // perid[0] and perid[1] from getPeriod are passed in that order as the bounds of
        // StockIoDatewiseByGroup.
        long[] perid = getPeriod();
        ArrayList<InvVoucher> list = new VchItemLoader().StockIoDatewiseByGroup(perid[0], perid[1]).getList();
        return list;
      }

      @Override
      protected void done() {
        try {
          ArrayList<InvVoucher> list = get();
          setList(list);
          setTableItems();
          // After the first successful load the delay drops from 800 ms to 0, so only that first
          // load waits.
          delay = 0;
        } catch (InterruptedException | ExecutionException ex) {
          Logger.getLogger(StkIO_GroupList.class.getName()).log(Level.SEVERE, null, ex);
        }
      }
    };
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    executor.schedule(task, delay, TimeUnit.MILLISECONDS);
    executor.shutdown();

  }

  @Override
  public void print() {

  }

  @Override
  public void onEnter(long gid) {
    new WindowOpener(this).OpenDown(new StkIO_ItemsByGrp(gid));
  }

  long delay = 800;
}
