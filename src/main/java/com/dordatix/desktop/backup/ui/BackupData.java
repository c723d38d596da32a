/*
 * Lets the user choose a backup folder and run a database backup, and can also send the backup to
 * a server. The constructor runs initUIs before loadDef. loadDef writes into the location field
 * and passes the progress bar, message label and checkbox to a Utils_DbBackup helper, so those
 * controls must exist first. Each backup runs on a new thread through runBackup. It locks the
 * buttons, makes sure the folder exists, checks canBackup, then calls the subclass's runSync
 * before the helper's runBackupUp. Sync counts reach the message label through the shared RxSync
 * subject.
 */
package com.dordatix.desktop.backup.ui;

import app.ui.actions.BtnAction;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.CheckBox;
import app.ui.controls.Label;
import app.ui.controls.Progress;
import app.ui.controls.TextField;
import app.ui.dialogs.DirectoryChooser;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteConfig_L;
import com.dordatix.desktop.sqlitedb.db.SQLiteConfig_Save;
import com.dordatix.desktop.sysconfig.SysConfigs;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import uiAction.win.WindowOpener;

public abstract class BackupData extends JInternalFrame {

    protected RootPanel rootPanel;
    protected Card contentPane;
    protected Card footerPane;
    protected Label lMessage;
    protected TextField tfBackupLocation;
    protected Progress pBar;
    protected CheckBox chkSendOnline;
    protected Button btnChange;
    protected Button btnBackup;
    protected Button btnSettings;
    protected Button btnExit;
    Utils_DbBackup utilsBackup;
    /**
     * When true, a backup starts as soon as the frame is built, and the Exit button is enabled
     * whenever no run is in progress; when false, Exit stays disabled.
     */
    boolean autoStart = false;
    /**
     * When true, the whole process exits once runBackup finishes, even if canBackup refused the
     * backup; only the early return for a folder that cannot be created skips the exit.
     */
    boolean shutdown = false;

    public BackupData(boolean autoStart, boolean exit) {
        this.autoStart = autoStart;
        this.shutdown = exit;
        initUIs();
        loadDef();
    }

    private void loadDef() {
        // An empty stored setting falls back to the application's default backup folder.
        String location = SysConfigs.getValue(SysConfigs.BACKUP_LOCATION);
        tfBackupLocation.text((location.isEmpty()) ? Application.LOCAL_BACKUP_DIRECTORY : location);

        utilsBackup = new Utils_DbBackup();
        // The helper keeps the location string it is given here, so every later change of folder
        // must call setupUI again, as changeLocation does.
        utilsBackup.setupUI(pBar, tfBackupLocation.getText(), lMessage, chkSendOnline);
        btnExit.setEnabled(autoStart);
        if (autoStart) {
            // Runs off the event thread so the frame can show while the automatic backup proceeds.
            new Thread(() -> {
                runBackup();
            }).start();
        }
        // Each count published on the RxSync subject replaces the message text, for example 12
        // becomes "Synchronizing 12 items".
        RxSync.get().getSyncStatus().subscribe(count -> {
            lMessage.setText("Synchronizing " + count + " items");
        });
    }

