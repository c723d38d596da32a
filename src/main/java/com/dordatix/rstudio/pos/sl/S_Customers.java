/*
 * Customer list where both onEnterKey and onCtrlEntr open the points detail screen for the
 * selected party id.
 */
package com.dordatix.rstudio.pos.sl;

import px.xrpts.pos.party.CustomerList;

import uiAction.win.WindowOpener;

public class S_Customers extends CustomerList {

    @Override
    public void onEnterKey(long partyId) {

        new WindowOpener(this).OpenDown(new S_Customer_PointDetail(partyId));

    }

    @Override
    public void onCtrlEntr(long partyId) {
        new WindowOpener(this).OpenDown(new S_Customer_PointDetail(partyId));
    }

}
