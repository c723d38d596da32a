/*
 * Shows a registration window and turns its form into a new account. Pressing Register starts a
 * worker thread that validates the fields and asks the remote client service whether the phone or
 * email is already taken. It then saves the client remotely, reloads it by its new id and copies
 * it into the local SQLite user table. Only after that local insert succeeds does it send a
 * registration notice, call the shared ConfigRecheck and hide itself. Sign in swaps to the sign-in
 * window and hands over the same ConfigRecheck.
 */
package app.starter.ui25;

import app.http.crm.models.FS_Clients;
import app.http.crm.req.CRM__ClientLoader;
import app.http.crm.req.CRM__Contacts_Save;
import app.http.crm.req.CRM__Notify;
import app.starter.utils.ConfigRecheck;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteUser_Save;
import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.Label;
import px.ui25.comps.Password;
import px.ui25.comps.TextField;

import uiAction.labls.LabelSetter;

public class User__Signup extends JFrame {

    private TextField TF_Name;
    private TextField TF_Email;
    private TextField TF_Phone;

    private Password TF_Pass1;
    private Password TF_Pass2;

    private Button btnSave;
    private Button btnSignin;

    private Label l_Message;
    private JProgressBar pbar;

    /**
     * Shared with the sign-in window, and invoked once a local user row has been written.
     */
    private ConfigRecheck recheck;
    private LabelSetter msg;

    /**
     * initComponents must run first because it creates l_Message, which loadDef then wraps in the
     * LabelSetter used for every status message; in the other order the setter would wrap null.
     */
    public User__Signup(ConfigRecheck recheck) {
        this.recheck = recheck;
        initComponents();
        loadDef();
    }

    private void loadDef() {
        msg = new LabelSetter(l_Message);
    }

    private void initComponents() {

        Card card = new Card().size(500, 620).round().bordered();

        Label title    = new Label("CREATE ACCOUNT").title().horizontalAlignment(SwingConstants.CENTER);
        Label subtitle = new Label("Register Once and Start Using Your Workspace")
                .subtitle().horizontalAlignment(SwingConstants.CENTER);

        JSeparator headerSeparator = new JSeparator();

        Label nameLabel        = new Label("Your Name").inputLabel();
        Label emailLabel       = new Label("Email").inputLabel();
        Label phoneLabel       = new Label("Phone No").inputLabel();
        Label passLabel        = new Label("Password").inputLabel();
        Label confirmPassLabel = new Label("Confirm Password").inputLabel();

        TF_Name  = new TextField().hint("Full name").input().rounded();
        TF_Email = new TextField().hint("Email address").input().rounded();
        TF_Phone = new TextField().hint("Phone number").input().rounded();

        TF_Pass1 = new Password().hint("Enter password").input().rounded();
        TF_Pass2 = new Password().hint("Re-enter password").input().rounded();

        l_Message = new Label(" ").size12();

        pbar = new JProgressBar();
        // Gives the bar fully rounded ends; it stays hidden until setBusy shows it during
        // registration.
        pbar.putClientProperty("FlatLaf.style", "arc:999");
        pbar.setVisible(false);

        btnSave   = new Button("Register").primary().contained().medium().bold();
        btnSignin = new Button("Sign in").ghost().medium();

        /* Frame */
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/app/res/ics/icon.png")).getImage());
        setMinimumSize(new Dimension(620, 720));
        setPreferredSize(new Dimension(620, 720));
        // A single growing cell, so the fixed-size card sits centred in whatever space the frame
        // has.
        getContentPane().setLayout(new MigLayout("fill, insets 24", "[grow]", "[grow]"));

        /* Card layout */
        card.setLayout(new MigLayout("wrap 2, fillx, insets 24, gapx 12, gapy 8", "[grow][grow]"));
        card.putClientProperty("FlatLaf.style", "arc:12");

        /* Message */
        l_Message.flatStyle("font:-1; foreground: $Label.disabledForeground");

        /* Actions */
        btnSave.flatStyle("arc:12");
        btnSave.addActionListener(this::btnSaveActionPerformed);

        btnSignin.flatStyle("arc:12");
        btnSignin.addActionListener(this::btnSigninActionPerformed);

        // Pressing Enter in any field triggers Register.
        getRootPane().setDefaultButton(btnSave);

        /* ---------- Assemble ---------- */
        card.add(title, "span 2, growx, gaptop 2");
        card.add(subtitle, "span 2, growx, gapbottom 8");
        card.add(headerSeparator, "span 2, growx, gapbottom 10");

        card.add(nameLabel, "span 2, gapbottom 2");
        card.add(TF_Name, "span 2, growx, gaptop 0");

        card.add(emailLabel, "span 2, gaptop 6, gapbottom 2");
        card.add(TF_Email, "span 2, growx, gaptop 0");

        card.add(phoneLabel, "span 2, gaptop 6, gapbottom 2");
        card.add(TF_Phone, "span 2, growx, gaptop 0");

        card.add(passLabel, "gaptop 6, gapbottom 2");
        card.add(confirmPassLabel, "gaptop 6, gapbottom 2");

        card.add(TF_Pass1, "growx, gaptop 0");
        card.add(TF_Pass2, "growx, gaptop 0");

        card.add(l_Message, "span 2, growx, gaptop 8");
        card.add(pbar, "span 2, growx");

        card.add(btnSave, "span 2, growx, gaptop 8");
        card.add(btnSignin, "span 2, growx");

        getContentPane().add(card, "alignx center, aligny center");

        pack();
        // Passing null centres the packed frame on the screen.
        setLocationRelativeTo(null);
    }

