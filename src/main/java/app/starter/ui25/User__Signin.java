/*
 * Signs a user in against the CRM service, copies that account and its companies into the local
 * SQLite store, then hands control back to the ConfigRecheck it was given. The Sign in button runs
 * doLogin on a worker thread. doLogin looks up the contact remotely, compares the password, saves
 * the contact, sends a registration notice, pulls the companies linked to the contact and saves
 * them. Success and most dead ends finish in closeAndRecheck, which runs the recheck and hides
 * this window on the event dispatch thread. Errors stay on screen through msgTxt.
 */
package app.starter.ui25;

import app.http.crm.req.CRM__ClientLoader;
import app.http.crm.req.CRM__Notify;
import app.http.crm.req.CRM__SoftUser_L;
import app.starter.utils.ConfigRecheck;

import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;
import com.dordatix.desktop.sqlitedb.db.SQLiteUser_Save;
import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;
import com.dordatix.desktop.user.models.AppUsers;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.Label;
import px.ui25.comps.Password;
import px.ui25.comps.TextField;

import uiAction.labls.LabelSetter;

public class User__Signin extends JFrame {

    /**
     * initComponents must run before loadDefault, which wraps the L_Message label that
     * initComponents creates.
     */
    public User__Signin(ConfigRecheck recheck) {
        this.recheck = recheck;
        initComponents();
        loadDefault();
    }

    private void loadDefault() {
        msgTxt = new LabelSetter(L_Message);
    }

    private void initComponents() {

        Card card = new Card().size(420, 500).round().bordered();
        Label title = new Label("SIGN IN").title().horizontalAlignment(JLabel.CENTER);
        Label subtitle = new Label("Sign in to continue").subtitle().horizontalAlignment(JLabel.CENTER);
        JSeparator headerSeparator = new JSeparator();
        Label phoneLabel = new Label("Phone / Email").inputLabel();
        Label passwordLabel = new Label("Password").inputLabel();

        tf_Email = new TextField().hint("Phone number or email").input().rounded();
        tf_Password = new Password().hint("Password").input().rounded();
        L_Message = new Label(" ").size12();
        progress = new JProgressBar();
        Btn_Signin = new Button("Sign in").primary().contained().medium().bold();
        Btn_Signin1 = new Button("Create new account").ghost().medium();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/app/res/ics/icon.png")).getImage());
        setMinimumSize(new Dimension(500, 600));
        setPreferredSize(new Dimension(500, 600));
        getContentPane().setLayout(new MigLayout("fill, insets 24", "[grow]", "[grow]"));

        card.setLayout(new MigLayout("wrap 1, fillx, insets 28 30 24 30, gapy 8", "[grow]"));
        card.putClientProperty("FlatLaf.style", "arc:28");
        L_Message.flatStyle("font:-1; foreground: $Label.disabledForeground");
        progress.putClientProperty("FlatLaf.style", "arc:999");
        progress.setVisible(false);
        Btn_Signin.flatStyle("arc:12");
        Btn_Signin.addActionListener(this::Btn_SigninActionPerformed);
        Btn_Signin1.flatStyle("arc:12");
        Btn_Signin1.addActionListener(this::Btn_Signin1ActionPerformed);
        getRootPane().setDefaultButton(Btn_Signin);

        card.add(title, "growx, gaptop 4");
        card.add(subtitle, "growx, gapbottom 8");
        card.add(headerSeparator, "growx, gapbottom 10");
        card.add(phoneLabel, "gaptop 4, gapbottom 2");
        card.add(tf_Email, "growx, gaptop 0");
        card.add(passwordLabel, "gaptop 6, gapbottom 2");
        card.add(tf_Password, "growx, gaptop 0");
        card.add(L_Message, "growx, gaptop 8");
        card.add(progress, "growx");
        card.add(Btn_Signin, "growx, gaptop 10");
        card.add(Btn_Signin1, "growx");

        getContentPane().add(card, "alignx center, aligny center");

        pack();
        setLocationRelativeTo(null);
    }

    private void Btn_SigninActionPerformed(ActionEvent evt) {
        Thread worker = new Thread(() -> {
            setBusy(true);
            // setBusy(false) follows doLogin on every path, re-enabling the buttons even after
            // closeAndRecheck has queued the window to hide.
            doLogin();
            setBusy(false);
        }, "signin-worker");
        worker.start();
    }

    private void Btn_Signin1ActionPerformed(ActionEvent evt) {
        // The signup window receives the same ConfigRecheck, so it can finish with the same
        // recheck.
        new User__Signup(recheck).setVisible(true);
        setVisible(false);
    }

    private void setBusy(boolean busy) {
        SwingUtilities.invokeLater(() -> {
            Btn_Signin.setEnabled(!busy);
            Btn_Signin1.setEnabled(!busy);
            progress.setVisible(busy);
            progress.setIndeterminate(busy);
        });
    }

    private void setInfo(String message) {
        SwingUtilities.invokeLater(() -> msgTxt.setInfoText(message));
    }

    private void setError(String message) {
        SwingUtilities.invokeLater(() -> msgTxt.setErrText(message));
    }

    /**
     * recheck runs before this frame is hidden; both steps are queued together on the event
     * dispatch thread.
     */
    private void closeAndRecheck() {
        SwingUtilities.invokeLater(() -> {
            recheck.recheck();
            setVisible(false);
        });
    }

    private void doLogin() {
        String email = tf_Email.getText().trim().toLowerCase();
        if (email.isEmpty()) {
            setError("Enter phone no or email.");
            return;
        }

        SQLiteUsers contact = new CRM__ClientLoader().getClient(email);
        // A null contact, a null id and an empty id all count as not found.
        if (contact == null || contact.getId() == null || contact.getId().isEmpty()) {
            setError("No email or phone no found.");
            return;
        }

        setInfo("User found...");
        String password = new String(tf_Password.getPassword());
        // An exact, case-sensitive password match; the entered password is not trimmed, unlike the
        // login name.
        if (contact.getPassword().equals(password)) {
            saveContact(contact);
        } else {
            setError("Incorrect password.");
        }
    }

    private void saveContact(SQLiteUsers cont) {
        // When no rows are inserted, the notice and the company pull are skipped and the flow goes
        // straight to the recheck.
        int rows = new SQLiteUser_Save().insert(cont);
        if (rows > 0) {
            new CRM__Notify().notifyUserRegistration(cont);
            pullCompanies(cont.getId());
        } else {
            closeAndRecheck();
        }
    }

    private void pullCompanies(String contactId) {
        setInfo("User found. Checking companies...");
        ArrayList<AppUsers> users = new CRM__SoftUser_L().getCompanies(contactId);
        // For example, 2 companies shows "2 companies found." and saves them, while 0 goes
        // straight to the recheck.
        setInfo(users.size() + " companies found.");
        if (users.size() > 0) {
            saveCompanies(users);
        } else {
            closeAndRecheck();
        }
    }

    private void saveCompanies(ArrayList<AppUsers> users) {
        // When no rows are inserted, the window stays open with the count message and nothing
        // further happens.
        int rows = new SQLiteCompany_Save().insertNew(users);
        if (rows > 0) {
            closeAndRecheck();
        }
    }

    private Button Btn_Signin;
    private Button Btn_Signin1;
    private Label L_Message;
    private Password tf_Password;
    private TextField tf_Email;
    private JProgressBar progress;

    /**
     * Supplied by the caller and passed on to User__Signup; its recheck() is the exit path from
     * this window.
     */
    private ConfigRecheck recheck;
    private LabelSetter msgTxt;
}
