/*
 * Lists item groups; enter on a row opens that group's item list, and openCategories opens the
 * category list, each through OpenDown.
 */
package com.dordatix.rstudio.inv.cats;

import com.dordatix.rstudio.inv.lists.All_Items_ByGrp;

import px.xrpts.inv.grps.ListOfGrps;

import uiAction.win.WindowOpener;

public class ListOf_Groups extends ListOfGrps{

    @Override
    public void onTableEnter(long id) {
        new WindowOpener(this).OpenDown(new All_Items_ByGrp(id));
    }

    public void openCategories() {
         new WindowOpener(this).OpenDown(new ListOf_Categories());
    }

}
