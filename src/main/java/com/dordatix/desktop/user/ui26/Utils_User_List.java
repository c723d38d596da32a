/*
 * Fills the user table owned by a list frame from either the local user store or the remote
 * service. setupTable must be called first to capture the table wrapper and model. loadUsers reads
 * the local store synchronously. loadNPullUsers fetches remotely in a SwingWorker and then, on the
 * event thread, replaces every local user with the fetched list before redrawing. Both paths share
 * the list field and end in setTableItems.
 */
package com.dordatix.desktop.user.ui26;

import app.http.crm.req.CRM__SoftUser_L;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.db.User_Save;
import com.dordatix.desktop.user.models.AppUsers;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

import px.ui25.table.Table;

public class Utils_User_List {

    public Utils_User_List(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Clears existing rows so the first load starts from an empty table.
     */
    public void setupTable(Table tStyle) {
        this.tStyle = tStyle;
        table = tStyle.get();
        tModel = tStyle.getTableModel();
        tStyle.clearRows();
        tStyle.autoResize();
    }

    /**
     * Runs on the caller's thread; the list frame calls it from the event thread.
     */
    public void loadUsers() {
        list = new UserLoader().getList();
        setTableItems();
    }

    /**
     * The fetch runs off the event thread and done runs on it. Since get() is never called, a
     * failed fetch leaves list unchanged and resetUsers still runs with it.
     */
    public void loadNPullUsers() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new CRM__SoftUser_L().getUsers(Application.FS_COMPANY_ID);
                return null;
            }

            @Override
            protected void done() {
                resetUsers();
            }

        };
        task.execute();
    }

    /**
     * Deletes all local users before saving the list, so the local store ends up holding exactly
     * the pulled users.
     */
    public void resetUsers() {
        new User_Save().deleteAll();
        new User_Save().save(list);
        setTableItems();
    }

    /**
     * Each row's values follow the column order defined in User_List.createColumns.
     */
    private void setTableItems() {
        tStyle.clearRows();
        for (AppUsers user : list) {
            tModel.addRow(new Object[]{
                user.getContactId(),
                user.getContSlNo(),
                user.getContactName(),
                user.getPhoneNo(),
                user.getEmail(),
                user.getAccess()
            });
        }

    }

    public void setActions() {

    }

    // ARRAY LIST
    ArrayList<AppUsers> list;

    // TABLE COMPONENTS
    Table tStyle;
    JXTable table;
    DefaultTableModel tModel;

    // FRAME COMPONENT
    JInternalFrame frame;
}
