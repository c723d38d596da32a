/*
 * Edits the bank and UPI payment details of the current company. On opening it wires focus and the
 * Save action, loads the company through Company_Loader and copies its fields into the form.
 * Saving sends the details to the CRM service first. Only if that returns a non-empty id does it
 * save locally, fetch the company again from CRM, store it in CompanyData, write the UPI QR image
 * and close. The Save button stays disabled for the whole sequence and is enabled again whatever
 * the outcome.
 */
package com.dordatix.desktop.company.ui;

import app.http.crm.req.CRM__CompanyLoader;
import app.http.crm.req.CRM__CompanySave;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.CompanyData;
import com.dordatix.desktop.company.db.Company_Loader;
import com.dordatix.desktop.company.db.Company_Save;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.utils.qrcode.UPIQRCode;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import uiAction.focus.TField;

public class Company_BankDetail extends JInternalFrame {

  private TextField T_BankName;

  private TextField T_Branch;
  private TextField T_BankAcNo;
  private TextField T_BankIFSC;
  private TextField T_AcHolder;

  private TextField T_UpiId;
  private TextField T_UpiHolder;

  private Button btnSave;

  private RootPanel rootPanel;

  private AppCompany company;

  public Company_BankDetail() {
    initComponents();
    loadDef();
  }

  private void initComponents() {

    // Dispose on close, so each opening builds a new frame that loads fresh data.
    setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

    this.rootPanel =
        new RootPanel().size(850, 420).header("BANK & UPI DETAIL", true).withFooter().get();

    JPanel container = rootPanel.getConentPane();
    JPanel footer = rootPanel.getFooterPane();

    T_BankName = new TextField().textType();
    T_Branch = new TextField().textType();
    T_BankAcNo = new TextField().textType();
    T_BankIFSC = new TextField().textType();
    T_AcHolder = new TextField().textType();
    T_UpiId = new TextField().textType();
    T_UpiHolder = new TextField().textType();
    btnSave = new Button().text("SAVE").bordered();

    new LayoutBuilder(
            container,
            "insets 12, aligny center, gap 2, wrap 4",
            "[][grow][][grow]",
            "[]10[][][]15[][]")
        .addComponent(new Label("Bank Detail").subtitle().bold(), "span 4, growx")
        .addComponent(new Label(" Bank Name ").fieldLabel(), "growx, growy, aligny center")
        .addComponent(T_BankName, "growx, aligny center")
        .addComponent(new Label(" Branch ").fieldLabel(), "growx, growy, aligny center")
        .addComponent(T_Branch, "growx, aligny center")
        .addComponent(new Label(" Account No. ").fieldLabel(), "growx, growy, aligny center")
        .addComponent(T_BankAcNo, "growx, aligny center")
        .addComponent(new Label(" IFSC ").fieldLabel(), "growx, growy, aligny center")
        .addComponent(T_BankIFSC, "growx, aligny center")
        .addComponent(new Label(" Account Holder ").fieldLabel(), "growx, growy, aligny center")
        .addComponent(T_AcHolder, "growx, aligny center, span 3")
        .addComponent(new Label("UPI Detail").subtitle().bold(), "span 4, growx")
        .addComponent(new Label(" UPI ID ").fieldLabel(), "growx, growy, aligny center")
        .addComponent(T_UpiId, "growx, aligny center")
        .addComponent(new Label(" UPI Holder ").fieldLabel(), "growx, growy, aligny center")
        .addComponent(T_UpiHolder, "growx, aligny center")
        .build();

    new LayoutBuilder(footer, "insets 0 12 0 12", "[grow]", "[]")
        .addComponent(btnSave, "alignx right, w 120!")
        .build();

    // Fills the frame with a MigLayout and centres the root panel inside it.
    getContentPane().setLayout(new MigLayout("fill, insets 0"));
    getContentPane().add(rootPanel, "align center center");

    rootPanel.setCloseAction(this);

    pack();
  }

  /**
   * setData reads company, so the company must be loaded before setData is called.
   */
  private void loadDef() {

    setActions();
    this.company = new Company_Loader().getCurrentCompany();
    setData();
  }

  private void setActions() {

    new TField(T_BankName).moveTo(T_Branch);
    // From here on the two-argument TField form also passes the field just before, alongside the
    // moveTo target.
    new TField(T_Branch, T_BankName).moveTo(T_BankAcNo);
    new TField(T_BankAcNo, T_Branch).moveTo(T_BankIFSC);
    new TField(T_BankIFSC, T_BankAcNo).moveTo(T_AcHolder);
    new TField(T_AcHolder, T_BankIFSC).moveTo(T_UpiId);
    new TField(T_UpiId, T_AcHolder).moveTo(T_UpiHolder);
    new TField(T_UpiHolder, T_UpiId).moveTo(btnSave);

    btnSave.addActionListener(
        e -> {
          save();
        });
  }

  /**
   * Copies the bank and UPI fields of company into the form; company must already be set, as
   * loadDef does.
   */
  public void setData() {
    T_BankName.setText(company.getBankName());
    T_Branch.setText(company.getBankBranchName());
    T_BankAcNo.setText(company.getBankAcNo());
    T_BankIFSC.setText(company.getBankIFSC());
    T_AcHolder.setText(company.getBankAcHolder());
    T_UpiId.setText(company.getBankUpiId());
    T_UpiHolder.setText(company.getBankUpiHolder());
  }

  private void save() {
    company.setBankName(T_BankName.getText());
    company.setBankBranchName(T_Branch.getText());
    company.setBankAcNo(T_BankAcNo.getText());
    company.setBankAcHolder(T_AcHolder.getText());
    company.setBankIFSC(T_BankIFSC.getText());

    company.setBankUpiId(T_UpiId.getText());
    company.setBankUpiHolder(T_UpiHolder.getText());
    // Disabled during the remote calls so a second click cannot start another save; the button is
    // enabled again after both the success path and the failure path.
    btnSave.setEnabled(false);
    String cId = new CRM__CompanySave().updateBankDetail(company);
    // An empty id from the CRM update is taken as failure: nothing is saved locally and the frame
    // stays open for another try.
    if (!cId.isEmpty()) {

      // The local copy is written only after the CRM service has accepted the update.
      new Company_Save().save(company);

      // Fetches the company again from CRM so that the shared copy matches the server; an empty id
      // leaves CompanyData unchanged and the frame open.
      company = new CRM__CompanyLoader().getCompany(Application.FS_COMPANY_ID);
      if (!company.getId().isEmpty()) {
        CompanyData.setCompany(company);
        // The QR image is written after CompanyData holds the fetched company, and its path is
        // passed as "info/print/qrcode-upi.png".
        new UPIQRCode().create("info/print/qrcode-upi.png");
        this.doDefaultCloseAction();
      }
    }
    btnSave.setEnabled(true);
  }
}
