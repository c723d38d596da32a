/*
 * Shows a fixed-size internal form for creating a user and saves the new user to the remote CRM.
 * The constructor builds the widgets, then wires key and button handlers, then sets focus order.
 * Typing in the confirm-password field re-checks the two passwords on every key release and turns
 * the save button on or off. Clicking save starts a background thread that validates the form,
 * checks the phone number and then the email for duplicates, creates the contact, and assigns it
 * to the company with the chosen role. On success, the thread asks the caller's reloader to
 * refresh and closes the frame.
 */
package com.dordatix.desktop.user.ui26;

import app.http.crm.models.FS_Clients;
import app.http.crm.req.CRM__ClientLoader;
import app.http.crm.req.CRM__Contacts_Save;
import app.http.crm.req.CRM__SoftUser_Save;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.uiutils.UserReloader;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.ComboBox;
import px.ui25.comps.Label;
import px.ui25.comps.Password;
import px.ui25.comps.RootPanel;
import px.ui25.comps.TextField;
import px.ui25.theme.utils.ThemeUtils;

import uiAction.focus.CBox;
import uiAction.focus.TField;
import uiAction.tfield.TFieldKeys;

public class NewUser extends javax.swing.JInternalFrame {

    /**
     * initComponents must run first, because setActions and focus use the fields it creates and
     * would fail on null otherwise.
     */
    public NewUser(UserReloader reloader) {
        this.reloader = reloader;
        initComponents();
        setActions();
        focus();
    }

    private void setActions() {
        root.setCloseAction(this);
        // Only the confirm field has this listener, so editing the first password field is not
        // re-checked until a key is released in the confirm field.
        new TFieldKeys(TF_Pass2)
                .onKeyRelease(() -> confirmPassword());
        // Each click starts its own thread, so the blocking CRM calls in save run off the event
        // dispatch thread and the window stays responsive.
        btnSave.addActionListener(e -> new Thread(() -> save()).start());
    }

    private void focus() {
        setBackground(Application.FRAME_TRANSPARENT);
        // Chains the inputs in form order: name, email, phone, password, confirm, role, then the
        // save button.
        new TField(TF_Name).moveTo(TF_Email);
        new TField(TF_Email, TF_Name).moveTo(TF_Phone);
        new TField(TF_Phone, TF_Email).moveTo(TF_Pass);
        new TField(TF_Pass, TF_Phone).moveTo(TF_Pass2);
        new TField(TF_Pass2, TF_Pass).moveTo(Cbx_Access);
        new CBox(Cbx_Access).moveTo(btnSave);
        // SwingX autocompletion lets typing in the role box select the matching item.
        AutoCompleteDecorator.decorate(Cbx_Access);
    }

    private void initComponents() {
        ThemeUtils.translucentBg(this);
        //FORM COMPONENTS
        root = new RootPanel()
                .header("NEW USER", true)
                .size(600, 350)
                .withFooter()
                .get();
        Card content = root.getConentPane();
        Card footer = root.getFooterPane();
        TF_Name = new TextField().small().textType();
        TF_Email = new TextField().small().textType();
        TF_Phone = new TextField().small().textType();
        TF_Pass = new Password().small();
        TF_Pass2 = new Password().small();
        // These exact strings are the values savable compares against "ADMIN" and the value sent
        // as the role in save.
        Cbx_Access = new ComboBox<>(new String[]{"USER", "ADMIN"}).input();
        Message = new Label("Press ESC to Close").body();
        btnSave = new Button("SAVE").small().primary();

        //LAYOUTS
        content.setLayout(new MigLayout(
                "fillx, insets 12, gap 2, wrap 4",
                "[120!][grow][140!][grow]",
                "[]"));

        content.add(new Label(" User Name").fieldLabel(), "growx, growy");
        content.add(TF_Name, "span 3, growx, wrap");

        content.add(new Label(" Email").fieldLabel(), "growx, growy");
        content.add(TF_Email, "span 3, growx, wrap");

        content.add(new Label(" Phone No.").fieldLabel(), "growx, growy");
        content.add(TF_Phone, "span 3, growx, wrap");

        content.add(new Label(" Password").fieldLabel(), "growx, growy");
        content.add(TF_Pass, "growx");
        content.add(new Label(" Confirm Password").fieldLabel(), "growx, growy");
        content.add(TF_Pass2, "growx, wrap");
        content.add(new Label(" Access Role").fieldLabel(), "growx, growy");
        content.add(Cbx_Access, "span 3, growx, wrap");

        footer.setLayout(new MigLayout(
                "fillx, insets 0 12 0 12",
                "[grow][]",
                "[]"));

        footer.add(Message, "growx");
        footer.add(btnSave, "right, w 100!");

        // MAIN LAYOUT
        getContentPane().setLayout(new GridBagLayout());
        getContentPane().add(root, new GridBagConstraints());
        pack();

    }

