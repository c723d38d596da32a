/*
 * Shows a fiscal-year setup window and hands the actual database creation to a subclass.
 * Construction builds the layout first. It then fills the year label from FYChecker, loads the
 * default company from the local SQLite store into the application data, and deletes the version
 * file for the current company and year. Pressing Proceed runs createDatabase on a separate
 * thread; Proceed is also the root pane's default button. The subclass reports back through
 * showProgress, which moves its UI changes onto the event dispatch thread.
 */
package app.starter.ui25;

import app.starter.utils.FYChecker;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.Label;
import px.ui25.comps.RootPanel;
import px.ui25.panels.LayoutBuilder;

public abstract class NewDatabase extends JFrame {

    /**
     * initComponents must run first because loadDef writes into L_Year, which initComponents
     * creates.
     */
    public NewDatabase() {
        initComponents();
        loadDef();
    }

    private void loadDef() {
        setTitle("Create New Database");
        setIconImage(new ImageIcon(getClass().getResource("/app/res/ics/icon.png")).getImage());
        FYChecker dfy = new FYChecker();
        L_Year.text(dfy.getFiscalYear());
        loadCompany();
        deleteDbVesrion();
    }

    private void loadCompany() {
        SQLiteCompany_Loadr db = new SQLiteCompany_Loadr();
        SQLiteCompany comp = db.getDefaultCompany();
        db.setAppData(comp);
    }

    /**
     * Called off the event dispatch thread by btnProceedActionPerformed, so Swing updates made
     * from an implementation should go through showProgress.
     */
    public abstract void createDatabase();

    private void initComponents() {
        root = new RootPanel()
                .size(480, 360)
                .header("DATABASE SETUP")
                .get();

        container = root.getConentPane();
        Label title = new Label("SELECT FISCAL YEAR")
                .title().center();
        Label subtitle = new Label("A fresh database will be created for the selected fiscal year")
                .subtitle2().center();

        L_Year = new Label("--")
                .center().bold().size(32f);

        L_Message = new Label(" ").size12().horizontalAlignment(JLabel.CENTER);

        btnProceed = new Button("Proceed")
                .contained().medium().bold();

        pBar = new JProgressBar();
        // The FlatLaf style arc:999 gives the bar fully rounded ends; the bar stays hidden until
        // showProgress reports work in progress.
        pBar.putClientProperty("FlatLaf.style", "arc:999");
        pBar.setVisible(false);
        btnProceed.addActionListener(this::btnProceedActionPerformed);

        new LayoutBuilder(container, "insets 12, flowy", "[]", "[][][grow][][][]")
                .addComponent(title, "growx")
                .addComponent(subtitle, "growx")
                .addComponent(L_Year, "growx, growy")
                .addComponent(L_Message, "growx")
                .addComponent(pBar, "growx")
                .addComponent(btnProceed, "growx, gaptop 10")
                .build();

        setExtendedState(JFrame.MAXIMIZED_BOTH);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setMinimumSize(new Dimension(620, 500));
        setPreferredSize(new Dimension(620, 500));
        getContentPane().setLayout(new net.miginfocom.swing.MigLayout("fill, insets 24", "[grow]", "[grow]"));
        getRootPane().setDefaultButton(btnProceed);
        getContentPane().add(root, "alignx center, aligny center");

        pack();
        setLocationRelativeTo(null);
    }

    private void btnProceedActionPerformed(ActionEvent evt) {
        // Each click starts a new thread. Repeat clicks are only blocked once createDatabase calls
        // showProgress with inProgress true, which disables the button.
        new Thread(this::createDatabase, "create-db-worker").start();
    }

    /**
     * Queues its work on the event dispatch thread so it can be called from the worker. inProgress
     * true disables Proceed and shows an indeterminate bar; false re-enables Proceed and hides the
     * bar. isErr picks red text, otherwise teal RGB(0,102,102).
     */
    public void showProgress(String message, boolean inProgress, boolean isErr) {
        SwingUtilities.invokeLater(() -> {
            btnProceed.setEnabled(!inProgress);
            L_Message.setForeground(isErr ? Color.red : new Color(0, 102, 102));
            L_Message.setText(message);
            pBar.setVisible(inProgress);
            pBar.setIndeterminate(inProgress);
        });
    }

    /**
     * The version file is removed each time this window is built, when it exists; if the delete
     * returns false nothing is printed and construction continues.
     */
    private void deleteDbVesrion() {
        File f = new File(FILE_DBVERSION);
        if (f.exists() && f.delete()) {
            System.out.println("db_version.txt is deleted");
        }
    }

    private RootPanel root;
    private Card container;
    private Label L_Message;
    private Label L_Year;
    private Button btnProceed;
    private JProgressBar pBar;
    /**
     * Evaluated once, when the class is initialized, from the COMPANY_ID and FISCAL_YEAR that
     * Application holds at that moment. For example, an id of 5 and a year of 24 give
     * info/files/db_version_5_24.txt, resolved against the working directory.
     */
    private static final String FILE_DBVERSION = "info/files/db_version_" + Application.COMPANY_ID + "_" + Application.FISCAL_YEAR + ".txt";

    /**
     * Exposes the status label so a subclass can style or read it directly; changes made through
     * it skip the thread hand-off that showProgress does.
     */
    public JLabel getMsgLabel() {
        return L_Message;
    }
}
