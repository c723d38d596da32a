package com.dordatix.rstudio.pos.so;

import com.dordatix.desktop.utils.xtra.Duration;

import px.xrpts.pos.cmn.MonthlySum;

import uiAction.win.WindowOpener;

public class SO_Party_Monthly extends MonthlySum {

    public SO_Party_Monthly(long ledgerId) {
        super(ledgerId);
    }

    @Override
    public void setTitlE() {
        setTitlE("SALES ORDER | PARTY SUMMARY");
    }

    @Override
    public void loadData() {
        // 9 is the same value SO_Partywise_Items passes to byPartyAllItems, so both screens use
        // the same code.
        loadByParty(9);
    }

    @Override
    public void onEnter(long from, long to) {
        // The from and to handed to SO_Partywise_InvList are dropped by its constructor, so this
        // call is the only place the month range is recorded.
        Duration.setAppDuration(from, to);
        new WindowOpener(this).OpenDown(new SO_Partywise_InvList(getLedgerId(), from, to));
    }

    @Override
    public void onP(long from, long to) {

    }

    @Override
    public void onI(long from, long to) {
        Duration.setAppDuration(from, to);

        new WindowOpener(this).OpenDown(new SO_Partywise_Items(getLedgerId()));

    }
}
