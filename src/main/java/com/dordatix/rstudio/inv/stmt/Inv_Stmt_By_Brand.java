/*
 * Shows the inventory statement for one brand, whose id goes to the base constructor and is read
 * back with getFilterId(). loadAllItems sets the brand on the loader, loads the period and
 * computes the statement off the event thread. Only after setItems succeeds does it call
 * loadDetails, which fetches the brand's master record and retitles the window with its name.
 * printReport uses the same name, so it depends on that lookup having finished.
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.inv.InvStatement;
import px.dordatix.db.models.xtra.SundryMaster;
import px.xrpts.inv.stmts.Statement_AllItems;

public class Inv_Stmt_By_Brand extends Statement_AllItems {

    public Inv_Stmt_By_Brand(long brandId) {
        super(brandId);
    }

    @Override
    public void setHeadLine() {
        this.setTitlE("INVENTORY STATEMENT BY BRAND");
    }

    @Override
    public void loadDetails() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {

                long brandId = getFilterId();
                // master is replaced here on a worker thread; done() and printReport read it
                // afterwards.
                master = new SundryMasterLoader().getById(brandId);

                return null;
            }

            @Override
            protected void done() {
                // done() runs even when the lookup throws, and master then still holds the earlier
                // record.
                setTitlE("INVENTORY STATEMENT | " + master.getMasterName());
            }
        };

        worker.execute();
    }

    @Override
    public void loadAllItems() {
        SwingWorker<ArrayList<InvStatement>, Void> worker = new SwingWorker<ArrayList<InvStatement>, Void>() {
            @Override
            protected ArrayList<InvStatement> doInBackground() throws Exception {

                long brandId = getFilterId();
                // The brand filter is set before loadData, so the statement covers only that
                // brand's items.
                loader.setBrandId(brandId).loadData(getPeriod());
                return loader.calculateStatement(isMrp(), isInclTax());
            }

            @Override
            protected void done() {
                try {
                    setItems(get());
                    // Placed after setItems, so the title lookup runs once per successful
                    // statement load and is skipped when get() fails.
                    loadDetails();
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error : " + ex.toString());
                }
            }
        };
        worker.execute();
    }

    @Override
    public void printReport() {
        print("STATEMENT :: " + master.getMasterName(), "inv_statement", "inv_statement.jasper");

    }

    @Override
    public void setOnEnter() {

    }

    /**
     * A default instance until loadDetails replaces it, so a print before the lookup ends takes
     * its heading from this object.
     */
    SundryMaster master = new SundryMaster();

}
