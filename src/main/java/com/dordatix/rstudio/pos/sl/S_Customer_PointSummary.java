/*
 * Summary of customer points, where onEnterKey opens the points detail screen filtered to the
 * selected party id.
 */
package com.dordatix.rstudio.pos.sl;

import px.xrpts.pos.party.CustomerPointSummary;

import uiAction.win.WindowOpener;

public class S_Customer_PointSummary extends CustomerPointSummary {

    @Override
    public void onEnterKey(long party_id) {
        new WindowOpener(this).OpenDown(new S_Customer_PointDetail(party_id));

    }

    @Override
    public void onCtrlEntr(long partyId) {

    }

}
