/*
 * Shows month-by-month totals for purchase returns and drills from a month to the date-wise return
 * list.
 */
package com.dordatix.rstudio.pos.pr;

import com.dordatix.desktop.utils.xtra.Duration;

import px.xrpts.pos.cmn.MonthlySum;

import uiAction.win.WindowOpener;

public class PR_MonthlySummary extends MonthlySum {

	@Override
	public void setTitlE() {
		setTitlE("PURCHASE RETURN | MONTHLY SUMMARY");
	}

	@Override
	public void loadData() {
		loadStatement(5);

	}

	@Override
	public void onEnter(long from, long to) {
		// The month's range is stored app-wide before PR_Datewise is built. onI and onP store the
		// range too but open nothing.
		Duration.setAppDuration(from, to);
		new WindowOpener(this).OpenDown(new PR_Datewise());

	}

	@Override
	public void onI(long from, long to) {
		Duration.setAppDuration(from, to);

	}

	@Override
	public void onP(long from, long to) {
		Duration.setAppDuration(from, to);

	}

}
