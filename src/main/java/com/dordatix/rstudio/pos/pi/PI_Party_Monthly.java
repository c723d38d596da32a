/*
 * Monthly proforma summary for one party ledger, loaded by party with code 8. onEnter opens that
 * ledger's proforma invoice list and onI opens its items; both first pass the chosen range to
 * Duration.setAppDuration and open through WindowOpener.OpenDown.
 */
package com.dordatix.rstudio.pos.pi;

import com.dordatix.desktop.utils.xtra.Duration;

import px.xrpts.pos.cmn.MonthlySum;

import uiAction.win.WindowOpener;

public class PI_Party_Monthly extends MonthlySum{

	public PI_Party_Monthly(long ledgerId) {
		super(ledgerId);
	}
	

	@Override
	public void setTitlE() {
		setTitlE("PROFORMA INVOICE | PARTY SUMMARY");
	}

	@Override
	public void loadData() {
		loadByParty(8);
	}

	@Override
	public void onEnter(long from, long to) {
		Duration.setAppDuration(from, to);
		new WindowOpener(this).OpenDown(new PI_Partywise_InvList(getLedgerId(), from, to));
		
	}

	@Override
	public void onP(long from, long to) {
		

	}

	@Override
	public void onI(long from, long to) {
		Duration.setAppDuration(from, to);
		new WindowOpener(this).OpenDown(new PI_Partywise_Items(getLedgerId()));
		
	}

}
