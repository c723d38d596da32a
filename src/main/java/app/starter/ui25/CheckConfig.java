/*
 * Shows a start-up splash frame that checks the local setup before the main program opens. Two
 * seconds after construction, a background thread checks the local SQLite store, then looks up the
 * user, the default company and whether the working database exists. If any of these is missing,
 * the matching not-found hook runs and the frame is hidden, which ends the chain. When all are
 * present, it connects to the database server and calls checkDatabase, loadData and showGui in
 * that order. Subclasses supply the logo, the name and every hook, and the helper methods post
 * their UI updates to the Swing event thread.
 */
package app.starter.ui25;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbServer;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteDbCheck;
import com.dordatix.desktop.sqlitedb.db.SQLiteUser_Loadr;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;

import dev.jalviren.util.DetectFiscalYear;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public abstract class CheckConfig extends JFrame {

    /**
     * Creates new form CheckConfig
     */
    public CheckConfig() {
        // initComponents must come before load, because the scheduled checks write to l_Message
        // and progress.
        initComponents();
        load();

    }

    private void load() {
        ImageIcon ico = new ImageIcon(getClass().getResource("/app/res/ics/icon.png"));
        setIconImage(ico.getImage());
        // Limits the maximized frame to a 450 by 350 rectangle at the origin.
        setMaximizedBounds(new Rectangle(450, 350));
        setAppName();
        setLogo();
        // A RuntimeException from any step is caught and shown in the message label. Otherwise the
        // scheduled task would only store it in its unread Future, and the splash would give no
        // sign of the failure.
        Runnable r = () -> {
            try {
                readSQLiteDatabase();
            } catch (RuntimeException e) {
                e.printStackTrace();
                setMessage("Error: " + e.getMessage());
            }
        };
        // The checks start after a two-second delay and run on the executor's thread, not the
        // Swing event thread, so every hook they call runs on that thread too.
        Executors.newSingleThreadScheduledExecutor().schedule(r, 2, TimeUnit.SECONDS);
    }

    public abstract void setLogo();

    public abstract void setAppName();

    /**
     * Each not-found hook is called on the background thread, just before the frame is hidden.
     */
    public abstract void onUserNotFound();

    public abstract void onCompanyNotFound();

    public abstract void onDatabaseNotFound();

    /**
     * checkDatabase, loadData and showGui run only after DbServer.connect returns, and always in
     * this order.
     */
    public abstract void checkDatabase();

    public abstract void loadData();

    public abstract void showGui();

    private void readSQLiteDatabase() {

        SQLiteDbCheck st = new SQLiteDbCheck();
        st.checkDb();

        SQLiteUsers user = new SQLiteUser_Loadr().getUser();

        // A user whose id is empty is treated as no user at all. Otherwise the same id is stored
        // as both the admin id and the user id, and the serial number becomes the user id, before
        // the company lookup runs.
        if (user.getId().isEmpty()) {
            onUserNotFound();
            setVisible(false);
        } else {
            Application.DORDATIX_USER_ID = user.getSlNo();
            Application.FS_ADMIN_ID = user.getId();
            Application.FS_USER_ID = user.getId();
            System.out.println("Admin: " + Application.FS_ADMIN_ID);
            loadCompanyDetail();
        }

    }

    private void loadCompanyDetail() {
        l_Message.setText("Loading company");
        SQLiteCompany_Loadr loadr = new SQLiteCompany_Loadr();
        SQLiteCompany company = loadr.getDefaultCompany();
        // A company counts as present only when its company id is non-empty. It is then passed to
        // setAppData before the server starts, because StartServer reads
        // Application.DATABASE_HOST.
        if (!company.getCompanyId().isEmpty()) {
            loadr.setAppData(company);
            StartServer();
        } else {
            onCompanyNotFound();
            setVisible(false);
        }
    }

    public void StartServer() {
        DetectFiscalYear dfy = new DetectFiscalYear();
        // DetectFiscalYear decides whether the working database exists, and the server is
        // contacted only when it does. Progress is set to 35 before the connect and to 50 after
        // it.
        if (dfy.DatabaseExist()) {
            l_Message.setText("Starting server...");
            progress.setValue(35);
            DbServer.connect(Application.DATABASE_HOST);
            l_Message.setText("Server Started...");
            // This replaces "Server Started..." straight away, in the same call.
            l_Message.setText("Database found...");
            progress.setValue(50);
            checkDatabase();
            loadData();
            showGui();

        } else {
            onDatabaseNotFound();
            setVisible(false);
        }
    }

    public void hideFrame() {
        // hideFrame, setMessage and both setProgress overloads queue their change on the Swing
        // event thread, so background code such as the start-up task can call them.
        SwingUtilities.invokeLater(() -> {
            setVisible(false);
        });
    }

    public void setMessage(String message) {
        SwingUtilities.invokeLater(() -> {
            l_Message.setText(message);
        });

    }

    public void setProgress(int value) {
        SwingUtilities.invokeLater(() -> {
            progress.setValue(value);
        });
    }

    public void setProgress(boolean indeterminate) {
        SwingUtilities.invokeLater(() -> {
            // Switches the bar between its running indeterminate animation and showing its numeric
            // value.
            progress.setIndeterminate(indeterminate);
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The logo, message and progress bar stack in rows 0-2 of an etched panel. That panel sits
        // in a 300x250 outer panel with 80-pixel margins, and the outer panel fills the frame.
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        l_SoftLogo = new JLabel();
        l_Message = new JLabel();
        progress = new JProgressBar();

        // Closing the splash ends the whole JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        jPanel2.setMinimumSize(new Dimension(300, 250));
        jPanel2.setPreferredSize(new Dimension(300, 250));
        jPanel2.setLayout(new GridBagLayout());

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new GridBagLayout());

        l_SoftLogo.setBackground(new Color(0, 102, 102));
        l_SoftLogo.setIcon(new ImageIcon(getClass().getResource("/app/res/ics/pubapp.png"))); // NOI18N
        l_SoftLogo.setOpaque(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(l_SoftLogo, gridBagConstraints);

        l_Message.setFont(new Font("Tahoma", Font.BOLD, 12)); // NOI18N
        l_Message.setText("Please wait...");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        jPanel1.add(l_Message, gridBagConstraints);

        progress.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        jPanel1.add(progress, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 20;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(80, 80, 80, 80);
        jPanel2.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel2, gridBagConstraints);

        // Sets a fixed starting size of 487x352, and the null argument centres the frame on the
        // screen.
        setSize(new Dimension(487, 352));
        setLocationRelativeTo(null);
    }

    // Variables declaration
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel l_Message;
    private JLabel l_SoftLogo;
    private JProgressBar progress;
    // End of variables declaration

    public JLabel getL_SoftLogo() {
        // Gives subclasses access to the private logo label, for example from setLogo.
        return l_SoftLogo;
    }

    /**
     * @return the l_Message
     */
    public JLabel getl_Message() {
        return l_Message;
    }
}
