/*
 * Builds the inventory statement over all items, setting no brand, category or group id on the
 * loader. loadAllItems loads the current period and computes the statement with the MRP and tax
 * flags on a worker thread, then gives the rows to setItems. A failure is only printed to standard
 * output. printReport sends the rows to the inv_statement Jasper report, and the headline and
 * Enter hooks are left empty.
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import px.dordatix.db.models.inv.InvStatement;
import px.xrpts.inv.stmts.Statement_AllItems;

public class Inv_Stmt_All_Items extends Statement_AllItems {

    @Override
    public void setHeadLine() {

    }

    @Override
    public void loadAllItems() {

        SwingWorker<ArrayList<InvStatement>, Void> worker = new SwingWorker<>() {
            @Override
            protected ArrayList<InvStatement> doInBackground() throws Exception {
                // loadData has to run first because calculateStatement works on the data it has
                // just loaded.
                loader.loadData(getPeriod());
                return loader.calculateStatement(isMrp(), isInclTax());
            }

            @Override
            protected void done() {
                try {
                    setItems(get());
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error : " + ex.toString());
                }
            }
        };
        worker.execute();
    }

    @Override
    public void printReport() {
        print("STATEMENT OF ITEMS", "inv_statement", "inv_statement.jasper");
    }

    @Override
    public void setOnEnter() {

    }

}
