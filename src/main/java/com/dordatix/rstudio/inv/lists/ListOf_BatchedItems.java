/*
 * Shows inventory items with their batches in a table and opens entry windows for a chosen row.
 * Every load method follows one pattern: a SwingWorker runs an InventoryList_B query on a
 * background thread and stores the rows in the shared list field, then done() on the Swing event
 * thread passes that list to setList and calls setTableItems. The action overrides that have a
 * body each open one entry screen through WindowOpener.OpenDown, passing on the ids they receive.
 */
package com.dordatix.rstudio.inv.lists;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.entr.Update_OpStock;
import px.dordatix.ui.inv.entr.Update_Pricing;
import px.dordatix.ui.inv.master.entr.Update_BatchDetail2;
import px.xrpts.inv.lists.ListOfItemsAllBatch;

import uiAction.win.WindowOpener;

public class ListOf_BatchedItems extends ListOfItemsAllBatch {

  @Override
  public void setHeadLine() {
    setTitlE("LIST OF ITEMS WITH BATCH");
  }

  @Override
  public void loadAll() {
    // The query runs in doInBackground so the database call does not block the event thread;
    // done() runs only after doInBackground has returned, so it sees the list assigned there, and
    // if the query throws, done() still runs and shows whatever list held before.
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        list = new InventoryList_B().getAll();
        return null;
      }

      @Override
      protected void done() {
        // The rows are handed over first and the table refreshed second, the same order every
        // loader in this class uses.
        setList(list);
        setTableItems();
      }
    };
    task.execute();
  }

  @Override
  public void loadLatest() {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        list = new InventoryList_B().latest();
        return null;
      }

      @Override
      protected void done() {
        setList(list);
        setTableItems();
      }
    };
    task.execute();
  }

  @Override
  public void loadByCategory(long catId) {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        // catId is captured by the anonymous worker, which the language allows because the
        // parameter is never reassigned.
        list = new InventoryList_B().getByCategory(catId);
        return null;
      }

      @Override
      protected void done() {
        setList(list);
        setTableItems();
      }
    };
    task.execute();
  }

  @Override
  public void loadByGroup(long grpId) {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        list = new InventoryList_B().getByGroup(grpId);
        return null;
      }

      @Override
      protected void done() {
        setList(list);
        setTableItems();
      }
    };
    task.execute();
  }

  @Override
  public void loadSearch(String text) {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        list = new InventoryList_B().search(text);
        return null;
      }

      @Override
      protected void done() {
        setList(list);
        setTableItems();
      }
    };
    task.execute();
  }

  @Override
  public void setTableAction() {

  }

  @Override
  public void openingStock(long itemId) {
    new WindowOpener(this).OpenDown(new Update_OpStock(itemId));
  }

  @Override
  public void changePrice(long itemId, long priceId) {
    new WindowOpener(this).OpenDown(new Update_Pricing(itemId, priceId, false));
  }

  @Override
  public void updateItem(long itemId) {
    new WindowOpener(this).OpenDown(new Inventory_Updater(itemId));
  }

  @Override
  public void newBatch(long itemId) {
    // Unlike the other actions, this passes an empty string and true to Update_BatchDetail2 along
    // with the item id.
    new WindowOpener(this).OpenDown(new Update_BatchDetail2(itemId, "", true));
  }

  @Override
  public void printBarcode(long stockId) {

  }

  @Override
  public void viewStockDetail(long itemId) {

  }

  @Override
  public void viewItemIO(long itemId, long stockId) {

  }

  @Override
  public void setColumns() {
    // Indices count from 0, so the list must hold at least 17 columns or get(16) throws
    // IndexOutOfBoundsException.
    ArrayList<TableColumnCtrl> tColumns = getTColumns();

    tColumns.get(14).setIsAlwaysHidden(true);
    tColumns.get(15).setIsAlwaysHidden(true);
    tColumns.get(16).setIsAlwaysHidden(true);
    // The adjusted columns are registered under the key inv-list-all-batch.
    setTColumns("inv-list-all-batch", tColumns);
  }

  long delay = 800;
  /**
   * Written by each worker's doInBackground and read in its done(); it starts as an empty list
   * rather than null.
   */
  ArrayList<ViewInventory> list = new ArrayList<>();
}
