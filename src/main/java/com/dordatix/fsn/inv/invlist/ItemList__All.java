/*
 * Supplies data loading and keyboard actions for a list of all inventory items built on
 * ListOfAllItems. Each load method queries InvMinList on a SwingWorker background thread and
 * stores the rows in the shared iList field. Its done step, which runs on the Swing event thread,
 * then passes iList to setList and calls setTableItems to redraw the table. The key bindings open
 * detail windows for the id of the selected row.
 */
package com.dordatix.fsn.inv.invlist;

import com.dordatix.rstudio.inv.stkio.Monthly_ItemIO;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.dordatix.ui.inv.entr.Update_OpStock;
import px.dordatix.ui.inv.master.entr.Update_BatchDetail2;
import px.xrpts.inv.lists.ListOfAllItems;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class ItemList__All extends ListOfAllItems{

    @Override
    public void setHeadLine() {
        setTitlE("LIST OF ITEMS");
    }

    @Override
    public void loadAll() {
        // The query runs off the event dispatch thread so the window stays responsive; only done
        // touches the table.
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                iList = new InvMinList().all();
                return null;
            }

            @Override
            protected void done() {
                setList(iList);
                setTableItems();
            }
        };
        task.execute();
    }

    @Override
    public void loadLatest() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                iList = new InvMinList().latest();
                return null;
            }

            @Override
            protected void done() {
                setList(iList);
                setTableItems();
            }
        };
        task.execute();
    }

    @Override
    public void loadByCategory(long catId) {
        // catId is captured by the anonymous worker, which Java allows because the parameter is
        // never reassigned.
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                iList = new InvMinList().byCategory(catId);
                return null;
            }

            @Override
            protected void done() {
                setList(iList);
                setTableItems();
            }
        };
        task.execute();
    }

    @Override
    public void loadByGroup(long grpId) {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                iList = new InvMinList().byGroup(grpId);
                return null;
            }

            @Override
            protected void done() {
                setList(iList);
                setTableItems();
            }
        };
        task.execute();
    }

    @Override
    public void loadSearch(String text) {
        // Every call starts an independent worker that overwrites the shared iList field when it
        // finishes.
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                iList = new InvMinList().search(text);
                return null;
            }

            @Override
            protected void done() {
                setList(iList);
                setTableItems();
            }
        };
        task.execute();
    }

    @Override
    public void setTableAction() {
        // Enter opens Monthly_ItemIO for the selected id, Ctrl+Enter opens Inventory_Updater, P
        // opens Update_BatchDetail2 with an empty batch and false, O opens Update_OpStock, and
        // Delete calls deleteItem. Each is opened through WindowOpener.OpenDown relative to this
        // list.
        TableKeysAction tKey = new TableKeysAction(getTable());
        tKey.onENTER(() -> {
            long id = getSelectedId();
            new WindowOpener(this).OpenDown(new Monthly_ItemIO(id));
        });
        tKey.onCtrlEnter(() -> {
            long id = getSelectedId();
            new WindowOpener(this).OpenDown(new Inventory_Updater(id));
        });
        tKey.onP(() -> {
            long id = getSelectedId();
            new WindowOpener(this).OpenDown(new Update_BatchDetail2(id, "", false));
        });
        tKey.onB(() -> {
            
        });
        
        tKey.onO(()->{
            long id = getSelectedId();
            new WindowOpener(this).OpenDown(new Update_OpStock(id));
        });
        tKey.onDELETE(() -> {
            deleteItem();
        });
    }

    @Override
    public void openingStock(long itemId) {
    }

    @Override
    public void changePrice(long itemId) {
    }

    @Override
    public void updateItem(long itemId) {
    }

    @Override
    public void newBatch(long itemId) {
    }

    /**
     * Starts as an empty list until the first worker replaces it.
     */
    ArrayList<ViewInventory> iList = new ArrayList<>();
}
