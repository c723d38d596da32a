/*
 * Lists the companies stored in the local SQLite database and lets the user switch the default
 * company. The constructor shows the local list at once. One second later, on a separate thread,
 * it fetches from the CRM service the companies linked to the current user and this application.
 * Any that are missing locally are inserted, then the table is rebuilt. The list field backs the
 * table rows: a selected row index is used as an index into list. Choosing a company marks it as
 * the default, runs Run.bat from the working directory and ends this process.
 */
package com.dordatix.desktop.company.ui;

import app.http.crm.req.CRM__SoftUser_L;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Tables;
import app.ui.panels.RootPanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.user.models.AppUsers;

import java.awt.GridBagConstraints;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class Change_Company extends JInternalFrame {

  private RootPanel root;
  private JScrollPane scrollPane;
  private Tables tblStyle;
  private Button btnSelect;
  private Button btnAddCompany;

  public Change_Company() {
    initUI();
    setActions();
    Load_Company_List();
  }

  /**
   * The remote pull runs on a single-thread scheduled executor after a one-second delay, so the
   * window opens showing local data without waiting for the network.
   */
  private void Load_Company_List() {
    list = new SQLiteCompany_Loadr().getCompanies();
    pupulateTable();
    Executors
        .newSingleThreadScheduledExecutor()
        .schedule(
            () -> {
              pullMyCompanies();
            },
            1,
            TimeUnit.SECONDS);
  }

  /**
   * Runs on the executor thread; the table is rebuilt on the Swing event thread through
   * invokeLater.
   */
  private void pullMyCompanies() {
    String userId = Application.getAppUser().getId();
    ArrayList<AppUsers> cList = new CRM__SoftUser_L().getCompanies(userId);
    this.list = new ArrayList<>();
    for (AppUsers sUser : cList) {
      // Only entries whose app name equals Application.APP_NAME are considered.
      if (sUser.getAppName().equals(Application.APP_NAME)) {
        SQLiteCompany_Loadr scl = new SQLiteCompany_Loadr();
        // A company already stored locally is skipped, so repeated pulls do not insert it twice.
        if (scl.companyExists(sUser.getCompanyId())) {
          continue;
        }
        SQLiteCompany comp = getComp(sUser);
        new SQLiteCompany_Save().insert(comp);
      }
    }
    // Reloads from SQLite so the list holds both the existing rows and the newly inserted ones.
    list = new SQLiteCompany_Loadr().getCompanies();
    SwingUtilities.invokeLater(this::pupulateTable);
  }

  /**
   * Builds a minimal local record from a CRM entry; the data folder comes from the serial number,
   * for example serial 7 gives "data/7/", and the fiscal year is the one now held in Application.
   */
  private SQLiteCompany getComp(AppUsers mdl) {
    SQLiteCompany comp = new SQLiteCompany();
    comp.setId(mdl.getCompanyId());
    comp.setSlNo(mdl.getCompSlNo());
    comp.setCompanyName(mdl.getCompanyName());
    comp.setContactId(mdl.getContactId());
    comp.setDataLocation("data/" + mdl.getCompSlNo() + "/");
    comp.setFiscalYear(Application.FISCAL_YEAR);
    return comp;
  }

  private void setActions() {

    btnSelect.addActionListener(
        e -> {
          // The row index picks an entry from list, which works because pupulateTable adds one row
          // per list entry in list order.
          int row = tblStyle.get().getSelectedRow();
          if (row == -1) {
            return;
          }
          SQLiteCompany company = list.get(row);
          // The relaunch happens only when changeDefaultCompany reports at least one updated row.
          int updated = new SQLiteCompany_Save().changeDefaultCompany(company);
          if (updated > 0) {
            try {
              JOptionPane.showMessageDialog(
                  null, "Please restart the application to apply company change.");
              // Relaunch the application and exit this instance
              String dir = System.getProperty("user.dir");
              // Starts Run.bat from the current working directory, then ends this JVM so the new
              // instance starts with the new default company.
              java.lang.Runtime.getRuntime().exec(dir + "/Run.bat");
              System.exit(0);
            } catch (IOException ex) {
              Logger.getLogger(Change_Company.class.getName()).log(Level.SEVERE, null, ex);
            }
          }
        });

    btnAddCompany.addActionListener(
        e -> {
          AppCompany company = Application.getCompany();
          // The company counts as licensed when its licence flag contains "Y"; otherwise the user
          // sees the trial message.
          boolean isLiced = company.getIsLicenced().contains("Y");
          if (!isLiced) {
            JOptionPane.showMessageDialog(
                null, "Your company is in trial. New company not allowed in trial version.");
          }
        });
  }

  private void initUI() {

    GridBagConstraints gbc = new Gbc().get();

    root = new RootPanel().header("SELECT A COMPANY", true).size(800, 400, gbc).withFooter().get();
    root.setCloseAction(this);
    ArrayList<TableColumnCtrl> cols = new ArrayList<>();
    // The three columns match the order of values added in pupulateTable: serial number, company
    // name and fiscal year.
    cols.add(new TableColumnCtrl(0, "NO", "Y", false, 60, 60, 60));
    cols.add(new TableColumnCtrl(1, "COMPANY NAME", "Y", false, 300, 300, -1));
    cols.add(new TableColumnCtrl(2, "FISCAL YEAR", "Y", false, 120, 120, 120));

    tblStyle = new Tables("company_list").build(cols);

    scrollPane = new JScrollPane(tblStyle.get());

    btnSelect = new Button().text("GO TO SELECTED COMPANY").bordered();
    btnAddCompany = new Button().text("ADD NEW COMPANY").bordered();

    new LayoutBuilder(root.getConentPane(), "fill, insets 0, wrap 1", "[grow]", "[grow]")
        .addComponent(scrollPane, "grow,push")
        .build();

    new LayoutBuilder(root.getFooterPane(), "insets 12", "[grow][grow]", "[]")
        .addComponent(btnSelect, "growx")
        .addComponent(btnAddCompany, "growx")
        .build();

    setContentPane(root);
    setBorder(null);
    setClosable(true);
    setMaximizable(true);
    setIconifiable(true);
    setResizable(true);
    pack();
  }

  /**
   * Clears the table before adding rows, so calling this a second time after the remote pull does
   * not duplicate entries.
   */
  private void pupulateTable() {
    tblStyle.clearRows();
    DefaultTableModel model = tblStyle.getTableModel();
    for (SQLiteCompany db : list) {

      model.addRow(new Object[] {db.getSlNo(), db.getCompanyName(), db.getFiscalYear()});
    }
  }

  /**
   * Holds the companies in table row order; Load_Company_List and pullMyCompanies replace it
   * rather than append to it.
   */
  ArrayList<SQLiteCompany> list = new ArrayList<>();
}