    private void initUIs() {

        rootPanel = new RootPanel()
                .header("BACKUP DATA", true)
                .withFooter()
                .size(400, 340, new Gbc().get())
                .get();
        rootPanel.setCloseAction(this);
        contentPane = rootPanel.getConentPane();
        footerPane = rootPanel.getFooterPane();

        lMessage = new Label(" ").actionLabel();
        pBar = new Progress().horizontal().small().round();
        tfBackupLocation = new TextField().small().editable(false);
        chkSendOnline = new CheckBox("Send to server")
                .bordered()
                .selected(true);

        btnChange = new Button().text("CHANGE").bordered();
        btnBackup = new Button().text("START BACKUP").bordered();
        btnSettings = new Button().text("SETTINGS").bordered();
        btnExit = new Button().text("EXIT").bordered();

        new LayoutBuilder(contentPane,
                "insets 12, gap 2, wrap 4, aligny center",
                "[grow][grow][grow][]", "[][][][]")
                .addComponent(new Label("Backup Location").actionLabel(), "growx, span 4")
                .addComponent(tfBackupLocation, "growx, aligny center, span 3")
                .addComponent(btnChange, "growy, aligny center")
                .addComponent(chkSendOnline, "span 4, left, gap top 8")
                .addComponent(lMessage, "growx, span 4, gap top 20")
                .addComponent(pBar, "growx, span 4");

        new LayoutBuilder(footerPane,
                "insets 6 12 6 12, gap 2",
                "[grow][grow][grow]",
                "[][]")
                .addComponent(btnBackup, "growx")
                .addComponent(btnSettings, "growx")
                .addComponent(btnExit, "growx");

        // The buttons are disabled only once runBackup starts on the new thread, not in this
        // handler.
        new BtnAction(btnBackup).onAction(() -> {
            new Thread(() -> {
                runBackup();
            }).start();;
        });
        new BtnAction(btnChange).onAction(this::changeLocation);
        new BtnAction(btnSettings).onAction(() -> {
            new WindowOpener(this).OpenDown(new BackupSettings());
        });
        // Ends the whole JVM, not just this frame.
        new BtnAction(btnExit).onAction(() -> {
            System.exit(0);
        });
        setContentPane(rootPanel);
        pack();
    }

    private void changeLocation() {
        String current = tfBackupLocation.getText().trim();
        // The chooser opens on the folder in the field, or on the default folder when the field is
        // blank.
        DirectoryChooser chooser = new DirectoryChooser((current.isEmpty()) ? new File(Application.LOCAL_BACKUP_DIRECTORY) : new File(current));
        int returnVal = chooser.showDialog(this, "SELECT");

        // If user selects something...
        if (returnVal
                == 0) {

            // Get selected path
            String path = chooser.getSelectedFile().getAbsolutePath();

            tfBackupLocation.text(path);

            // The new folder is stored, the config cache is reloaded and the global default is
            // updated, so SysConfigs, Application and the helper all agree on the path.
            new SQLiteConfig_Save().save(SysConfigs.BACKUP_LOCATION, "BACKUP", "Backup Location", path);
            SQLiteConfig_L.loadSysConfig();
            Application.LOCAL_BACKUP_DIRECTORY = path;
            utilsBackup.setupUI(pBar, path, lMessage, chkSendOnline);
        }
    }

    public abstract void runSync();

    /**
     * Runs on a worker thread. Exit stays disabled for the whole run and is reset to autoStart at
     * the end.
     */
    private void runBackup() {
        btnSettings.setEnabled(false);
        btnExit.setEnabled(false);
        btnBackup.setEnabled(false);

        File file = new File(tfBackupLocation.getText().trim());
        // mkdirs reports failure only through its return value, so existence is checked again
        // below.
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!file.exists()) {
            // On this path Exit stays disabled and shutdown is not applied.
            JOptionPane.showMessageDialog(null, "Backup directory not found.");
            btnSettings.setEnabled(true);
            btnBackup.setEnabled(true);
            return;
        }
        // runSync is called before runBackupUp, and neither runs unless canBackup passes.
        if (canBackup()) {
            runSync();
            utilsBackup.runBackupUp();
        }
        btnBackup.setEnabled(true);
        btnSettings.setEnabled(true);
        btnExit.setEnabled(autoStart);
        if (shutdown) {
            System.exit(0);
        }
       
    }

    /**
     * Allows a backup only when the database host is this machine: "localhost" in any case, or a
     * name equal, ignoring case, to the local host name. With DATABASE_HOST "POS-1" and local name
     * "pos-1" it returns true; a failed lookup returns false.
     */
    private boolean canBackup() {
        String HOST = Application.DATABASE_HOST;

        if (HOST.equalsIgnoreCase("localhost")) {
            return true;
        }

        try {
            InetAddress localHost = InetAddress.getLocalHost();
            return HOST.equalsIgnoreCase(localHost.getHostName());
        } catch (UnknownHostException e) {
            System.err.println("Error getting local host information: " + e.getMessage());
            return false;
        }
    }
}
