package com.dordatix.rstudio.pos.quo;

import com.dordatix.desktop.utils.xtra.Duration;

import px.xrpts.pos.cmn.MonthlySum;

import uiAction.win.WindowOpener;

public class Q_Party_Monthly extends MonthlySum {

    public Q_Party_Monthly(long ledgerId) {
        super(ledgerId);
    }

    @Override
    public void setTitlE() {
        setTitlE("QUOTATION | PARTY SUMMARY");
    }

    @Override
    public void loadData() {
        // 25 is also the value Q_Partywise_Items passes to byPartyAllItems.
        loadByParty(25);
    }

    @Override
    public void onP(long from, long to) {
    }

    @Override
    public void onI(long from, long to) {
        // The month's from and to are stored with Duration.setAppDuration before the child is
        // built, because the child receives only the ledger id.
        Duration.setAppDuration(from, to);
        new WindowOpener(this).OpenDown(new Q_Partywise_Items(getLedgerId()));
    }

    @Override
    public void onEnter(long from, long to) {
        Duration.setAppDuration(from, to);
        new WindowOpener(this).OpenDown(new Q_Partywise_InvList(getLedgerId(), from, to));
    }
}
