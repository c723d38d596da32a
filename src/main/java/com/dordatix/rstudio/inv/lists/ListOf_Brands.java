/*
 * When Enter is pressed on a brand, opens an All_Items_ByBrnd window for that brand id.
 */
package com.dordatix.rstudio.inv.lists;

import px.xrpts.inv.lists.ListOf_ItmBrands;

import uiAction.win.WindowOpener;

public class ListOf_Brands extends ListOf_ItmBrands {

  @Override
  public void onEnter(long brandId) {
    new WindowOpener(this).OpenDown(new All_Items_ByBrnd(brandId));
  }

}
