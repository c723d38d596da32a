/*
 * Shows the application settings held in Application as a form and writes edits into the SQLite
 * company record for Application.FS_COMPANY_ID. The constructor builds the controls first, then
 * fills them from Application, then links focus order and the Save action. Saving loads the
 * current company row, overwrites the edited columns and calls update. It does not change the
 * values in Application, which is why the user is told a restart is needed before the form closes.
 */
package com.dordatix.desktop.company.ui;

import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.utils.xtra.DateTimes;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import uiAction.focus.CBox;
import uiAction.focus.TField;

public class App_Setup extends JInternalFrame {

  /**
   * The two choices for Use Login; loadSavedData selects Application.USE_LOGIN by matching it
   * against these strings, and save stores the chosen string as it is.
   */
  private static final String[] YES_NO = {"YES", "NO"};
  RootPanel rootPanel;
  TextField TF_DataLocation,
      TF_Host,
      TF_BackupDir,
      TF_FiscalYear,
      tf_FyStart,
      TF_DefaultCurrency,
      TF_DateFormat,
      TF_SystemName;
  ComboBox<String> cbx_UseLogin;
  Button btnSave;

  /**
   * The order matters: loadSavedData and FocusMove both use fields that initComponents creates.
   */
  public App_Setup() {
    initComponents();
    loadSavedData();
    FocusMove();
  }

  private void initComponents() {

    rootPanel =
        new RootPanel()
            .size(640, 380, new Gbc().get())
            .header("APPLICATION SETUP", true)
            .withFooter()
            .get();
    rootPanel.setCloseAction(this);

    TF_DataLocation = new TextField().textType();
    TF_Host = new TextField().textType();
    TF_BackupDir = new TextField().textType();
    TF_FiscalYear = new TextField().textType();
    tf_FyStart = new TextField().date();
    TF_DefaultCurrency = new TextField().textType();
    TF_DateFormat = new TextField().textType();
    cbx_UseLogin = new ComboBox<>(YES_NO);
    TF_SystemName = new TextField("SERVER");

    btnSave = new Button().text("SAVE").bordered();

    // Form inside
    new LayoutBuilder(
            rootPanel.getConentPane(),
            "insets 10, gap 2, wrap 4, aligny center",
            "[grow][140][grow][140]",
            "")
        .addFieldSpan3(" Data Location", TF_DataLocation)
        .addFieldSpan3(" Host", TF_Host)
        .addFieldSpan3(" Backup Dir (Local)", TF_BackupDir)
        .addField(" Current Fiscal Year", TF_FiscalYear)
        .addField(" FY Start Dt.", tf_FyStart)
        .addField(" Default Currency", TF_DefaultCurrency)
        .addField(" Date Format", TF_DateFormat)
        .addField(" Use Login", cbx_UseLogin)
        .addField(" System Name", TF_SystemName);

    // Footer inside
    new LayoutBuilder(
            rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "[]")
        .addComponent(new Label(""), "growx")
        .addComponent(btnSave, "");

    setContentPane(rootPanel);

    // Sizes the frame to the preferred size of the root panel, which is built at 640 by 380.
    pack();
  }

  /**
   * Reads the static settings in Application, not the database, so the form shows the values this
   * running instance uses.
   */
  private void loadSavedData() {
    TF_DataLocation.setText(Application.DATA_LOCATION);
    TF_Host.setText(Application.DATABASE_HOST);
    TF_BackupDir.setText(Application.LOCAL_BACKUP_DIRECTORY);
    TF_FiscalYear.setText(Application.FISCAL_YEAR);
    // The start date is held in milliseconds and shown as date text; save turns the text back into
    // milliseconds with getFirstMillis.
    tf_FyStart.setText(new DateTimes().getStrDate(Application.FISCAL_YEAR_START_DATE));
    TF_DefaultCurrency.setText(Application.DEFAULT_CURRENCY);
    TF_DateFormat.setText(Application.DATE_FORMAT);
    cbx_UseLogin.setSelectedItem(Application.USE_LOGIN);
    setBackground(Application.FRAME_TRANSPARENT);
  }

  /**
   * Each moveTo passes focus from one control to the next in form order, and the chain ends on the
   * Save button.
   */
  private void FocusMove() {
    new TField(TF_DataLocation).moveTo(TF_Host);
    new TField(TF_Host).moveTo(TF_BackupDir);
    new TField(TF_BackupDir).moveTo(TF_FiscalYear);
    new TField(TF_FiscalYear).moveTo(tf_FyStart);
    new TField(tf_FyStart).moveTo(TF_DefaultCurrency);
    new TField(TF_DefaultCurrency).moveTo(TF_DateFormat);
    new TField(TF_DateFormat).moveTo(cbx_UseLogin);
    new CBox(cbx_UseLogin).moveTo(btnSave);

    // Lets the user type into the YES/NO combo and have it complete to a matching entry.
    AutoCompleteDecorator.decorate(cbx_UseLogin);

    btnSave.addActionListener(
        e -> {
          onSave();
        });
  }

  private void onSave() {
    save();
    // Only the stored row changes here, so the running session keeps its current settings until
    // the application starts again.
    JOptionPane.showMessageDialog(null, "Changes will be applied after restart.");
    doDefaultCloseAction();
  }

  private void save() {

    // Starts from the stored row so that columns this form does not edit keep their loaded values
    // when the object goes to update.
    SQLiteCompany comp = new SQLiteCompany_Loadr().getByCompanyId(Application.FS_COMPANY_ID);
    comp.setDataLocation(TF_DataLocation.getText());
    comp.setHost(TF_Host.getText());
    comp.setBackupDir(TF_BackupDir.getText());
    comp.setFiscalYear(TF_FiscalYear.getText());
    comp.setfYearStartdt(new DateTimes().getFirstMillis(tf_FyStart.getText()));
    comp.setCurrency(TF_DefaultCurrency.getText());
    comp.setDateFormat(TF_DateFormat.getText());
    // Stores the text of the selected item, which is "YES" or "NO".
    comp.setUseLogin(cbx_UseLogin.getSelectedItem().toString());

    new SQLiteCompany_Save().update(comp);
  }
}
