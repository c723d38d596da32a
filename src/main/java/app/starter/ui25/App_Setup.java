/*
 * Shows an internal settings form for the data location, database host, backup directory, fiscal
 * year, currency, date format and login setting. The constructor builds the widgets, fills them
 * from the current Application values, then wires focus moves and the save button. Saving loads
 * the default company record, overwrites the edited fields with the typed text, sets its two ids
 * from Application and writes it back. Application itself is left unchanged, which is why the user
 * is told the changes apply after restart.
 */
package app.starter.ui25;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Button;
import px.ui25.comps.Label;
import px.ui25.comps.RootPanel;
import px.ui25.comps.TextField;
import px.ui25.theme.utils.ThemeUtils;

import uiAction.focus.TField;

public class App_Setup extends JInternalFrame {

    /**
     * Creates new form App_Setup
     */
    public App_Setup() {
        // Must run first, because loadSavedData and setActions use the fields that initComponents
        // creates; in any other order they would throw NullPointerException.
        initComponents();
        loadSavedData();
        setActions();
    }

    /**
     * Fills each field from its Application value, so the form opens showing the settings the
     * program is running with now.
     */
    private void loadSavedData() {
        TF_DataLocation.setText(Application.DATA_LOCATION);
        TF_Host.setText(Application.DATABASE_HOST);
        TF_BackupDir.setText(Application.LOCAL_BACKUP_DIRECTORY);
        TF_FiscalYear.setText(Application.FISCAL_YEAR);
        TF_DefaultCurrency.setText(Application.DEFAULT_CURRENCY);
        TF_DateFormat.setText(Application.DATE_FORMAT);
        TF_UseLogin.setText(Application.USE_LOGIN);
        setBackground(Application.FRAME_TRANSPARENT);
    }

    private void save() {
        // Starting from the loaded default company means fields not on this form keep their loaded
        // values when the record is updated.
        SQLiteCompany comp = new SQLiteCompany_Loadr().getDefaultCompany();
        comp.setDataLocation(TF_DataLocation.getText());
        comp.setHost(TF_Host.getText());
        comp.setBackupDir(TF_BackupDir.getText());
        comp.setFiscalYear(TF_FiscalYear.getText());
        comp.setCurrency(TF_DefaultCurrency.getText());
        comp.setDateFormat(TF_DateFormat.getText());
        comp.setUseLogin(TF_UseLogin.getText());
        // The serial number and id are taken from Application, replacing whatever the loaded
        // record held.
        comp.setSlNo(Application.COMPANY_ID);
        comp.setId(Application.FS_COMPANY_ID);

        // Only the stored record changes here; nothing in Application is touched, so the running
        // program keeps its old settings.
        new SQLiteCompany_Save().update(comp);

        JOptionPane.showMessageDialog(null, "Changes will be applied after restart");
        // Closing disposes the frame, because initComponents sets DISPOSE_ON_CLOSE.
        doDefaultCloseAction();
    }

    /**
     * TField links each field to the next in on-screen order, and the last one links to the save
     * button.
     */
    private void setActions() {
        new TField(TF_DataLocation).moveTo(TF_Host);
        new TField(TF_Host).moveTo(TF_BackupDir);
        new TField(TF_BackupDir).moveTo(TF_FiscalYear);
        new TField(TF_FiscalYear).moveTo(TF_DefaultCurrency);
        new TField(TF_DefaultCurrency).moveTo(TF_DateFormat);
        new TField(TF_DateFormat).moveTo(TF_UseLogin);
        new TField(TF_UseLogin).moveTo(jButton1);
        jButton1.addActionListener(e -> {
            save();
        });
    }

