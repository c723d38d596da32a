/*
 * Runs the sign-in window for an existing installation and, when the local user table is empty,
 * first seeds it from the CRM service. On start, a background count of users decides the path. A
 * count of zero triggers pullUser, which loads the local user and default company, fetches users
 * and that company remotely, saves both and counts again. Otherwise the remembered login name is
 * filled in. Login copies the fields on the event dispatch thread, then checks credentials on a
 * worker thread, fills the Application session fields, records the login and calls the subclass's
 * onLoginSuccess.
 */
package app.starter.ui25;

import app.http.crm.req.CRM__CompanyLoader;
import app.http.crm.req.Pull_Users;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.Company_Save;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteUser_Loadr;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;
import com.dordatix.desktop.user.db.LoginHistory_Save;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.db.User_Save;
import com.dordatix.desktop.user.models.AppUsers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.Label;
import px.ui25.comps.Password;
import px.ui25.comps.TextField;

public abstract class User__AppLogin extends JFrame {

    /**
     * initComponents must precede LoadDefault, since checkUser and its callbacks write to
     * L_Message and TF_UserName.
     */
    public User__AppLogin() {
        initComponents();
        LoadDefault();
    }

    private void LoadDefault() {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/app/res/ics/icon.png")).getImage());
        checkUser();
        setWinAction();
    }

