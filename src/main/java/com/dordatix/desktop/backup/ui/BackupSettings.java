/*
 * Edits three stored backup settings: the folder, the on-close backup choice and whether old
 * backup files are kept. The constructor builds the controls, then loadData fills them from
 * SysConfigs. setActions then wires the focus order, autocompletion and the Save button. Save runs
 * on a new thread that writes each setting through SQLiteConfig_Save, reloads the config cache and
 * then closes the frame.
 */
package com.dordatix.desktop.backup.ui;

import app.ui.actions.BtnAction;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteConfig_L;
import com.dordatix.desktop.sqlitedb.db.SQLiteConfig_Save;
import com.dordatix.desktop.sysconfig.SysConfigs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JInternalFrame;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import uiAction.focus.CBox;
import uiAction.focus.TField;

public class BackupSettings extends JInternalFrame {

    protected RootPanel rootPanel;
    protected Card contentPane;
    protected Card footerPane;
    protected TextField tfBackupLocation;
    protected ComboBox<String> cbxAskBackup;
    protected ComboBox<String> cbxOldBackup;
    protected Button btnLoc;
    protected Button btnSave;

    public BackupSettings() {
        initUIs();
        loadDef();
    }

    private void loadDef() {
        loadData();
        setActions();
    }

    private void loadData() {
        String location = SysConfigs.getValue(SysConfigs.BACKUP_LOCATION);
        // An empty stored folder falls back to the application default.
        tfBackupLocation.text((location.isEmpty()) ? Application.LOCAL_BACKUP_DIRECTORY : location);

        // The stored text selects the matching entry. Valid values are NO, YES or ASK for the
        // close option and YES or NO for keeping old files, as listed in initUIs.
        cbxAskBackup.selectedItem(SysConfigs.getValue(SysConfigs.BACKUP_ON_APP_CLOSE));
        cbxOldBackup.selectedItem(SysConfigs.getValue(SysConfigs.BACKUP_KEEP_OLD_FILE));
    }

    private void setActions() {
        // Focus chain: location field, then close option, then keep option, then Save.
        new TField(tfBackupLocation).moveTo(cbxAskBackup);
        new CBox(cbxAskBackup).moveTo(cbxOldBackup);
        new CBox(cbxOldBackup).moveTo(btnSave);

        // Autocompletion lets typing pick an entry from each combo's fixed list.
        AutoCompleteDecorator.decorate(cbxAskBackup);
        AutoCompleteDecorator.decorate(cbxOldBackup);
        // Saving happens off the event thread. The button is disabled and relabelled first, and
        // the frame closes only after save returns.
        new BtnAction(btnSave).onAction(() -> {
            new Thread(() -> {
                btnSave.setEnabled(false);
                btnSave.setText("PLEASE WAIT");
                save();
                doDefaultCloseAction();
            }).start();

        });
    }

    private void initUIs() {
        rootPanel = new RootPanel()
                .header("BACKUP CONFIG.", true)
                .withFooter()
                .size(480, 300, new Gbc().get())
                .get();
        contentPane = rootPanel.getConentPane();
        footerPane = rootPanel.getFooterPane();
        rootPanel.setCloseAction(this);
        tfBackupLocation = new TextField().input();
        // These items are the only values the combo offers, so only these strings are saved for
        // the on-close setting.
        cbxAskBackup = new ComboBox<String>().items(new String[]{"NO", "YES", "ASK"}).input();
        cbxOldBackup = new ComboBox<String>().items(new String[]{"YES", "NO"}).input();
        btnLoc = new Button().text("-").bordered();
        btnSave = new Button().text("SAVE").bordered();
        new LayoutBuilder(contentPane,
                "insets 10, gap 2, wrap 4, aligny center",
                "[][][grow][30]",
                "[][][]"
        )
                .addFieldSpan2(" Location ", tfBackupLocation)
                .addComponent(btnLoc, "growx, growy")
                .addFieldSpan3(" Ask on Close ", cbxAskBackup)
                .addFieldSpan3("Keep old backup", cbxOldBackup);
        new LayoutBuilder(footerPane,
                "insets 6 12 6 12, gap 2",
                "[grow][]",
                "[]")
                .addComponent(new Label().text(" "), "growx")
                .addComponent(btnSave, "");
        // The root panel fills the frame through a single GridBag cell that stretches both ways.
        getContentPane().setLayout(new GridBagLayout());
        getContentPane().add(rootPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        pack();
    }

    /**
     * Each value is stored under the BACKUP group with a label, and the location is stored exactly
     * as typed. loadSysConfig runs last so that later SysConfigs.getValue calls return the new
     * values.
     */
    private void save() {
        SQLiteConfig_Save conf = new SQLiteConfig_Save();
        conf.save(SysConfigs.BACKUP_LOCATION, "BACKUP", "Backup Location", tfBackupLocation.getText());
        conf.save(SysConfigs.BACKUP_ON_APP_CLOSE, "BACKUP", "Ask backup on close", cbxAskBackup.selected().toString());
        conf.save(SysConfigs.BACKUP_KEEP_OLD_FILE, "BACKUP", "Keep old files", cbxOldBackup.selected().toString());
        SQLiteConfig_L.loadSysConfig();
    }
}
