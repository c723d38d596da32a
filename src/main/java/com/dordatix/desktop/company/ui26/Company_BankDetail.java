/*
 * Shows and edits the bank account and UPI details of the current company. On open, the company is
 * read through Company_Loader and its values are copied into seven text fields. SAVE copies the
 * fields back and sends the bank detail to the CRM service. Only when the service returns a
 * non-empty id does it save locally, reload the company from the server into CompanyData,
 * regenerate the UPI QR image and close the frame.
 */
package com.dordatix.desktop.company.ui26;

import app.http.crm.req.CRM__CompanyLoader;
import app.http.crm.req.CRM__CompanySave;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.CompanyData;
import com.dordatix.desktop.company.db.Company_Loader;
import com.dordatix.desktop.company.db.Company_Save;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.utils.qrcode.UPIQRCode;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Button;
import px.ui25.comps.Label;
import px.ui25.comps.RootPanel;
import px.ui25.comps.TextField;
import px.ui25.theme.utils.ThemeUtils;

import uiAction.focus.TField;

public class Company_BankDetail extends JInternalFrame {

    public Company_BankDetail() {
        initComponents();
        loadDef();
    }

    private void initComponents() {

        ThemeUtils.translucentBg(this);
        setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

        rootPanel = new RootPanel()
                .size(850, 420)
                .header("BANK & UPI DETAIL", true)
                .withFooter()
                .get();

        JPanel container = rootPanel.getConentPane();
        JPanel footer = rootPanel.getFooterPane();

        T_BankName = new TextField().small().textType();
        T_Branch = new TextField().small().textType();
        T_BankAcNo = new TextField().small().textType();
        T_BankIFSC = new TextField().small().textType();
        T_AcHolder = new TextField().small().textType();
        T_UpiId = new TextField().small().textType();
        T_UpiHolder = new TextField().small().textType();

        btnSave = new Button("SAVE").small();

        // Four columns hold two label and field pairs per row; the row gaps leave 10 after the
        // bank heading and 15 before the UPI heading.
        container.setLayout(new MigLayout(
                "insets 12, aligny center, gap 2, wrap 4",
                "[][grow][][grow]",
                "[]10[][][]15[][]"));

        // Bank Detail Section
        container.add(new Label("Bank Detail").subtitle().bold(), "span 4, growx");

        container.add(new Label(" Bank Name ").fieldLabel(), "growx, growy, aligny center");
        container.add(T_BankName, "growx, aligny center");

        container.add(new Label(" Branch ").fieldLabel(), "growx, growy, aligny center");
        container.add(T_Branch, "growx, aligny center");

        container.add(new Label(" Account No. ").fieldLabel(), "growx, growy, aligny center");
        container.add(T_BankAcNo, "growx, aligny center");

        container.add(new Label(" IFSC ").fieldLabel(), "growx, growy, aligny center");
        container.add(T_BankIFSC, "growx, aligny center");

        container.add(new Label(" Account Holder ").fieldLabel(), "growx, growy, aligny center");
        // Spanning three columns gives the account holder the rest of its row, so the UPI heading
        // starts on a fresh row.
        container.add(T_AcHolder, "growx, aligny center, span 3");

        // UPI Detail Section
        container.add(new Label("UPI Detail").subtitle().bold(), "span 4, growx");

        container.add(new Label(" UPI ID ").fieldLabel(), "growx, growy, aligny center");
        container.add(T_UpiId, "growx, aligny center");

        container.add(new Label(" UPI Holder ").fieldLabel(), "growx, growy, aligny center");
        container.add(T_UpiHolder, "growx, aligny center");

        // footer
        footer.setLayout(new MigLayout("insets 0 12 0 12", "[grow]", "[]"));

        footer.add(btnSave, "alignx right, w 120!");

        getContentPane().setLayout(new MigLayout("fill, insets 0"));
        getContentPane().add(rootPanel, "align center center");

        rootPanel.setCloseAction(this);

        pack();
    }

    private void loadDef() {
        setActions();
        // setData reads this field, so the company must be loaded before setData runs; the field
        // is null until then.
        company = new Company_Loader().getCurrentCompany();

        setData();
    }

    private void setActions() {

        // Each field is linked to the next with moveTo and, from the second on, also to the one
        // before it, so the chain follows display order from bank name to the SAVE button.
        new TField(T_BankName).moveTo(T_Branch);
        new TField(T_Branch, T_BankName).moveTo(T_BankAcNo);
        new TField(T_BankAcNo, T_Branch).moveTo(T_BankIFSC);
        new TField(T_BankIFSC, T_BankAcNo).moveTo(T_AcHolder);
        new TField(T_AcHolder, T_BankIFSC).moveTo(T_UpiId);
        new TField(T_UpiId, T_AcHolder).moveTo(T_UpiHolder);
        new TField(T_UpiHolder, T_UpiId).moveTo(btnSave);

        btnSave.addActionListener(e -> save());
    }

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
        // Every field is copied into the loaded company, empty text included, before anything is
        // sent.
        company.setBankName(T_BankName.getText());
        company.setBankBranchName(T_Branch.getText());

        company.setBankAcNo(T_BankAcNo.getText());
        company.setBankAcHolder(T_AcHolder.getText());
        company.setBankIFSC(T_BankIFSC.getText());

        company.setBankUpiId(T_UpiId.getText());
        company.setBankUpiHolder(T_UpiHolder.getText());

        // Disabled while the network calls run, so a second click cannot start another save; it is
        // enabled again at the end on every path.
        btnSave.setEnabled(false);

        String cId = new CRM__CompanySave().updateBankDetail(company);
        // An empty id means the server did not accept the update: nothing is saved locally and the
        // form stays open with the edits.
        if (!cId.isEmpty()) {
            new Company_Save().save(company);

            // Replaces the edited object with the server's copy, fetched by FS_COMPANY_ID, and
            // publishes it to CompanyData only if that copy has a non-empty id.
            company = new CRM__CompanyLoader().getCompany(Application.FS_COMPANY_ID);
            if (!company.getId().isEmpty()) {
                CompanyData.setCompany(company);

                // Runs after CompanyData is updated and writes the image to a fixed path under
                // info/print, so each successful save replaces the previous QR image.
                new UPIQRCode().create("info/print/qrcode-upi.png");
                doDefaultCloseAction();

            }
        }

        btnSave.setEnabled(true);
    }

    private TextField T_BankName;
    private TextField T_Branch;

    private TextField T_BankAcNo;
    private TextField T_BankIFSC;
    private TextField T_AcHolder;

    private TextField T_UpiId;
    private TextField T_UpiHolder;

    private Button btnSave;

    private RootPanel rootPanel;

    /**
     * Set by loadDef from the local store and replaced by the server copy after a save.
     */
    private AppCompany company;

}
