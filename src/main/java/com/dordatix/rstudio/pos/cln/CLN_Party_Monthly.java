/*
 * Shows a party's challans month by month through loadByParty, and opens the party's challan list
 * or item list for a chosen month.
 */
package com.dordatix.rstudio.pos.cln;

import com.dordatix.desktop.utils.xtra.Duration;

import px.xrpts.pos.cmn.MonthlySum;

import uiAction.win.WindowOpener;

public class CLN_Party_Monthly extends MonthlySum {

	public CLN_Party_Monthly(long partyId) {
		super(partyId);
	}

	@Override
	public void setTitlE() {
		setTitlE("CHALLAN | PARTY SUMMARY");
	}

	@Override
	public void loadData() {
		loadByParty(7);
	}

	@Override
	public void onEnter(long fromDate, long toDate) {
		// The app duration is set first because the three-argument list constructor drops the
		// dates it receives.
		Duration.setAppDuration(fromDate, toDate);
		new WindowOpener(this).OpenDown(new CLN_Partywise_InvList(getLedgerId(),fromDate,toDate));
	}

	@Override
	public void onP(long fromDate, long toDate) {
	}

	@Override
	public void onI(long fromDate, long toDate) {
		Duration.setAppDuration(fromDate, toDate);
		new WindowOpener(this).OpenDown(new CLN_Partywise_Items(getLedgerId()));
	}

}
