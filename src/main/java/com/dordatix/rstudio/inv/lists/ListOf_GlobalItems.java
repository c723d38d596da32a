/*
 * Lists items fetched through InventoryOnline and opens Inventory_AddOnline for a chosen row.
 * loadAll and loadLatest both fetch InventoryOnline().getItemList() on a SwingWorker background
 * thread, while loadSearch calls InventoryList_B.search instead. Each loader stores its result in
 * the shared list field and, in done() on the event thread, passes it to setList and then calls
 * setTableItems.
 */
package com.dordatix.rstudio.inv.lists;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.db.inv.master.InventoryOnline;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_AddOnline;
import px.xrpts.inv.lists.ListOfGlobalItems;

import uiAction.win.WindowOpener;

import app.ui.utils.TableColumnCtrl;

public class ListOf_GlobalItems extends ListOfGlobalItems {

  @Override
  public void setHeadLine() {
    setTitlE("LIST OF GLOBAL ITEMS");
  }

  @Override
  public void loadAll() {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        System.out.println("loading item list");
        list = new InventoryOnline().getItemList();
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
  public void loadLatest() {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        // Same query as loadAll, so here the latest view and the full view show the same rows.
        list = new InventoryOnline().getItemList();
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

  }

  @Override
  public void loadByGroup(long grpId) {

  }

  @Override
  public void loadSearch(String text) {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        // Search goes through InventoryList_B, not InventoryOnline.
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
  public void addItem(ViewInventory inv) {
    // The whole row object, not just an id, is handed to Inventory_AddOnline.
    new WindowOpener(this).OpenDown(new Inventory_AddOnline(inv));
 
  }

  @Override
  public void setColumns() {
    ArrayList<TableColumnCtrl> tColumns = getTColumns();

    // Columns 11, 14 to 16 and 25 are marked always hidden, so the list must hold at least 26
    // entries or get(25) throws IndexOutOfBoundsException.
    tColumns.get(14).setIsAlwaysHidden(true);
    tColumns.get(15).setIsAlwaysHidden(true);
    tColumns.get(16).setIsAlwaysHidden(true);
    
    tColumns.get(25).setIsAlwaysHidden(true);
    tColumns.get(11).setIsAlwaysHidden(true);
    
    setTColumns("inv-list-all-batch", tColumns);
  }

  long delay = 800;
  /**
   * Shared between each worker's background phase and its done() phase; it starts empty rather
   * than null.
   */
  ArrayList<ViewInventory> list = new ArrayList<>();
}
