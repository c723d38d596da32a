/*
 * Sale monthly summary screen: it loads statement 1 through the inherited MonthlySum loader. Enter
 * stores the chosen from/to range in Duration, then opens the datewise sale window below this one.
 */
package com.dordatix.rstudio.pos.sl;

import com.dordatix.desktop.utils.xtra.Duration;

import px.xrpts.pos.cmn.MonthlySum;

import uiAction.win.WindowOpener;

public class S_MonthlySummary extends MonthlySum{

	public void setTitlE() {
		setTitlE("SALE | MONTHLY SUMMARY");
	}

	public void loadData() {
		loadStatement(1);
	}

	public void onEnter(long from, long to) {

		Duration.setAppDuration(from, to);
		new WindowOpener(this).OpenDown(new S_Datewise());

	}

	public void onI(long from, long to) {
		Duration.setAppDuration(from, to);
	}

	public void onP(long from, long to) {
		Duration.setAppDuration(from, to);
	}

}
