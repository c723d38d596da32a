/*
 * Stock movement list over all items: loadData delegates to the inherited loadAllItems, and
 * openItemIO opens StkIO_ByItemId with only the item id.
 */
package com.dordatix.rstudio.inv.stkio;

import px.xrpts.inv.stockio.StockIO_AllItems;

import uiAction.win.WindowOpener;

public class StkIO_Items extends StockIO_AllItems {

  @Override
  public void loadData() {
    loadAllItems();

  }

  @Override
  public void openItemIO(long itemId, long[] period) {
    new WindowOpener(this).OpenDown(new StkIO_ByItemId(itemId));
  }

}
