/*
 * Monthly sale summary for one party ledger, whose id goes to the inherited MonthlySum
 * constructor. Enter stores the from/to range in Duration and opens the party's invoice list; onI
 * does the same but opens the party's item list.
 */
package com.dordatix.rstudio.pos.sl;

import com.dordatix.desktop.utils.xtra.Duration;

import px.xrpts.pos.cmn.MonthlySum;

import uiAction.win.WindowOpener;

public class S_Party_Monthly extends MonthlySum {

	public S_Party_Monthly(long ledgerId) {
		super(ledgerId);
	}

	public void setTitlE() {
		setTitlE("SALE | PARTY SUMMARY");
	}

	public void loadData() {
		loadByParty(1);
	}
	
	public void onEnter(long from, long to) {
		Duration.setAppDuration(from, to);
		new WindowOpener(this).OpenDown(new S_Partywise_InvList(getLedgerId(), from, to));
	}

	public void onP(long from, long to) {
		
	}

	public void onI(long from, long to) {
		Duration.setAppDuration(from, to);
		new WindowOpener(this).OpenDown(new S_Partywise_Items(getLedgerId()));
	}	

}
