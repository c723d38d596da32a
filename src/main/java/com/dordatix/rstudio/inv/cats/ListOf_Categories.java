/*
 * Lists categories through the parent report; pressing enter on a row opens that category's item
 * list through OpenDown.
 */
package com.dordatix.rstudio.inv.cats;

import com.dordatix.rstudio.inv.lists.All_Items_ByCat;

import px.xrpts.inv.grps.ListOfCats;

import uiAction.win.WindowOpener;

public class ListOf_Categories extends ListOfCats{

    @Override
    public void onTableEnter(long id) {
        new WindowOpener(this).OpenDown(new All_Items_ByCat(id));
    }
    
}
