/*
 * Shows the base report's items filtered by one group id, tagged "GROUP", and opens StkIO_ByItemId
 * for an item chosen from the list.
 */
package com.dordatix.rstudio.inv.stkio;

import px.xrpts.inv.stockio.StockIO_AllItems;

import uiAction.win.WindowOpener;

public class StkIO_ItemsByGrp extends StockIO_AllItems {

    public StkIO_ItemsByGrp(long id) {
        super(id, "GROUP");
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
