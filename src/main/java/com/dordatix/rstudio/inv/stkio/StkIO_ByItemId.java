/*
 * Datewise stock movements for one item, with opening figures from everything before the period.
 * loadData fetches the period's voucher rows and the item's stock record on a background thread,
 * shows them, and then starts loadOpening from its done(). loadOpening fetches rows from 0 up to
 * one less than the period start and only then calls setTotals, so totals are computed after both
 * lists are in place.
 */
package com.dordatix.rstudio.inv.stkio;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.StockLoader;
import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.supermart.pos.entr.ui.RStudio_Entr_P;
import px.xrpts.inv.itemio.IO_Datewise;

import uiAction.win.WindowOpener;

public class StkIO_ByItemId extends IO_Datewise {

  public StkIO_ByItemId(long itemId) {
    super(itemId);
  }

  public void loadData() {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        long[] period = getPeriod();
        long stkId = getItemId();
        list1 = new VchItemLoader().StockIoByItem(stkId, period).getList();
        invStock = new StockLoader().getStockByItemId(stkId);
        return null;
      }

      @Override
      protected void done() {
        setItemList(list1);
        setTableItems();
        setItem(invStock);
        loadOpening();
      }
    };
    task.execute();
  }

  public void loadOpening() {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        // For a period starting at 1000, the opening range is {0, 999}, which covers everything
        // strictly before the start.
        long[] period = {0, getPeriod()[0] - 1};
        long stkId = getItemId();
        list0 = new VchItemLoader().StockIoByItem(stkId, period).getList();
        return null;
      }

      @Override
      protected void done() {
        setOpList(list0);
        setTotals();
      }
    };
    task.execute();
  }

  @Override
  public void openVoucher(long masterId, int vchGroup) {

    WindowOpener win = new WindowOpener(this);

    // Only voucher groups 1 and 3 open an entry window; any other group does nothing.
    if (vchGroup == 1) {
      win.OpenDown(new Entr_Sale2(masterId));
    }

    if (vchGroup == 3) {
      win.OpenDown(new RStudio_Entr_P(masterId));
    }

  }

  @Override
  public void setColumns() {
    // Hides columns 5 to 7, so the list needs at least 8 entries.
    ArrayList<TableColumnCtrl> cols = getTColumns();

    cols.get(5).setIsAlwaysHidden(true);
    cols.get(6).setIsAlwaysHidden(true);
    cols.get(7).setIsAlwaysHidden(true);

    setTColumns(cols);
  }

  @Override
  public void openMonthlySummary() {
    new WindowOpener(this).OpenDown(new Monthly_ItemIO(getItemId()));
  }

  InvStock invStock = new InvStock();
  /**
   * list0 holds the opening-range rows and list1 the rows inside the period.
   */
  ArrayList<InvVoucher> list0 = new ArrayList<>();
  ArrayList<InvVoucher> list1 = new ArrayList<>();

}
