/*
 * Lets the user pick a brand and opens Inv_Stmt_By_Brand for it. loadData ignores the search text
 * and fetches every sundry master of type ITEM_BRAND on a worker thread, handing the result to
 * setList when done. On the table, Enter opens the statement for the id from getId() and Backspace
 * sends focus back to the search field.
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.xtra.SundryMaster;
import px.dordatix.ui.extr.master.GroupCategorySelector;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class Inv_Stmt_By_Brand0 extends GroupCategorySelector {

    @Override
    public void setHeadLine() {
        setTitlE("SELECT BRAND");
    }

    @Override
    public void loadData(String search) {

        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                // The search argument is not used, so every call returns the full brand list
                // whatever the user types.
                master = new SundryMasterLoader().getByType("ITEM_BRAND");
                return null;
            }

            @Override
            protected void done() {
                setList(master);
            }
        };
        worker.execute();

    }

    @Override
    public void tableActions(JTable table, JTextField TF_Search) {
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.onBACKSPACE(() -> TF_Search.grabFocus());
        tKey.onENTER(() -> new WindowOpener(this).OpenDown(new Inv_Stmt_By_Brand(getId())));
    }
 
    /**
     * Starts empty and is replaced by each load; done() reads it only after doInBackground has
     * assigned it.
     */
    ArrayList<SundryMaster> master = new ArrayList<>();

}
