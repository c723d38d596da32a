/*
 * A form that either creates a user or, through its second constructor, edits one, and sends the
 * record to the CRM service. The constructors build the controls and wire key focus and listeners;
 * in edit mode they then fill the fields from the local user store. SAVE starts save on a new
 * thread, and save runs savable first. An edit then updates the contact and its password. A new
 * user is saved only when the phone and email are not already known; the contact is linked to the
 * current company with the chosen role, the reloader refreshes the user list and the frame closes.
 */
package com.dordatix.desktop.user.ui;

import app.http.crm.models.FS_Clients;
import app.http.crm.req.CRM__ClientLoader;
import app.http.crm.req.CRM__Contacts_Save;
import app.http.crm.req.CRM__SoftUser_Save;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.uiutils.UserReloader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import uiAction.focus.CBox;
import uiAction.focus.TField;

public class NewUser extends JInternalFrame {

    RootPanel rootPanel;
    Label L_Message;
    TextField TF_Name, TF_Email, TF_Phone;
    JPasswordField TF_Pass, TF_Pass2;
    ComboBox<String> Cbx_Access;
    Button btnSave;
    /**
     * Set only by the edit constructor. It sends save down the update path and makes savable ask
     * for the previous password.
     */
    boolean isEdit = false;
    /**
     * The loaded user's stored password, which savable compares with the text typed into the
     * previous-password dialog; it stays empty for a new user.
     */
    String oldPass = "";
    UserReloader reloader;
    /**
     * Id of the user being edited; load4Edit looks the user up by it and save uses it as the
     * contact id for the update.
     */
    String dordatixId = "";

    public NewUser(UserReloader reloader) {
        this.reloader = reloader;
        initComponents();
        focus();
    }

    /**
     * Order matters: the controls must exist before focus wires them and before load4Edit fills
     * them.
     */
    public NewUser(String dordatixId, UserReloader reloader) {
        this.dordatixId = dordatixId;
        this.reloader = reloader;
        this.isEdit = true;
        initComponents();
        focus();
        load4Edit();
    }