    private void checkUser() {
        SwingWorker<Integer, Integer> task = new SwingWorker<>() {
            @Override
            protected Integer doInBackground() throws Exception {
                // Runs off the event dispatch thread; done() below runs back on it, so it may
                // touch components directly.
                return new UserLoader().getUserCount();
            }

            @Override
            protected void done() {
                try {
                    int userCount = get();
                    if (userCount == 0) {
                        showMessage("No users found", true);
                        pullUser();
                    } else {
                        // readFile can set TF_UserName here because done() runs on the event
                        // dispatch thread.
                        readFile();
                        showMessage("Ready to sign in", false);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    // A failed count only prints; the message label keeps its previous text and no
                    // further step runs.
                    System.out.println("Error: User__AppLogin::checkUser : " + ex);
                }
            }
        };
        task.execute();
    }

    private void pullUser() {
        SwingWorker<Void, Void> task = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                // These shared fields are written here on the worker thread and read by done(),
                // saveCompany, saveUser and readFile after get() returns. sqCompany's id selects
                // which company the CRM lookup returns.
                sqUser = new SQLiteUser_Loadr().getUser();
                sqCompany = new SQLiteCompany_Loadr().getDefaultCompany();
                usrList = new Pull_Users().getUsers();
                company = new CRM__CompanyLoader()
                        .getCompany(sqCompany.getId());
                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error: User__AppLogin::pullUser : " + ex);
                    // On any failure nothing is saved; the user can retry through the F5 binding
                    // from setWinAction.
                    showMessage("Unable to pull users. Press F5 to retry", true);
                    return;
                }
                // The company is saved and set on Application before the users are saved, and then
                // checkUser recounts. With an empty list, saveUser's insertDefault path schedules
                // that recount instead.
                saveCompany();
                saveUser();
                if (usrList.size() > 0) {
                    checkUser();
                }
            }
        };
        task.execute();
    }

    private void saveUser() {

        // With a non-empty list, for example 3 users, this shows "3 users found" in red (isError
        // is true) and stores them. With none, the message reads "0 No users found. Retrying..".
        if (usrList.size() > 0) {
            showMessage(usrList.size() + " users found", true);
            new User_Save().save(usrList);
        } else {
            showMessage(usrList.size() + " No users found. Retrying..", true);
            insertDefault();
        }
    }

    private void saveCompany() {
        new Company_Save().save(company);
        Application.setCompany(company);
    }

    /**
     * Its background step does nothing, so the only effect is to run checkUser again after a trip
     * through the worker; if the count is still zero, that starts another pull.
     */
    private void insertDefault() {
        SwingWorker<Void, Void> task = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                return null;
            }

            @Override
            protected void done() {
                User__AppLogin.this.checkUser();
            }
        };
        task.execute();
    }

    /**
     * Can be called from any thread, since the label update is queued onto the event dispatch
     * thread. isError picks red, otherwise teal RGB(0,102,102).
     */
    private void showMessage(String msg, boolean isError) {
        SwingUtilities.invokeLater(() -> {
            L_Message.setText(msg);
            L_Message.setForeground(isError ? Color.red : new Color(0, 102, 102));
        });
    }

    private void setWinAction() {
        KeyStroke f5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false);
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes both keys work whichever component inside this
        // frame has focus.
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(f5, "f5");
        getRootPane().getActionMap().put("f5", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // F5 starts a fresh pull even when users already exist, overwriting the shared
                // fields and saving again.
                User__AppLogin.this.pullUser();
            }
        });

        KeyStroke esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(esc, "esc");
        getRootPane().getActionMap().put("esc", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
    }

    private void initComponents() {

        Card card = new Card().size(360, 420).round().bordered();
        Label title = new Label("SIGN IN").title().horizontalAlignment(JLabel.CENTER);
        Label subtitle = new Label("Use your account credentials to continue").subtitle2().horizontalAlignment(JLabel.CENTER);
        JSeparator headerSeparator = new JSeparator();
        Label userLabel = new Label("Email / Phone").inputLabel();
        Label passLabel = new Label("Password").inputLabel();

        TF_UserName = new TextField().hint("Email or phone").input().rounded();
        TF_UserName.addActionListener(this::TF_UserNameActionPerformed);

        TF_Password = new Password().hint("Password").input().rounded();
        TF_Password.addActionListener(this::TF_PasswordActionPerformed);

        Btn_Login = new Button("Login").primary().contained().medium().bold().flatStyle("arc:12");
        Btn_Login.addActionListener(this::Btn_LoginActionPerformed);

        Btn_Cancel = new Button("Exit").ghost().medium().flatStyle("arc:12");
        Btn_Cancel.addActionListener(this::Btn_CancelActionPerformed);

        L_Message = new Label("Press ESC to close").size12().center().info();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().setLayout(new MigLayout("fill, insets 24", "[grow]", "[grow]"));
        setMinimumSize(new Dimension(500, 560));
        setPreferredSize(new Dimension(500, 560));

        card.setLayout(new MigLayout("wrap 1, fillx, insets 28 30 24 30, align center center, gapy 8", "[grow]"));
        card.putClientProperty("FlatLaf.style", "arc:28");
        card.add(title, "growx, gaptop 2");
        card.add(subtitle, "growx, gapbottom 8");
        card.add(headerSeparator, "growx, gapbottom 10");
        card.add(userLabel, "gapbottom 2");
        card.add(TF_UserName, "growx, gaptop 0");
        card.add(passLabel, "gaptop 6, gapbottom 2");
        card.add(TF_Password, "growx, gaptop 0");
        card.add(L_Message, "growx, gaptop 8");
        // wrap 1 stacks every component in a single column; split 2 here puts Login and Exit side
        // by side at half width each.
        card.add(Btn_Login, "split 2, growx, gaptop 8, w 50%");
        card.add(Btn_Cancel, "growx, w 50%");

        getContentPane().add(card, "alignx center, aligny center");
        getRootPane().setDefaultButton(Btn_Login);

        pack();
        setLocationRelativeTo(null);
    }

    private void Btn_CancelActionPerformed(ActionEvent evt) {
        System.exit(0);
    }

    private void Btn_LoginActionPerformed(ActionEvent evt) {
        // The field values are copied here on the event dispatch thread, so the worker never reads
        // the Swing components.
        signinName = TF_UserName.getText();
        signinPass = String.valueOf(TF_Password.getPassword());
        new Thread(() -> {
            setBusy(true);
            showMessage("Checking user...", false);
            Login();
            // setBusy(false) runs whatever the outcome, including after a successful login has
            // queued the frame to hide.
            setBusy(false);
        }, "signin-worker").start();
    }

    private void setBusy(boolean busy) {
        SwingUtilities.invokeLater(() -> {
            Btn_Login.setEnabled(!busy);
            Btn_Cancel.setEnabled(!busy);
            Btn_Login.setText(busy ? "Please wait..." : "Login");
        });
    }

    private void TF_UserNameActionPerformed(ActionEvent evt) {
        TF_Password.grabFocus();
    }

    private void TF_PasswordActionPerformed(ActionEvent evt) {
        Btn_Login.grabFocus();
    }

    AppUsers user;
    private String signinName = "";
    private String signinPass = "";

    /**
     * Besides checking, this performs the sign-in side effects: on a match it loads the
     * Application session fields and saves the name through remember(). An empty id from
     * getForSignin means no such user, and the password is compared by exact, case-sensitive
     * equality.
     */
    private boolean canProceed() {
        // Pre-sets red because both messages below are errors; showMessage then sets the colour
        // again.
        SwingUtilities.invokeLater(() -> L_Message.setForeground(Color.red));
        boolean can = true;
        user = new UserLoader().getForSignin(signinName);
        if (user.getId().isEmpty()) {
            showMessage("User name not found.", true);
            can = false;
        } else {
            String passWord = signinPass;
            if (!user.getPassword().equals(passWord)) {
                showMessage("Incorrect password", true);
                can = false;
            } else {
                Application.setAppUser(user);
                // USER_ID and DORDATIX_USER_ID both receive getContSlNo, while FS_USER_ID takes
                // getContactId.
                Application.USER_ID = user.getContSlNo();
                Application.USERNAME = user.getContactName();
                Application.ACCESS = user.getAccess();
                Application.DORDATIX_USER_ID = user.getContSlNo();
                Application.FS_USER_ID = user.getContactId();
                System.out.println("USR_ID: " + Application.FS_USER_ID);
                System.out.println("ACCESS: " + Application.ACCESS);
                remember();
            }
        }
        return can;
    }

    /**
     * Runs on the signin-worker thread, so onLoginSuccess is called off the event dispatch thread;
     * any Swing work in an implementation has to be handed over with invokeLater.
     */
    private void Login() {
        if (!canProceed()) {
            return;
        }

        SwingUtilities.invokeLater(() -> {
            L_Message.setForeground(Color.BLACK);
            L_Message.setText("Signing in...");
        });

        // Repeats the id check from canProceed; a true result there already means the id is
        // non-empty.
        if (user.getId().length() > 0) {
            // The history record is inserted before onLoginSuccess, and hiding the frame is only
            // queued after onLoginSuccess returns.
            new LoginHistory_Save().insert();
            onLoginSuccess();
            SwingUtilities.invokeLater(() -> setVisible(false));
        }
    }

    /**
     * Overwrites the whole file with the last successful login name, so readFile pre-fills it on
     * the next start.
     */
    private void remember() {
        String userName = signinName;
        File file = new File(FILENAME);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileUtils.writeStringToFile(file, userName);
        } catch (IOException ex) {
            Logger.getLogger(User__AppLogin.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * With no remembered file, this creates one and seeds it with sqUser's phone number. sqUser
     * holds the value pullUser loaded, or a fresh SQLiteUsers when no pull has run. Otherwise the
     * file's full contents go into the field unchanged.
     */
    private void readFile() {
        File file = new File(FILENAME);
        try {
            if (!file.exists()) {
                file.createNewFile();
                FileUtils.writeStringToFile(file, sqUser.getPhoneNo());
                TF_UserName.setText(sqUser.getPhoneNo());
            } else {
                String str = FileUtils.readFileToString(new File(FILENAME));
                TF_UserName.setText(str);
            }
        } catch (IOException ex) {
            Logger.getLogger(User__AppLogin.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Called on the signin-worker thread after a successful credential check and the history
     * insert.
     */
    public abstract void onLoginSuccess();

    public abstract void setSoftLogo();

    private Button Btn_Cancel;
    private Button Btn_Login;
    private Label L_Message;
    private Password TF_Password;

    private JLabel l_Logo = new JLabel();
    /**
     * A relative path, resolved against the process working directory and shared by remember and
     * readFile.
     */
    String FILENAME = "info/files/soft_user.txt";

    public JLabel getL_SoftLogo() {
        return l_Logo;
    }

    private TextField TF_UserName;
    ArrayList<AppUsers> usrList = new ArrayList<>();
    AppCompany company = new AppCompany();
    SQLiteCompany sqCompany = new SQLiteCompany();
    SQLiteUsers sqUser = new SQLiteUsers();
}
