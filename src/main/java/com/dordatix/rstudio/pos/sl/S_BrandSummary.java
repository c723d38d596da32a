/*
 * Shows a summary of sold items by brand for the chosen period. loadData fetches the rows on a
 * SwingWorker and, once done, hands them to the inherited table and total setters. Enter on a row
 * opens the item summary for that brand's id.
 */
package com.dordatix.rstudio.pos.sl;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.items.BrandSummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.pos.brand.BrandSummary;

import uiAction.win.WindowOpener;

public class S_BrandSummary extends BrandSummary {

    @Override
    public void setHeadline() {
        setHeadlinE("SOLD BRAND SUMMARY");
    }

    @Override
    public void loadData() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                long[] p = getPeriod();
                sList = new BrandSummaryList()
                        .getBrandSummaryS(p);

                return null;
            }

            @Override
            protected void done() {

                setItems(sList);
                setTableItems();
                setTotal();

            }

        };

        // execute() starts the worker at once, so there is no delay before the first load.
        task.execute();

    }

    @Override
    public void tKeyEnter(long _id) {

        new WindowOpener(this)
                .OpenDown(new S_ItemSummary_ByBrand(_id));
    }

    @Override
    public void print() {

    }

    ArrayList<InvVoucher> sList = new ArrayList<>();

}