    /**
     * Compares the two password arrays as strings. For example, "secret1" against "secret" paints
     * the confirm field red with white text and disables save, and matching values restore white
     * and black and re-enable save.
     */
    public void confirmPassword() {

        String pass = String.valueOf(TF_Pass.getPassword());
        String pass2 = String.valueOf(TF_Pass2.getPassword());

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

        // A failed check leaves the reason shown in Message and sends nothing to the CRM.
        if (!savable()) {
            return;
        }

        btnSave.setEnabled(false);
        showMessage("Please wait..", false);

        FS_Clients cont = new FS_Clients();

        cont.setName(TF_Name.getText());
        cont.setEmail(TF_Email.getText());
        cont.setPhoneNo(TF_Phone.getText());
        cont.setPassword(String.valueOf(TF_Pass.getPassword()));
        cont.setCreateOn(System.currentTimeMillis());
        // The clock is read a second time and 1 is added, so updateOn is always strictly greater
        // than createOn.
        cont.setUpdateOn(System.currentTimeMillis() + 1);

        // PHONE NO | EMAIL CHECK
        showMessage("Checking phone no.", false);
        // The phone number is checked before the email; a match on either stops the save with save
        // left disabled, so the user has to change input and re-trigger the confirm check to save
        // again.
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

        // SAVE CONTACT TO CRM
        String id = new CRM__Contacts_Save().saveClient(cont);
        if (id.isEmpty()) {
            showMessage("User addec... Assigning to company", true);
            btnSave.setEnabled(false);
            return;
        }

        // ASSIGN CONTACT TO COMPANY AS SOFT USER
        String suserid = new CRM__SoftUser_Save().addSoftUser(id, Application.FS_COMPANY_ID, Cbx_Access.getSelectedItem().toString());
        if (suserid.isEmpty()) {
            showMessage("Error in adding user.", true);
            btnSave.setEnabled(false);
            return;
        }

        // The reloader is the opening list window, which re-pulls users so the new one appears
        // before this frame closes.
        reloader.reloadUser();
        doDefaultCloseAction();

    }

    /**
     * Checks run in a fixed order and the first failure sets its message and returns false. For
     * example, name "Ann", email and phone filled, and password "abc12" stops at the length check,
     * because 5 < 6.
     */
    public boolean savable() {

        Message.setForeground(Color.red);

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

        String password = new String(TF_Pass.getPassword());
        if (password.isEmpty()) {
            showMessage("Password cannot be empty.", true);
            return false;
        }

        if (password.length() < 6) {
            showMessage("Password must be at least six characters.", true);
            return false;
        }

        if (!password.equals(new String(TF_Pass2.getPassword()))) {
            showMessage("Passwords do not match.", true);
            return false;
        }

        // Creating an "ADMIN" user is refused unless the current session's Application.ACCESS is
        // also "ADMIN"; creating "USER" is always allowed here.
        if ((Cbx_Access.getSelectedItem().equals("ADMIN")) && (!Application.ACCESS.equals("ADMIN"))) {
            showMessage("You cannot create an admin user", true);
            return false;
        }

        return true;
    }

    // FORM COMPONENTS
    private ComboBox<String> Cbx_Access;
    private JLabel Message;
    private TextField TF_Email;
    private TextField TF_Name;
    private Password TF_Pass;
    private Password TF_Pass2;
    private TextField TF_Phone;
    private Button btnSave;
    private RootPanel root;
    // END

    private void showMessage(String msg, boolean isError) {
        Message.setText(msg);
        Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    /**
     * Supplied by the constructor and called only after a fully successful save.
     */
    UserReloader reloader;
}
