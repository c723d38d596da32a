/*
 * Lets the user pick a group from a searchable list and opens Inv_Stmt_By_Group for it. loadData
 * fetches the groups matching the search text on a worker thread into master and gives them to
 * setList when done. On the table, Enter opens the statement for the id from getId() and Backspace
 * sends focus back to the search field.
 */
package com.dordatix.rstudio.inv.stmt;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.ui.extr.master.GroupCategorySelector;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class Inv_Stmt_By_Group0 extends GroupCategorySelector {

    @Override
    public void setHeadLine() {
        setTitlE("SELECT GROUP");
    }

    @Override
    public void loadData(String search) {

        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Runs off the event thread; done() reads master only after this assignment
                // completes.
                master = new CategoryLoader().searchGroup(search).getList();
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
        tKey.onENTER(() -> new WindowOpener(this).OpenDown(new Inv_Stmt_By_Group(getId())));
    }

    /**
     * Starts empty and is replaced by each search, so setList always receives the latest result.
     */
    ArrayList<InvCategory> master = new ArrayList<>();

}