    private void btnSaveActionPerformed(ActionEvent evt) {
        // Runs the remote calls off the event thread so the window keeps repainting.
        // setBusy(false) follows whichever return path saveUser takes, including a failed
        // validation.
        Thread worker = new Thread(() -> {
            setBusy(true);
            saveUser();
            setBusy(false);
        }, "signup-worker");
        worker.start();
    }

    private void setBusy(boolean busy) {
        // Queued onto the event thread because the worker calls it. Both buttons stay disabled
        // while busy, so neither a second registration nor a switch to sign-in can start in the
        // middle of a save.
        SwingUtilities.invokeLater(() -> {
            btnSave.setEnabled(!busy);
            btnSignin.setEnabled(!busy);
            pbar.setVisible(busy);
            pbar.setIndeterminate(busy);
        });
    }

    private void btnSigninActionPerformed(ActionEvent evt) {
        // The signup frame is only hidden, not disposed, so its field contents remain if it is
        // shown again.
        new User__Signin(recheck).setVisible(true);
        setVisible(false);
    }

    /**
     * Checks run in order and stop at the first failure, which is shown as an error and returns
     * false. The email pattern only needs some text on each side of an '@', so 'a@b' passes and
     * 'ab' fails. The phone must be at least ten characters, with no check on which characters
     * they are. Only the first password's length is checked; the match test then compares both
     * password fields.
     */
    private boolean savable(FS_Clients contact) {
        if (contact.getName().isEmpty()) {
            msg.setErrText("Name cannot be Empty");
            return false;
        }
        if (!contact.getEmail().matches("^(.+)@(.+)$")) {
            msg.setErrText("Please enter a valid email");
            return false;
        }
        if (contact.getPhoneNo().isEmpty()) {
            msg.setErrText("Please enter a valid phone no.");
            return false;
        }
        if (contact.getPhoneNo().length() < 10) {
            msg.setErrText("Please enter a valid phone no.");
            return false;
        }
        if (contact.getPassword().length() < 6) {
            msg.setErrText("Password must have at least six characters.");
            return false;
        }
        if (!new String(TF_Pass1.getPassword()).equals(new String(TF_Pass2.getPassword()))) {
            msg.setErrText("Password does not match.");
            return false;
        }
        return true;
    }

    /**
     * Builds the contact from the form. The name is upper-cased but not trimmed, email and phone
     * are lower-cased and trimmed, and the password comes from the first field. No remote call is
     * made unless savable passes.
     */
    private void saveUser() {
        FS_Clients contact = new FS_Clients();
        contact.setName(TF_Name.getText().toUpperCase());
        contact.setEmail(TF_Email.getText().toLowerCase().trim());
        contact.setPhoneNo(TF_Phone.getText().toLowerCase().trim());
        contact.setPassword(new String(TF_Pass1.getPassword()));
        if (!savable(contact)) {
            return;
        }
        msg.setInfoText("Please wait while registering..");
        CRM__ClientLoader cloader = new CRM__ClientLoader();

        // Phone is checked before email, so a form whose phone and email are both taken reports
        // only the phone. Each early return leaves its error message showing.
        boolean phoneNoExist = cloader.phoneNoExists(contact.getPhoneNo());
        if (phoneNoExist) {
            msg.setErrText("Phone No already registered.");
            return;
        }
        boolean emailExists = cloader.emailIdExists(contact.getEmail());
        if (emailExists) {
            msg.setErrText("Email already registered.");
            return;
        }
        String clientId = new CRM__Contacts_Save().saveClient(contact);
        // An empty id from the save is the failure signal.
        if (clientId.isEmpty()) {
            msg.setErrText("Error in registration");
        } else {
            // The client is fetched back by id, and the returned record supplies the id and serial
            // number that saveToLocal stores. If the fetched id is empty, nothing further happens
            // and the wait message stays.
            FS_Clients newClient = new CRM__ClientLoader().pullClient(clientId);
            if (!newClient.getId().isEmpty()) {
                saveToLocal(newClient);
            }
        }
    }

    private void saveToLocal(FS_Clients contact) {
        // Both the admin id and the user id are set to the new client id before the local insert,
        // and they stay set even if the insert adds no row.
        Application.FS_ADMIN_ID = contact.getId();
        Application.FS_USER_ID = contact.getId();
        SQLiteUsers user = new SQLiteUsers();
        user.setId(contact.getId());
        user.setSlNo(contact.getSlNo());
        user.setName(contact.getName());
        user.setPhoneNo(contact.getPhoneNo());
        user.setEmail(contact.getEmail());
        user.setPassword(contact.getPassword());
        user.setCreateOn(System.currentTimeMillis());

        // Notify, recheck and hiding happen only when the insert reports at least one row;
        // otherwise the window stays open with the wait message.
        int rows = new SQLiteUser_Save().insert(user);
        if (rows > 0) {
            new CRM__Notify().notifyUserRegistration(contact);
            recheck.recheck();
            setVisible(false);
        }
    }
}
