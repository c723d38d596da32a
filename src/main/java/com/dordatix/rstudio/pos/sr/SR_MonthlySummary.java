/*
 * Shows month-by-month sale return totals, and Enter on a month stores it as the app-wide duration
 * and opens SR_Datewise.
 */
package com.dordatix.rstudio.pos.sr;

import com.dordatix.desktop.utils.xtra.Duration;

import px.xrpts.pos.cmn.MonthlySum;

import uiAction.win.WindowOpener;

public class SR_MonthlySummary extends MonthlySum {

    @Override
    public void loadData() {
        // 2 matches the value used by the other sale return screens.
        loadStatement(2);
    }

    @Override
    public void onEnter(long from, long to) {
        Duration.setAppDuration(from, to);
        // SR_Datewise takes no range argument, so the month is passed on only by the
        // setAppDuration call above.
        new WindowOpener(this).OpenDown(new SR_Datewise());
    }

    @Override
    public void onP(long from, long to) {

    }

    @Override
    public void onI(long from, long to) {

    }

    @Override
    public void setTitlE() {
        setTitlE("SALE RETURN | MONTHLY SUMMARY");
    }
}
