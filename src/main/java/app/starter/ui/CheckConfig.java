/*
 * Shows a startup frame while a background task checks the local SQLite store, loads the stored
 * user and the default company, and connects to the database server. Subclasses supply the
 * branding and the branch handlers as abstract hooks. The chain stops at the first missing piece:
 * it calls onUserNotFound, onCompanyNotFound or onDatabaseNotFound and hides the frame. On success
 * it calls checkDatabase, loadData and showGui in that order. Along the way it writes the user ids
 * into static fields of Application.
 */
package app.starter.ui;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbServer;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteDbCheck;
import com.dordatix.desktop.sqlitedb.db.SQLiteUser_Loadr;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;

import dev.jalviren.util.DetectFiscalYear;

import java.awt.Rectangle;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Subclasses must implement every hook. All hooks except setLogo and setAppName run on the worker
 * thread, not on the Swing event thread.
 */
public abstract class CheckConfig extends javax.swing.JFrame {

    /**
     * initComponents must come first, because load and the hooks it calls use l_Message, progress
     * and the logo label.
     */
    public CheckConfig() {
        initComponents();
        load();
    }

    private void load() {

        ImageIcon ico = new ImageIcon(getClass().getResource(Application.APPLICATION_ICON));
        this.setIconImage(ico.getImage());
        // Caps the maximized frame at 450 by 350 pixels.
        this.setMaximizedBounds(new Rectangle(450, 350));
        // These hooks run inside this constructor, so a subclass's own field initializers have not
        // run yet when they are called.
        setAppName();
        setLogo();
        // Only RuntimeException is caught, including a NullPointerException from a missing user or
        // company field. Its message is then shown on the label.
        Runnable r = () -> {
            try {
                readSQLiteDatabase();
            } catch (RuntimeException e) {
                e.printStackTrace();
                setMessage("Error: " + e.getMessage());
            }
        };
        // The two-second delay lets the frame show first. Every later step runs on this single
        // scheduler thread.
        Executors.newSingleThreadScheduledExecutor().
                schedule(r, 2, TimeUnit.SECONDS);
    }

    abstract public void setLogo();

    abstract public void setAppName();

    /**
     * Called when the stored user has an empty id; the frame is hidden after it returns.
     */
    abstract public void onUserNotFound();

    abstract public void onCompanyNotFound();

    abstract public void onDatabaseNotFound();

    /**
     * Called only after DbServer.connect returns, followed by loadData and then showGui.
     */
    abstract public void checkDatabase();

    abstract public void loadData();

    abstract public void showGui();

    private void readSQLiteDatabase() {

        SQLiteDbCheck st = new SQLiteDbCheck();
        // The store check runs before the user is read.
        st.checkDb();
        SQLiteUsers user = new SQLiteUser_Loadr().getUser();
        // An empty id means no user is stored; a null id throws and ends the run through the catch
        // in load.
        if (user.getId().isEmpty()) {
            onUserNotFound();
            setVisible(false);
        } else {
            // The serial number goes to DORDATIX_USER_ID. The same id is used for both the admin
            // and the user field.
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

        // An empty company id is treated as no default company.
        if (!company.getCompanyId().isEmpty()) {
            // The company is applied before StartServer, so the server connection comes after the
            // company data is set.
            loadr.setAppData(company);
            StartServer();
        } else {
            onCompanyNotFound();
            setVisible(false);
        }
    }

    public void StartServer() {
        DetectFiscalYear dfy = new DetectFiscalYear();
        if (dfy.DatabaseExist()) {

            l_Message.setText("Starting server...");
            // The bar moves to 35 before connecting and to 50 after; the rest of the progress is
            // left to the hooks through setProgress.
            progress.setValue(35);
            DbServer.connect(Application.DATABASE_HOST);
            l_Message.setText("Server Started...");
            // This text replaces the previous one right away.
            l_Message.setText("Database found...");
            progress.setValue(50);

            checkDatabase();
            loadData();

            showGui();

        } else {
            // Reached when DetectFiscalYear reports no database.
            onDatabaseNotFound();
            setVisible(false);

        }

    }

    /**
     * These helpers queue their change on the Swing event thread, so the worker thread and the
     * hooks can call them.
     */
    public void hideFrame() {
        SwingUtilities.invokeLater(() -> setVisible(false));
    }

    public void setMessage(String str) {
        SwingUtilities.invokeLater(() -> l_Message.setText(str));
    }

    public void setProgress(int value) {
        SwingUtilities.invokeLater(() -> progress.setValue(value));
    }

    /**
     * Switches the bar between a fixed value and indeterminate animation.
     */
    public void setProgress(boolean indeterminate) {
        SwingUtilities.invokeLater(() -> progress.setIndeterminate(indeterminate));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        l_SoftLogo = new javax.swing.JLabel();
        l_Message = new javax.swing.JLabel();
        progress = new javax.swing.JProgressBar();

        // Closing this frame ends the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel2.setBackground(new java.awt.Color(0, 102, 102));
        jPanel2.setMinimumSize(new java.awt.Dimension(300, 250));
        jPanel2.setPreferredSize(new java.awt.Dimension(300, 250));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBackground(new java.awt.Color(0, 102, 102));
        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.GridBagLayout());

        l_SoftLogo.setBackground(new java.awt.Color(0, 102, 102));
        // The logo image comes from the classpath.
        l_SoftLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/app/res/ics/pubapp.png"))); // NOI18N
        l_SoftLogo.setOpaque(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(l_SoftLogo, gridBagConstraints);

        l_Message.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        l_Message.setForeground(new java.awt.Color(255, 255, 255));
        l_Message.setText("Please wait...");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
        jPanel1.add(l_Message, gridBagConstraints);

        progress.setStringPainted(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel1.add(progress, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        // The 80-pixel insets keep the inner panel away from the outer panel's edges.
        gridBagConstraints.insets = new java.awt.Insets(80, 80, 80, 80);
        jPanel2.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel2, gridBagConstraints);

        // The frame is sized first, then centered on screen by setLocationRelativeTo(null).
        setSize(new java.awt.Dimension(487, 352));
        setLocationRelativeTo(null);
    }// </editor-fold>                        
    // Variables declaration - do not modify                     
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel l_Message;
    private javax.swing.JLabel l_SoftLogo;
    private javax.swing.JProgressBar progress;
    // End of variables declaration                   

    public JLabel getL_SoftLogo() {
        return l_SoftLogo;
    }

    public JLabel getl_Message() {
        return l_Message;
    }

}
