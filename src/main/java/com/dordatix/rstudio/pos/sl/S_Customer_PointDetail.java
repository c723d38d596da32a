/*
 * Lists sale vouchers with points, either for one party or by date alone, depending on the party
 * id passed to the constructor. loadData picks the query by that id on a background worker, then
 * fills the table and totals on the event thread. Enter opens the sale entry screen for the chosen
 * voucher id.
 */
package com.dordatix.rstudio.pos.sl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.xrpts.pos.party.CustomerPointDetail;

import uiAction.win.WindowOpener;

public class S_Customer_PointDetail extends CustomerPointDetail {

    public S_Customer_PointDetail(long party_id) {
        super(party_id);
    }

    @Override
    public void setHeadLine() {
        // A party id above 0 gives the party title, while 0 or a negative id gives the date-wise
        // title.
        if (getPartyId() > 0) {
            setTitlE("SALE | POINTS | PARTY DETAIL");
        } else {
            setTitlE("SALE | POINTS | DATEWISE");
        }

    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();

                // The test matches the headline: for party id 5, byParty runs with the first two
                // period entries; for 0, byDate runs with the same bounds and no party filter.
                if (getPartyId() > 0) {
                    slist = new SalesList()
                            .byParty(getPartyId(), period[0], period[1])
                            .get();
                } else {
                    slist = new SalesList()
                            .byDate(period[0], period[1])
                            .get();
                }
                return null;
            }

            @Override
            protected void done() {

                setItems(slist);
                setTableItems();
                setTotal();
                // Only the first load waits 800 ms; later reloads are scheduled at once.
                delay = 0;

            }

        };

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(w, delay, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    @Override
    public void printReport() {
        print("SALE | POINTS DETAIL", "sale_point_detail", "sale_point_detail.jasper");
    }

    @Override
    public void onEnter(long vchId) {
        new WindowOpener(this).OpenDown(new Entr_Sale2(vchId));
    }

    ArrayList<InvVoucherMaster> slist = new ArrayList<>();
    long delay = 800;

    @Override
    public void onCtrlEntr(long masterId) {

    }
}
