/*
 * Sold-item summary limited to one brand, with the filter id given to the constructor and read
 * back through getFilterId. The worker fetches the item rows and the SundryMaster record for that
 * id together. done() fills the table and totals, then adds the master's name to the headline.
 * Enter opens the item detail for the row's inventory and pricing ids.
 */
package com.dordatix.rstudio.pos.sl;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.xtra.SundryMaster;
import px.xrpts.pos.items.ItemSummary;

import uiAction.win.WindowOpener;

public class S_ItemSummary_ByBrand extends ItemSummary {

    public S_ItemSummary_ByBrand(long categoryId) {
        super(categoryId);
    }

    @Override
    public void setHeadline() {
        this.setHeadlinE("SOLD ITEM SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                long[] period = getPeriod();
                long filterId = getFilterId();
                list = new VchItem_SummaryList().getItemSummaryByBrand(filterId, 1, period);
                // Both queries use the same filterId, so the name in the headline belongs to the
                // same id as the rows shown.
                sMaster = new SundryMasterLoader().getById(filterId);
                return null;
            }

            @Override
            protected void done() {

                setItemList(list);
                setTableItems();
                setTotals();

                // The headline gains the name only after loading; until then setHeadline shows the
                // plain title.
                setHeadlinE("SOLD ITEM SUMMARY | " + sMaster.getMasterName());

            }

        };

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(worker);
        executor.shutdown();

    }

    @Override
    public void print() {
        printReport("SOLD ITEM SUMMARY", "pos_sold_item_summary", "pos_sold_item_summary.jasper");
    }

    @Override
    public void onEnter(long inventory_id, long pricing_id) {
        new WindowOpener(this).OpenDown(new S_ItemDetail(inventory_id, pricing_id));
    }

    /**
     * Replaced by each load, and read by done() for the headline.
     */
    SundryMaster sMaster = new SundryMaster();
    ArrayList<InvVoucher> list = new ArrayList<>();

    @Override
    public void setColumns() {
        ArrayList<TableColumnCtrl> colCtl = getTColumns();
        this.setTColumns("sale-item-summary", colCtl);
    }

}
