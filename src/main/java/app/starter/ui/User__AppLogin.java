/*
 * Shows an undecorated sign-in window and, once it is built, makes sure the local user store has
 * users to sign in against. A background count of stored users picks the path. With none, users
 * and the company are fetched in the background and saved, and the count runs again. With some,
 * the last signed-in name is put into the name field. The Login button checks the typed name and
 * password against the store on the event thread, fills the Application globals, saves the name to
 * a text file, records a login and hands control to the subclass through onLoginSuccess.
 */
package app.starter.ui;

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
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;

import styles.TF;

/**
 * Subclasses supply the logo through setSoftLogo and the next step after sign-in through
 * onLoginSuccess.
 */
public abstract class User__AppLogin extends JFrame {

    /**
     * The components must exist before LoadDefault runs, because the user check it starts writes
     * to L_Message and TF_UserName.
     */
    public User__AppLogin() {
        initComponents();
        LoadDefault();
    }

    /**
     * setSoftLogo is called from this constructor chain, so it runs before the subclass
     * constructor body and must not rely on subclass fields being assigned yet.
     */
    private void LoadDefault() {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setIconImage(new ImageIcon(this.getClass().getResource("/app/res/ics/icon.png")).getImage());
        setSoftLogo();
        checkUser();
    }

    /**
     * The count is read off the event thread, and done() then runs back on it. A count of zero
     * starts pullUser, and any other count loads the remembered user name. If the count fails,
     * only a console line is printed and the window keeps its current message.
     */
    private void checkUser() {
        SwingWorker<Integer, Integer> task = new SwingWorker<Integer, Integer>() {
            @Override
            protected Integer doInBackground() throws Exception {
                return new UserLoader().getUserCount();
            }

            @Override
            protected void done() {
                try {
                    int userCount = get();
                    if (userCount == 0) {
                        // The message is shown before the fetch starts, so it stays on screen
                        // while the users load.
                        showMessage("No users found", true);                        
                        pullUser();
                    } else {
                        // readFile may seed the file from sqUser, which only pullUser fills.
                        readFile();
                        showMessage(userCount + " Users", false);
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error: User__AppLogin::checkUser : " + ex.toString());
                }
            }
        };
        task.execute();
    }
    
    /**
     * All four loads run in one background task and write the shared fields that done() then
     * reads. The company lookup needs the id from the default SQLite company, so that line must
     * come after the one that loads sqCompany.
     */
    private void pullUser() {
        SwingWorker <Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                sqUser = new SQLiteUser_Loadr().getUser();
                sqCompany = new SQLiteCompany_Loadr().getDefaultCompany();
                usrList   = new Pull_Users().getUsers();
                company = new CRM__CompanyLoader().getCompany(sqCompany.getId());
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows any exception from doInBackground, so a failed load shows an
                // error and returns before anything is saved.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    System.out.println("Error: User__AppLogin::pullUser : " + ex.toString());
                    showMessage("Unable to load users", true);
                    return;
                }
                // The company is saved and made the current Application company before the users
                // are saved.
                saveCompany();
                saveUser();
            }
            
        };
        task.execute();
    }
    
    /**
     * When at least one user was fetched, the list is saved and checkUser runs again, so the count
     * is read back from the store. A count above zero then takes the readFile path. An empty list
     * only shows a message, and nothing more is loaded.
     */
    private void saveUser() {
        if(usrList.size() > 0) {
            showMessage(usrList.size() + " users found", true);
            new User_Save().save(usrList);
            checkUser();
        } else {
            showMessage("No users found for this company", true);
        }
    }

    private void saveCompany() {
        // Stores the fetched company and also sets it as the app-wide current company.
        new Company_Save().save(company);
        Application.setCompany(company);        
    }
    
    /**
     * The background step returns at once, so all this does is run checkUser again from done().
     */
    private void insertDefault() {
        SwingWorker <Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                return null;
            }

            @Override
            protected void done() {
                checkUser();
            }
            
        };
        task.execute();
    }

    /**
     * Uses invokeLater, so it can be called from background threads as well as from the event
     * thread. Errors show in red and other messages in black.
     */
    private void showMessage(String msg, boolean isError) {
        SwingUtilities.invokeLater(() -> {
            L_Message.setText(msg);
            L_Message.setForeground(isError ? Color.red : Color.BLACK);
        });
    }

    /**
     * Builds a three-part grid inside jPanel1. jPanel4 holds the logo in column 0 across two rows.
     * jPanel2 holds the header in column 1, row 0. jPanel3 holds the form and message in column 1,
     * row 1.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        l_Logo = new JLabel();
        jPanel2 = new JPanel();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        jSeparator1 = new JSeparator();
        jPanel3 = new JPanel();
        jPanel5 = new JPanel();
        jLabel13 = new JLabel();
        TF_UserName = new TF().TF2();
        jLabel14 = new JLabel();
        TF_Password = new JPasswordField();
        jPanel6 = new JPanel();
        Btn_Login = new JButton();
        Btn_Cancel = new JButton();
        jCheckBox1 = new JCheckBox();
        L_Message = new JLabel();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // With no title bar, the [x] label and the Cancel button are the on-screen ways to close
        // the window.
        setUndecorated(true);
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setLayout(new GridBagLayout());

        jPanel4.setBackground(new Color(0, 102, 102));
        jPanel4.setLayout(new GridBagLayout());

        l_Logo.setIcon(new ImageIcon(getClass().getResource("/app/res/ics/pubapp.png"))); // NOI18N
        l_Logo.setBorder(BorderFactory.createEtchedBorder());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel4.add(l_Logo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jPanel4, gridBagConstraints);

        jPanel2.setLayout(new GridBagLayout());

        jLabel3.setFont(new Font("Tahoma", 0, 22)); // NOI18N
        jLabel3.setForeground(new Color(0, 102, 102));
        // The heading sits in row 1 of jPanel2, below the [x] label in row 0 and above the
        // separator in row 2.
        jLabel3.setText("SIGN IN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel3, gridBagConstraints);

        jLabel2.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("[x]");
        jLabel2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        jSeparator1.setForeground(new Color(204, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(jSeparator1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        jPanel1.add(jPanel2, gridBagConstraints);

        jPanel3.setLayout(new GridBagLayout());

        // In jPanel5 the labels sit in column 0 and the fields in column 1, on rows 1 and 2. The
        // button row jPanel6 spans both columns on row 3.
        jPanel5.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.setLayout(new GridBagLayout());

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel13.setText(" Email/Phone");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel5.add(jLabel13, gridBagConstraints);

        TF_UserName.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Pressing Enter in the name field only moves focus to the password field.
        TF_UserName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TF_UserNameActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel5.add(TF_UserName, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel14.setText(" Password");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel5.add(jLabel14, gridBagConstraints);

        TF_Password.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        // The password field turns light gray while it has focus and white when focus leaves it.
        TF_Password.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                TF_PasswordFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                TF_PasswordFocusLost(evt);
            }
        });
        // Pressing Enter in the password field moves focus to the Login button. It does not start
        // a login.
        TF_Password.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TF_PasswordActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel5.add(TF_Password, gridBagConstraints);

        jPanel6.setLayout(new GridBagLayout());

        Btn_Login.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        Btn_Login.setText("Login");
        Btn_Login.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        Btn_Login.setContentAreaFilled(false);
        Btn_Login.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Btn_LoginActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel6.add(Btn_Login, gridBagConstraints);

        Btn_Cancel.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        Btn_Cancel.setText("Cancel");
        Btn_Cancel.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        Btn_Cancel.setContentAreaFilled(false);
        Btn_Cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Btn_CancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel6.add(Btn_Cancel, gridBagConstraints);

        // The box is checked and disabled, and no code reads it. remember() runs after every
        // password match no matter what it shows.
        jCheckBox1.setSelected(true);
        jCheckBox1.setText("Remember");
        jCheckBox1.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The check box has weight 1.0 in column 0, so it takes the spare width and pushes both
        // buttons to the right.
        jPanel6.add(jCheckBox1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        jPanel5.add(jPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 15, 15, 15);
        jPanel3.add(jPanel5, gridBagConstraints);

        L_Message.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        L_Message.setForeground(new Color(0, 102, 102));
        // This starting text stays until the user check or a login attempt replaces it.
        L_Message.setText("Press ESC to close");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 10, 10);
        jPanel3.add(L_Message, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        jPanel1.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        // A fixed 700 by 320 window, centred on screen because null is passed.
        setSize(new Dimension(700, 320));
        setLocationRelativeTo(null);
    }

    /**
     * Exits the whole JVM, not just this window.
     */
    private void Btn_CancelActionPerformed(ActionEvent evt) {
        System.exit(0);
    }

    private void jLabel2MouseClicked(MouseEvent evt) {
        System.exit(0);
    }

    /**
     * The buttons are disabled and the label text changed first. Login is then queued with
     * invokeLater, so these changes can be repainted before the lookup runs on the event thread.
     * The buttons are enabled again after Login returns, whether it succeeds or fails.
     */
    private void Btn_LoginActionPerformed(ActionEvent evt) {
        Btn_Login.setEnabled(false);
        Btn_Cancel.setEnabled(false);
        Btn_Login.setText("Please wait");
        L_Message.setText("Checking user...");
        TF_UserName.grabFocus();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Login();
                Btn_Login.setEnabled(true);
                Btn_Cancel.setEnabled(true);
                Btn_Login.setText("Login");
            }
        });
    }

    private void TF_UserNameActionPerformed(ActionEvent evt) {
        TF_Password.grabFocus();
    }

    private void TF_PasswordActionPerformed(ActionEvent evt) {
        Btn_Login.grabFocus();
    }

    private void TF_PasswordFocusGained(FocusEvent evt) {
        TF_Password.setBackground(Color.lightGray);
    }

    private void TF_PasswordFocusLost(FocusEvent evt) {
        TF_Password.setBackground(Color.white);
    }

    /**
     * The colour is set to red first, so both failure messages appear in red. getForSignin must
     * return a user object with a non-null id. An empty id means no user has that name. The typed
     * password is compared with the stored one as a plain string equality. Only on a match are the
     * Application globals set and the name written to file.
     */
    private boolean canProceed() {
        L_Message.setForeground(Color.red);
        
        boolean can = true;
        
        user = new UserLoader().getForSignin(TF_UserName.getText());
        
        if (user.getId().isEmpty()) {
            L_Message.setText("User name not found.");
            can = false;
        } else {
            String passWord = String.valueOf(TF_Password.getPassword());
            if (!user.getPassword().equals(passWord)) {
                L_Message.setText("Incorrect password");
                can = false;
            } else {                
                Application.setAppUser(user);
                // USER_ID and DORDATIX_USER_ID both take getContSlNo, while FS_USER_ID takes
                // getContactId.
                Application.USER_ID     = user.getContSlNo();
                Application.USERNAME    = user.getContactName();
                Application.ACCESS      = user.getAccess();
                Application.DORDATIX_USER_ID = user.getContSlNo();
                Application.FS_USER_ID  = user.getContactId();               
                System.out.println("USR_ID: " + Application.FS_USER_ID);
                System.out.println("ACCESS: " + Application.ACCESS);
                remember();
            }
        }
        return can;
    }

    
    /**
     * When canProceed returns true, the user id is non-empty, so the length check here always
     * passes. The login record is written before onLoginSuccess runs, and the window is hidden
     * after it returns.
     */
    private void Login() {
        if (!canProceed()) {
            return;
        }
        L_Message.setForeground(Color.BLACK);
        L_Message.setText("Signing in...");
        
        if (user.getId().length() > 0) {
            new LoginHistory_Save().insert();                        
            onLoginSuccess();
            setVisible(false);            
        }
    }
    
    /**
     * The file path is relative, so it resolves against the working directory. The file is
     * overwritten with the typed name. If the file cannot be created or written, the error is
     * logged, and sign-in goes on anyway.
     */
    private void remember() {
        String userName = TF_UserName.getText();
        File file = new File(FILENAME);	
        try {                
            if(!file.exists()) {
                file.createNewFile();
            }
            FileUtils.writeStringToFile(file, userName);            
        } catch (IOException ex) {
            Logger.getLogger(User__AppLogin.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * On the first run the file is created and seeded with the phone number of the SQLite user,
     * which is also put into the name field. Later runs read the whole file back as the name,
     * including any line break it contains.
     */
    private void readFile() {                
        File file = new File(FILENAME);
        try {
            if(!file.exists()) {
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
     * Called on the event thread after a login is recorded and before this window is hidden.
     */
    public abstract void onLoginSuccess();    
    /**
     * Called from LoadDefault while the constructor is still running, after the components exist.
     */
    public abstract void setSoftLogo();
    // Variables declaration - do not modify                     
    private JButton Btn_Cancel;
    private JButton Btn_Login;
    private JLabel L_Message;
    private JPasswordField TF_Password;
    private JTextField TF_UserName;
    private JCheckBox jCheckBox1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JSeparator jSeparator1;
    private JLabel l_Logo;

    /**
     * Gives subclasses the logo label, so setSoftLogo can change its icon.
     */
    public JLabel getL_SoftLogo() {
        return l_Logo;
    }
    
    /**
     * Set by canProceed on each attempt, and read by Login only after canProceed has returned
     * true.
     */
    AppUsers user;
    String FILENAME = "info/files/soft_user.txt";
    /**
     * Replaced as a whole by pullUser, and read by saveUser.
     */
    ArrayList <AppUsers> usrList = new ArrayList<>();
    AppCompany company = new AppCompany();
    SQLiteCompany sqCompany = new SQLiteCompany();
    /**
     * Stays at its default value unless pullUser has run in this session.
     */
    SQLiteUsers sqUser = new SQLiteUsers();
    // End of variables declaration                   
}
