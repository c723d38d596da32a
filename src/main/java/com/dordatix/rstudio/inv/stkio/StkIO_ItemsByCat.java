/*
 * Stock movement items for one category id: the constructor passes the id to the superclass tagged
 * CATEGORY, loadData calls loadFilteredItems, and openItemIO opens StkIO_ByItemId with just the
 * item id.
 */
package com.dordatix.rstudio.inv.stkio;

import px.xrpts.inv.stockio.StockIO_AllItems;

import uiAction.win.WindowOpener;

public class StkIO_ItemsByCat extends StockIO_AllItems {

  public StkIO_ItemsByCat(long id) {
    super(id, "CATEGORY");
  }

  @Override
  public void loadData() {
    loadFilteredItems();
  }

  @Override
  public void openItemIO(long itemId, long[] period) {
    new WindowOpener(this).OpenDown(new StkIO_ByItemId(itemId));
  }
}
