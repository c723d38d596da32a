/*
 * A change-password form that shows the user's name read-only, takes the new password twice plus
 * the old password, and saves only when the old one equals the stored password. The constructor
 * builds the layout and then wires the close, key and click actions and the focus order. Last, it
 * loads the user, and save is disabled unless the signed-in user is an admin or owns the record. A
 * save sends the new password to the CRM contact and soft-user records, pulls the user back from
 * the service, stores it locally, notifies the reloader and closes the frame.
 */
package com.dordatix.desktop.user.ui26;

import app.http.crm.models.FS_Clients;
import app.http.crm.req.CRM__Contacts_Save;
import app.http.crm.req.CRM__SoftUser_Save;
import app.http.crm.req.Pull_Users;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.db.User_Save;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.uiutils.UserReloader;
import com.dordatix.desktop.utils.xtra.UserAccess;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.Label;
import px.ui25.comps.Password;
import px.ui25.comps.RootPanel;
import px.ui25.comps.TextField;
import px.ui25.theme.utils.ThemeUtils;

import uiAction.focus.TField;
import uiAction.tfield.TFieldKeys;

public class User_Password extends javax.swing.JInternalFrame {

    /**
     * The controls must exist before setActions, focus and load4Edit use them.
     */
    public User_Password(String userId, UserReloader reloader) {
        this.usrId = userId;
        this.reloader = reloader;
        this.isEdit = true;
        initComponents();
        setActions();
        focus();
        load4Edit();
    }

    private void setActions() {
        root.setCloseAction(this);
        // Each key release in the confirm field runs the match check again, and that check also
        // applies the permission rule to the save button.
        new TFieldKeys(tf_Pass2)
                .onKeyRelease(() -> {
                    confirmPassword();
                });
        // Each click runs update on its own new thread.
        btnSave.addActionListener(e -> new Thread(() -> update()).start());
    }

    private void focus() {
        setBackground(Application.FRAME_TRANSPARENT);
        new TField(TF_Name).moveTo(tf_Pass);
        new TField(tf_Pass, TF_Name).moveTo(tf_Pass2);
        new TField(tf_Pass2, tf_Pass).moveTo(tf_OldPass);
        new TField(tf_OldPass, tf_Pass2).moveTo(btnSave);
    }

    private void load4Edit() {
        user = new UserLoader().getById(usrId);
        oldPass = user.getPassword();
        TF_Name.setText(user.getContactName());
        // PERMISSION CHECK
        if (!UserAccess.isAdmin() && !Application.FS_USER_ID.equals(usrId)) {
            btnSave.setEnabled(false);
        }
    }

    private void initComponents() {
        ThemeUtils.translucentBg(this);
        root = new RootPanel()
                .header("CHANGE PASSWORD", true)
                .size(600, 270)
                .withFooter()
                .get();

        //FORM COMPONENTS
        TF_Name = new TextField().small().textType().readOnly();
        tf_Pass = new Password().small();
        tf_Pass2 = new Password().small();
        tf_OldPass = new Password().small();
        Message = new Label("Press ESC to Close").size16();
        btnSave = new Button("SAVE").small();

        Card content = root.getConentPane();
        // Label columns have fixed widths of 120 and 140 with growing field columns beside them.
        // With wrap 4, Password and Confirm Password share one row, while the name and the old
        // password each span the three columns after their label.
        content.setLayout(new MigLayout(
                "fillx, insets 12, gap 2, wrap 4",
                "[120!][grow][140!][grow]",
                "[]"));

        content.add(new Label(" User Name").fieldLabel(), "growx, growy");
        content.add(TF_Name, "span 3, growx, wrap");

        content.add(new Label(" Password").fieldLabel(), "growx, growy");
        content.add(tf_Pass, "growx");
        content.add(new Label(" Confirm Password").fieldLabel(), "growx, growy");
        content.add(tf_Pass2, "growx, wrap");
        content.add(new Label(" Old Password").fieldLabel(), "growx, growy");
        content.add(tf_OldPass, "span 3, growx, wrap");

        Card footer = root.getFooterPane();
        footer.setLayout(new MigLayout(
                "fillx, insets 0 12 0 12",
                "[grow][]",
                "[]"));

        footer.add(Message, "growx");
        // The save button keeps a fixed width of 100 at the right, and the message takes the rest
        // of the row.
        footer.add(btnSave, "right, w 100!");

        // MAIN LAYOUT
        getContentPane().setLayout(new GridBagLayout());
        // GridBagLayout with default constraints keeps the sized root panel centred in the frame's
        // content pane.
        getContentPane().add(root, new GridBagConstraints());
        pack();

    }

    public void confirmPassword() {

        String pass = String.valueOf(tf_Pass.getPassword());
        String pass2 = String.valueOf(tf_Pass2.getPassword());

        if (!pass.equals(pass2)) {
            tf_Pass2.setBackground(Color.red);
            tf_Pass2.setForeground(Color.white);
            btnSave.setEnabled(false);
        } else {
            tf_Pass2.setBackground(Color.white);
            tf_Pass2.setForeground(Color.BLACK);
            // Matching passwords enable save only for an admin or for the user's own record, the
            // same rule load4Edit applies.
            btnSave.setEnabled(UserAccess.isAdmin() || Application.FS_USER_ID.equals(usrId));
        }
    }

    public void update() {

        if (!savable()) {
            return;
        }
        btnSave.setEnabled(false);
        FS_Clients clients = new FS_Clients();

        clients.setId(usrId);
        clients.setPassword(new String(tf_Pass.getPassword()));
        user.setPassword(new String(tf_Pass.getPassword()));

        showMessage("Updating client", false);
        new CRM__Contacts_Save().updatePassword(clients);
        showMessage("Updating soft client", false);
        new CRM__SoftUser_Save().updateInSoftUser(usrId, user);

        showMessage("Saving user in local", false);

        // The record pulled from the service replaces the local object before it is saved, so the
        // local row matches the service after both updates.
        user = new Pull_Users().getUserDetail(usrId);
        new User_Save().save(user);

        // Called without a null check, so the reloader passed to the constructor must be set when
        // a save completes.
        reloader.reloadUser();
        doDefaultCloseAction();

    }

    /**
     * The first check that fails returns false with its message: the two new passwords must match,
     * and then the old one must equal oldPass.
     */
    public boolean savable() {

        boolean ok = true;

        String pass1 = new String(tf_Pass.getPassword());
        String pass2 = new String(tf_Pass2.getPassword());
        String pass3 = new String(tf_OldPass.getPassword());

        if (!pass1.equals(pass2)) {
            showMessage("Password does not match", true);
            return false;
        }

        if (!pass3.equals(oldPass)) {
            showMessage("Old password does not match", true);
            return false;
        }

        showMessage("Please wait...", false);

        return ok;
    }

    // FORM COMPONENTS
    private JLabel Message;
    private TextField TF_Name;
    private Button btnSave;
    private Password tf_OldPass;
    private Password tf_Pass;
    private Password tf_Pass2;
    private RootPanel root;
    // END

    private void showMessage(String msg, boolean isError) {
        Message.setText(msg);
        Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    boolean isEdit = false;
    /**
     * Holds the stored password that load4Edit reads, which savable compares with the Old Password
     * field.
     */
    String oldPass = "";
    UserReloader reloader;
    String usrId = "";
    AppUsers user = new AppUsers();
}
