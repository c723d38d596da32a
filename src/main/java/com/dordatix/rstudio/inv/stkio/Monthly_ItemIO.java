/*
 * Monthly stock movement summary for one item; openItemIO opens StkIO_ByItemId for the id it
 * receives.
 */
package com.dordatix.rstudio.inv.stkio;

import px.xrpts.inv.itemio.IO_Monthly;

import uiAction.win.WindowOpener;

public class Monthly_ItemIO extends IO_Monthly {

  public Monthly_ItemIO(long itemId) {
    super(itemId);
  }

  @Override
  public void openItemIO(long id) {
    new WindowOpener(this).OpenDown(new StkIO_ByItemId(id));
  }

}