    private void initComponents() {

        // Builds a 600x400 RootPanel with a header and footer. The labels and fields go into its
        // content pane, the save button goes into its footer, and the root panel then fills this
        // frame.
        ThemeUtils.translucentBg(this);
        setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        rooPanel = new RootPanel()
                .size(600, 400)
                .header("APPLICATION SETUP", true)
                .withFooter()
                .get();
        container = rooPanel.getConentPane();
        footer = rooPanel.getFooterPane();

        l_DataLocation = new px.ui25.comps.Label(" Data Location ").fieldLabel();
        l_Host = new px.ui25.comps.Label(" Host ").fieldLabel();
        l_BackupDir = new px.ui25.comps.Label(" Backup Directory ").fieldLabel();
        l_FiscalYear = new px.ui25.comps.Label(" Fiscal Year ").fieldLabel();
        l_DefaultCurrency = new px.ui25.comps.Label(" Currency ").fieldLabel();
        l_DateFormat = new px.ui25.comps.Label(" Date Format ").fieldLabel();
        l_UseLogin = new px.ui25.comps.Label(" App Login ").fieldLabel();

        TF_DataLocation = new TextField().small().textType();

        TF_Host = new TextField().small().textType();

        TF_BackupDir = new TextField().small().textType();

        TF_FiscalYear = new TextField().small().textType();

        TF_DefaultCurrency = new TextField().small().textType();

        TF_DateFormat = new TextField().small().textType();

        TF_UseLogin = new TextField().small().textType();

        jButton1 = new Button("SAVE");

        // wrap 4 gives four columns that alternate label and field, and the two field columns
        // grow. A label followed by a field with span 3 fills one row; for example, Data Location
        // takes column 0 and its field takes columns 1-3 before wrapping. The six row specs match
        // the six rows added below.
        container.setLayout(new MigLayout(
                "insets 12, aligny center, gap 2, wrap 4",
                "[][grow][][grow]",
                "[][][][][][]"));

        container.add(l_DataLocation, "growx, growy, aligny center");

        container.add(TF_DataLocation, "growx, growy, aligny center, span 3");

        container.add(l_Host, "growx, growy, aligny center");

        container.add(TF_Host, "growx, growy, aligny center, span 3");

        container.add(l_BackupDir, "growx, growy, aligny center");

        container.add(TF_BackupDir, "growx, growy, aligny center, span 3");

        container.add(l_FiscalYear, "growx, growy, aligny center");

        container.add(TF_FiscalYear, "growx, growy, aligny center, span 3");

        // Date format and currency share one row. Label, field, label, field fill all four cells
        // without span, so adding a span here would push currency onto the next row.
        container.add(l_DateFormat, "growx, growy, aligny center");

        container.add(TF_DateFormat, "growx, growy, aligny center");

        container.add(l_DefaultCurrency, "growx, growy, aligny center");

        container.add(TF_DefaultCurrency, "growx, growy, aligny center");

        container.add(l_UseLogin, "growx, growy, aligny center");

        container.add(TF_UseLogin, "growx, growy, aligny center, span 3");

        footer.setLayout(new MigLayout(
                "fillx, insets 0 12 0 12, alignx right",
                "[]",
                "[]"));

        footer.add(jButton1, "alignx right");

        getContentPane().setLayout(new MigLayout(
                "fill, insets 0"));

        getContentPane().add(rooPanel, "grow, push");

        rooPanel.setCloseAction(this);

        pack();
    }

    // Variables declaration
    private px.ui25.comps.TextField TF_DataLocation;
    private px.ui25.comps.TextField TF_Host;
    private px.ui25.comps.TextField TF_BackupDir;
    private px.ui25.comps.TextField TF_FiscalYear;
    private px.ui25.comps.TextField TF_DefaultCurrency;
    private px.ui25.comps.TextField TF_DateFormat;
    private px.ui25.comps.TextField TF_UseLogin;

    private px.ui25.comps.Label l_DataLocation;
    private px.ui25.comps.Label l_Host;
    private px.ui25.comps.Label l_BackupDir;
    private px.ui25.comps.Label l_FiscalYear;
    private px.ui25.comps.Label l_DefaultCurrency;
    private px.ui25.comps.Label l_DateFormat;
    private px.ui25.comps.Label l_UseLogin;

    private px.ui25.comps.Button jButton1;

    private px.ui25.comps.RootPanel rooPanel;
    private JPanel container;
    private JPanel footer;
    // End of variables declaration
}
