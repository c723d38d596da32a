/*
 * Price list screen. Each load variant runs one PriceList query (latest, all, search text, by
 * group or by category) on a SwingWorker thread, stores the result in invList, and in done() on
 * the event thread passes it to setItemList. The edit actions open Inventory_Updater or
 * Update_Pricing beneath this window through WindowOpener.
 */
package com.dordatix.rstudio.inv.price;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.price.PriceList;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.entr.Update_Pricing;
import px.xrpts.inv.pricing.PriceList_AllItems;

import uiAction.win.WindowOpener;

public class PriceList_All extends PriceList_AllItems {

  @Override
  public void loadLatest() {
    // doInBackground returns null and hands its result over through the invList field, which
    // done() reads after the background step has finished; if the query throws, invList keeps its
    // earlier value.
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        invList = new PriceList().getLatestList();
        return null;
      }

      @Override
      protected void done() {
        setItemList(invList);

      }
    };
    task.execute();
  }

  @Override
  public void loadData() {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        invList = new PriceList().getAllList();
        return null;
      }

      @Override
      protected void done() {
        setItemList(invList);

      }
    };
    task.execute();
  }

  @Override
  public void searchItem(String text) {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        // The search text is passed to PriceList.getSearch unchanged.
        invList = new PriceList().getSearch(text);
        return null;
      }

      @Override
      protected void done() {
        setItemList(invList);
      }
    };
    task.execute();
  }

  @Override
  public void loadByGroup(long groupId) {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        invList = new PriceList().getByGroup(groupId);
        return null;
      }

      @Override
      protected void done() {
        setItemList(invList);
      }
    };
    task.execute();
  }

  @Override
  public void loadByCategory(long catId) {
    SwingWorker<Void, Void> task = new SwingWorker<>() {
      @Override
      protected Void doInBackground() throws Exception {
        invList = new PriceList().getByCategory(catId);
        return null;
      }

      @Override
      protected void done() {
        setItemList(invList);

      }
    };
    task.execute();
  }

  @Override
  public void updateItem(long itemId) {
    new WindowOpener(this).OpenDown(new Inventory_Updater(itemId));
  }

  @Override
  public void updatePrice(long itemid, long priceid) {
    // Opens the pricing editor for the given item and price ids with the flag false.
    new WindowOpener(this).OpenDown(new Update_Pricing(itemid, priceid, false));
  }

  @Override
  public void addBatch(long itemId) {
    // Uses the same Update_Pricing editor as updatePrice, but passes price id 0 and the flag true.
    new WindowOpener(this).OpenDown(new Update_Pricing(itemId, 0, true));
  }

  @Override
  public void setColumns() {
    // Marks columns 5 to 7, 13 and 16 to 19 as always hidden, so the list must hold at least 20
    // entries or get(19) throws IndexOutOfBoundsException; unlike the item lists, setTColumns is
    // called here without a key.
    ArrayList<TableColumnCtrl> arr = getTColumns();
    arr.get(5).setIsAlwaysHidden(true);
    arr.get(6).setIsAlwaysHidden(true);
    arr.get(7).setIsAlwaysHidden(true);
    arr.get(13).setIsAlwaysHidden(true);
    arr.get(16).setIsAlwaysHidden(true);
    arr.get(17).setIsAlwaysHidden(true);
    arr.get(18).setIsAlwaysHidden(true);
    arr.get(19).setIsAlwaysHidden(true);

    setTColumns(arr);
  }

  /**
   * Result holder shared by every loader; it starts empty rather than null.
   */
  ArrayList<ViewInventory> invList = new ArrayList<>();
}
