/*
 * Shows month-by-month purchase order figures for one party ledger, with drill-downs from a chosen
 * month to that party's order list or item list.
 */
package com.dordatix.rstudio.pos.po;

import com.dordatix.desktop.utils.xtra.Duration;

import px.xrpts.pos.cmn.MonthlySum;

import uiAction.win.WindowOpener;

public class PO_Party_Monthly extends MonthlySum {

	public PO_Party_Monthly(long ledgerId) {
		super(ledgerId);
	}

	@Override
	public void setTitlE() {
		setTitlE("PURCHASE ORDER | PARTY SUMMARY");
	}

	@Override
	public void loadData() {
		// Passes 10, the same value that PO_Partywise_Items hands to byPartyAllItems.
		loadByParty(10);

	}

	@Override
	public void onEnter(long from, long to) {
		// The month's range is stored app-wide before either drill-down window is built.
		Duration.setAppDuration(from, to);
		new WindowOpener(this).OpenDown(new PO_Partywise_InvList(getLedgerId(), from, to));

	}

	@Override
	public void onP(long from, long to) {

	}

	@Override
	public void onI(long from, long to) {
		Duration.setAppDuration(from, to);
		new WindowOpener(this).OpenDown(new PO_Partywise_Items(getLedgerId()));
	}

}