    private void focus() {
        new TField(TF_Name).moveTo(TF_Email);
        new TField(TF_Email, TF_Name).moveTo(TF_Phone);
        new TField(TF_Phone, TF_Email).moveTo(TF_Pass);
        new TField(TF_Pass, TF_Phone).moveTo(TF_Pass2);
        new TField(TF_Pass2, TF_Pass).moveTo(Cbx_Access);
        new CBox(Cbx_Access).moveTo(btnSave);
        AutoCompleteDecorator.decorate(Cbx_Access);
        // Each click starts a new thread, so the service calls in save run off the event thread.
        btnSave.addActionListener(e -> new Thread(() -> save()).start());
        // Runs again on every key release, so the save button keeps track of whether the two
        // password fields match.
        TF_Pass2.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                confirmPassword();
            }
        });
    }

    /**
     * The password fields are left empty, so savable's empty and length checks make the user type
     * a password again on every edit.
     */
    private void load4Edit() {
        user=new UserLoader().getById(dordatixId);
        TF_Name.setText(user.getContactName());
        TF_Email.setText(user.getEmail());
        TF_Phone.setText(user.getPhoneNo());
        oldPass = user.getPassword();
        rootPanel.setHeaderText("UPDATE USER");
    }

    public void confirmPassword() {
        String pass = String.valueOf(TF_Pass.getPassword());
        String pass2 = String.valueOf(TF_Pass2.getPassword());
        // A mismatch turns the confirm field red and disables save; a match restores the colours
        // and enables save, and savable repeats the full check on click.
        if (!pass.equals(pass2)) {
            TF_Pass2.setBackground(Color.red);
            TF_Pass2.setForeground(Color.white);
            btnSave.setEnabled(false);
        } else {
            TF_Pass2.setBackground(Color.white);
            TF_Pass2.setForeground(Color.BLACK);
            btnSave.setEnabled(true);
        }
    }

    public void save() {
        if (!savable()) {
            return;
        }
        
        // Disabled before the service calls so a second click cannot start another save. Every
        // early return below leaves it disabled.
        btnSave.setEnabled(false);
        showMessage("Please wait..", false);

        FS_Clients cont = new FS_Clients();
        cont.setName(TF_Name.getText());
        cont.setEmail(TF_Email.getText());
        cont.setPhoneNo(TF_Phone.getText());
        cont.setPassword(String.valueOf(TF_Pass.getPassword()));
        // Read from the clock a second time and increased by one, so the update time is always
        // later than the create time, e.g. 1000 and 1001.
        cont.setCreateOn(System.currentTimeMillis());
        cont.setUpdateOn(System.currentTimeMillis() + 1);

        // an edit updates the user's own contact; its phone and email are found as existing
        if (isEdit) {
            cont.setId(dordatixId);
            showMessage("Updating user...", false);
            if (!new CRM__Contacts_Save().updateClient(cont)) {
                showMessage("Error in saving user", true);
                return;
            }
            // The edit stops only if the contact update fails; after that, the password is sent in
            // its own call and the list is reloaded.
            new CRM__Contacts_Save().updatePassword(cont);
            reloader.reloadUser();
            this.doDefaultCloseAction();
            return;
        }
        
        showMessage("Checking phone no.", false);       
        // A new user needs a phone and an email that the service does not already hold. A match on
        // either stops the save and suggests adding the person as a guest user.
        boolean phoneFound = new CRM__ClientLoader().phoneNoExists(cont.getPhoneNo());
        if (phoneFound) {
            showMessage("Phone No. already exists. Add as Guest user.", true);
            btnSave.setEnabled(false);
            return;
        }
        
        showMessage("Checking email...", false);
        boolean emailFound = new CRM__ClientLoader().emailIdExists(cont.getEmail());
        if (emailFound) {
            showMessage("Email already exists. Add as Guest user.", true);
            btnSave.setEnabled(false);
            return;
        }
        
        
        // An empty id from the contact save ends the save here, and the message is shown in the
        // error colour.
        String id = new CRM__Contacts_Save().saveClient(cont);
        if (id.isEmpty()) {
            showMessage("User addec... Assigning to company", true);
            btnSave.setEnabled(false);
            return;
        }
        // Links the new contact to the current company with the role chosen in the combo box,
        // "USER" or "ADMIN".
        String suserid = new CRM__SoftUser_Save().addSoftUser(id, Application.FS_COMPANY_ID, Cbx_Access.getSelectedItem().toString());
        if (suserid.isEmpty()) {
            showMessage("Error in adding user.", true);
            btnSave.setEnabled(false);
            return;
        }
        reloader.reloadUser();
        this.doDefaultCloseAction();
    }

    /**
     * The checks run in a fixed order, and the first failure shows its message and returns false;
     * e.g. with a name and email filled in but the phone left blank, only "Phone No is empty." is
     * reported.
     */
    public boolean savable() {
        boolean ok = true;

        L_Message.setForeground(Color.red);
        if (TF_Name.getText().isEmpty()) {
            showMessage("User name is empty.", true);
            return false;
        }

        if (TF_Email.getText().isEmpty()) {
            showMessage("Email is empty.", true);
            return false;
        }

        if (TF_Phone.getText().isEmpty()) {
            showMessage("Phone No is empty.", true);
            return false;
        }

        String pass = new String(TF_Pass.getPassword());
        if (pass.isEmpty()) {
            showMessage("Password cannot be empty.", true);
            return false;
        }

        // Six characters is the minimum: "abc12" has length 5 and is rejected, while "abc123"
        // passes.
        if (pass.length() < 6) {
            showMessage("Password must be at least six characters.", true);
            return false;
        }

        if (!pass.equals(new String(TF_Pass2.getPassword()))) {
            showMessage("Passwords do not match.", true);
            return false;
        }

        // Only a signed-in admin may grant the ADMIN role; a plain user can still create USER
        // accounts.
        if (Cbx_Access.getSelectedItem().equals("ADMIN")) {
            if (!Application.ACCESS.equals("ADMIN")) {
                showMessage("You cannot create an admin user", true);
                return false;
            }
        }

        if (isEdit) {
            // Cancelling the dialog returns null, which fails in the same way as a wrong password.
            // The dialog opens on the save thread, after all the field checks have passed.
            String x = JOptionPane.showInputDialog(null, "Previous Password", "Previous password", JOptionPane.WARNING_MESSAGE);
            if (x == null || !x.equals(oldPass)) {
                JOptionPane.showMessageDialog(null, "Incorrect password.");
                return false;
            }
        }

        return ok;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents() {
        rootPanel = new RootPanel()
                .size(700, 350, new Gbc().get())
                .header("NEW USER", true)
                .withFooter()
                .get();

        rootPanel.setCloseAction(this);

        TF_Name = new TextField().textType();
        TF_Email = new TextField().textType();
        TF_Phone = new TextField().textType();
        TF_Pass = new JPasswordField();
        TF_Pass2 = new JPasswordField();
        TF_Pass.setFont(new Font("Tahoma", Font.PLAIN, 16));
        TF_Pass2.setFont(new Font("Tahoma", Font.PLAIN, 16));
        // The two roles on offer. savable compares the selected text with "ADMIN", and save passes
        // it on as the role.
        Cbx_Access = new ComboBox<>(new String[]{"USER", "ADMIN"});
        L_Message = new Label("Press ESC to Close").size16().bold();
        btnSave = new Button().text("SAVE").bordered();
        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 2, wrap 4, aligny center", "[180][grow][150][grow]", "")
                .addFieldSpan3(" User Name", TF_Name)
                .addFieldSpan3(" Email", TF_Email)
                .addFieldSpan3(" Phone No.", TF_Phone)
                .addField(" Password", TF_Pass)
                .addField(" Confirm Password", TF_Pass2)
                .addFieldSpan3(" Access Role", Cbx_Access);

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "")
                .addComponent(L_Message, "growx")
                .addComponent(btnSave, "");

        // Focus moves to the name field each time the frame is added to a container, so typing
        // starts there.
        this.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent evt) {
            }

            @Override
            public void ancestorAdded(AncestorEvent evt) {
                TF_Name.grabFocus();
            }

            @Override
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });

        setContentPane(rootPanel);
        pack();
    }

    /**
     * An empty user until load4Edit replaces it with the loaded one.
     */
    AppUsers user = new AppUsers();

}
