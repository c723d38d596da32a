/*
 * Closing-stock report by HSN/SAC, built on Inventory_HSN. Choosing an HSN opens All_Items_ByHSN
 * for that code through WindowOpener.OpenDown. loadHsnEntry is left empty, so that action does
 * nothing here.
 */
package com.dordatix.rstudio.inv.stock;

import com.dordatix.rstudio.inv.lists.All_Items_ByHSN;

import px.xrpts.inv.hsn.Inventory_HSN;

import uiAction.win.WindowOpener;

public class ClStk_AllHsn extends Inventory_HSN {

    public ClStk_AllHsn() {
        setHeadLine("CLOSING STOCK OF HSN/SAC");
    }

    @Override
    public void loadItemByHsn(String hsnNo) {
        new WindowOpener(this).OpenDown(new All_Items_ByHSN(hsnNo));
    }

    @Override
    public void loadHsnEntry(String hsnNo) {
    }

}
