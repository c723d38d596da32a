/*
 * Shows the inventory statement for one group, whose id goes to the base constructor and is read
 * back with getFilterId(). loadAllItems sets the group on the loader, loads the period and
 * computes the statement on a worker thread. After setItems succeeds it calls loadDetails, which
 * reads the group through CategoryLoader and retitles the window with its name. printReport takes
 * its heading from that name.
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvStatement;
import px.xrpts.inv.stmts.Statement_AllItems;

public class Inv_Stmt_By_Group extends Statement_AllItems {

    public Inv_Stmt_By_Group(long grpId) {
        super(grpId);
    }

 
    @Override
    public void setHeadLine() {
        this.setTitlE("INVENTORY STATEMENT BY GROUP");
    }

    @Override
    public void loadDetails() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {

                long grpId = getFilterId();
                // If get() throws, the worker ends with an error and done() still runs with the
                // earlier master.
                master = new CategoryLoader().getById(grpId).get();

                return null;
            }

            @Override
            protected void done() {
                setTitlE("INVENTORY STATEMENT | " + master.getCategoryName());
            }
        };

        worker.execute();
    }

    @Override
    public void loadAllItems() {
        SwingWorker<ArrayList<InvStatement>, Void> worker = new SwingWorker<ArrayList<InvStatement>, Void>() {
            @Override
            protected ArrayList<InvStatement> doInBackground() throws Exception {

                long grpId = getFilterId();
                // The group filter is set on the loader before loadData, so the statement covers
                // only that group.
                loader.setGroupId(grpId).loadData(getPeriod());
                return loader.calculateStatement(isMrp(), isInclTax());
            }

            @Override
            protected void done() {
                try {
                    setItems(get());
                    // The title lookup starts only after the rows arrive and is skipped when get()
                    // fails.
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
        // Before loadDetails finishes, master is still the default instance, so the heading uses
        // that object's name.
        print("STATEMENT :: " + master.getCategoryName(), "inv_statement", "inv_statement.jasper");

    }

    @Override
    public void setOnEnter() {

    }

    /**
     * Replaced on each loadDetails call; read by the title and the print heading.
     */
    InvCategory master = new InvCategory();

}
