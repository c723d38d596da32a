/*
 * Lists the users with their access level and a text description of what that level allows, and
 * opens User_Update for the selected user on ENTER. This window is handed to User_Update as a
 * UserReloader, so that window can call reloadUser to rebuild the table.
 */
package px.dordatix.ui.extr.prefs;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Label;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.ui.User_Update;
import com.dordatix.desktop.user.uiutils.UserReloader;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

// "User Access Control": each user's access level and what the program lets that level do; ENTER changes the level
public class User_Access extends JInternalFrame implements UserReloader {

    public User_Access() {
        initComponents();
        reloadUser();
        new WinKeysAction(this).setFocusOnTable(tblPanel.getTable());
        new TableKeysAction(tblPanel.getTable()).onENTER(() -> {
            // Column 0 holds the contact id, which is passed to User_Update as a string.
            String id = tblPanel.getTblStyle().getString(0);
            new WindowOpener(this).OpenDown(new User_Update(id, this));
        });
    }

    // The user screens check ADMIN only (User_Update, User_Password, NewUser)
    public static String getRights(String access) {
        if ("ADMIN".equals(access)) {
            return "All windows; add users, change any user's details, password and access, make admins";
        }
        return "All windows; change own details and password, add users who are not admins";
    }

    @Override
    public void reloadUser() {
        // Cleared first so that a reload replaces the rows instead of appending them; each row
        // follows the column order of getColumns.
        tblPanel.getTblModel().setRowCount(0);
        for (AppUsers user : new UserLoader().getList()) {
            // The MAY column is the text from getRights for the user's access level.
            tblPanel.getTblModel().addRow(new Object[]{user.getContactId(), user.getContactName(), user.getAccess(), getRights(user.getAccess())});
        }
    }

    private void initComponents() {
        root = new RootPanelFS()
                .header("USER ACCESS CONTROL")
                .withFooter()
                .get();
        root.setCloseAction(this);
        setContentPane(root);

        tblPanel = new TablePanel().setTable("User_Access", getColumns()).get();
        new LayoutBuilder(root.getConentPane(), "insets 0, flowy", "[grow]", "[grow]")
                .addComponent(tblPanel, "grow, push");
        new LayoutBuilder(root.getFooterPane(), "insets 6 12 6 12", "[grow]", "[]")
                .addComponent(new Label("ENTER on a user to change the access level").size16().bold(), "growx");
    }

    private ArrayList<TableColumnCtrl> getColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "USER", "Y", false, 200, 300, 300));
        cols.add(new TableColumnCtrl(2, "ACCESS", "Y", false, 120, 150, 150));
        cols.add(new TableColumnCtrl(3, "MAY", "Y", false, 300, -1, -1));
        return cols;
    }

    private RootPanelFS root;
    private TablePanel tblPanel;

}
