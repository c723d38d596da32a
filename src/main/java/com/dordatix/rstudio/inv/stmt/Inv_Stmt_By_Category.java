/*
 * Shows the inventory statement for one category, whose id goes to the base constructor and is
 * read back with getFilterId(). loadAllItems sets the category on the loader, loads the period and
 * computes the statement off the event thread. After setItems succeeds it calls loadDetails, which
 * looks up the category and retitles the window with its name. printReport takes its heading from
 * that same name.
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvStatement;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.stmts.Statement_AllItems;

public class Inv_Stmt_By_Category extends Statement_AllItems {

    public Inv_Stmt_By_Category(long catId) {
        super(catId);
    }

    @Override
    public void setHeadLine() {
        this.setTitlE("INVENTORY STATEMENT BY CATEGORY");
    }

    @Override
    public void loadDetails() {
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {

                long catId = getFilterId();
                // If get() throws, for example when no category matches, the worker ends with an
                // error and done() still runs, reading the earlier master.
                master = new CategoryLoader().getById(catId).get();

                return null;
            }

            @Override
            protected void done() {
                // This runs on the event thread after the lookup, so the title always comes from
                // whatever master holds at that point.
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

                long catId = getFilterId();
                // The category filter goes onto the loader before loadData, so the statement
                // covers only that category's items.
                loader.setCategoryId(catId).loadData(getPeriod());

                return loader.calculateStatement(isMrp(), isInclTax());
            }

            @Override
            protected void done() {
                try {
                    setItems(get());
                    // The name lookup starts only after the rows are shown and is skipped when
                    // get() fails.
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
        // master is the default instance until loadDetails finishes, so an early print uses that
        // object's name.
        print("STATEMENT :: " + master.getCategoryName(), "inv_statement", "inv_statement.jasper");
 
    }

    @Override
    public void setOnEnter() {

    }

    /**
     * Replaced by each loadDetails call and read by the title and print heading.
     */
    InvCategory master = new InvCategory();
    ArrayList<InvStock> stockList = new ArrayList<>();
    ArrayList<InvVoucher> vchListI0 = new ArrayList<>();
    ArrayList<InvVoucher> vchListO0 = new ArrayList<>();

    ArrayList<InvVoucher> vchListI = new ArrayList<>();
    ArrayList<InvVoucher> vchListO = new ArrayList<>();

}
