/*
 * Lets the user search ledgers and opens the supplier analysis for the one selected. loadData
 * upper-cases the search text, fetches matches on a worker thread into list and passes them to
 * setList when done. onSelect opens Inv_Supplier_Analysis through WindowOpener.Open.
 */
package com.dordatix.rstudio.inv.stkio2;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.accounts.v3.db.ledger.LedgerList2;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.ledger.ui.LedgerSelector;

import uiAction.win.WindowOpener;

public class Inv_Supplier_Analysis0 extends LedgerSelector {

    @Override
    public void loadData(String search) {

        SwingWorker<Void, Void> task = new SwingWorker<>() {

            @Override
            protected Void doInBackground() throws Exception {
                list = new LedgerList2().search(search.toUpperCase(), 25L);
                return null;
            }

            @Override
            protected void done() {
                setList(list);
            }

        };

        task.execute();

    }

    @Override
    public void onSelect(Ledgers ledger) {
        new WindowOpener(this).Open(new Inv_Supplier_Analysis(ledger));
    }
    /**
     * Null until the first search completes; only done() reads it, after the background
     * assignment.
     */
    ArrayList<Ledgers> list;

 
}
