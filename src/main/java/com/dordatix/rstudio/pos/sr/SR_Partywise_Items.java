/*
 * Lists the items a party returned in the table inherited from Party_Items, loading them in the
 * background the same way as the party voucher list. The first loadData waits 800 ms; done then
 * sets delay to 0, so later reloads start at once. Pressing Enter on a row opens that voucher's
 * sale-return window.
 */
package com.dordatix.rstudio.pos.sr;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.pos.entr.ui.SaleR;
import px.xrpts.pos.party.Party_Items;

import uiAction.win.WindowOpener;

public class SR_Partywise_Items extends Party_Items {

    public SR_Partywise_Items(long ledgerId) {
        super(ledgerId);
    }

    @Override
    public void setHeadLine() {
        setTitlE("SALE RETURN | ITEMS RETURNED BY PARTY");
    }

    @Override
    public void loadData() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long id = getLedgerId();
                long[] period = getPeriod();
                // The literal 2 is passed to byPartyAllItems as it stands, along with the ledger
                // and the two period bounds from getPeriod.
                list = new VchItemLoader().byPartyAllItems(id, 2, period[0], period[1]).getList();
                return null;
            }

            @Override
            protected void done() {
                // Runs on the event thread after doInBackground has assigned list, so the table
                // and totals use the new rows.
                setItems(list);
                setTableItems();
                setTotal();
                loadLedger();
                delay = 0;
            }

        };

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    @Override
    public void printReport() {
        print("RETURNED ITEM BY PARTY", "", "");
    }

    @Override
    public void setColumns() {
        ArrayList<TableColumnCtrl> cols = getTColumns();
        setTColumns("sr-party-items", cols);
    }

    @Override
    public void onEnter(long vchId) {
        new WindowOpener(this).OpenDown(new SaleR(vchId));
    }

    ArrayList<InvVoucher> list = new ArrayList<>();
    long delay = 800;
}
