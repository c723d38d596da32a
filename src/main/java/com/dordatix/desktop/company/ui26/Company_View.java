/*
 * Shows the current company's profile and logo, and lets the user edit and save the profile,
 * replace the logo and open the bank detail form. Construction lays out a form card and a logo
 * card. loadDef then wires focus order and buttons, reads the company through Company_Loader into
 * model, fills the fields, labels the licence button, shows the expiry date and queues the logo
 * load. SAVE copies the fields back into model, sends it to the CRM service, writes it locally and
 * publishes it through CompanyData. The logo lives at info/print/<FS_COMPANY_ID>.jpg, and picking
 * a new image copies it there and reloads the label.
 */
package com.dordatix.desktop.company.ui26;

import app.http.crm.req.CRM__CompanySave;
import app.ui.dialogs.FilePicker;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.CompanyData;
import com.dordatix.desktop.company.db.Company_Loader;
import com.dordatix.desktop.company.db.Company_Save;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.Label;
import px.ui25.comps.RootPanel;
import px.ui25.comps.TextField;
import px.ui25.theme.utils.ThemeUtils;

import uiAction.focus.TField;
import uiAction.win.WindowOpener;

public class Company_View extends JInternalFrame {

    public Company_View() {
        initComponents();
        loadDef();
    }

    private void initComponents() {

        ThemeUtils.translucentBg(this);
        setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

        rooPanel = new RootPanel()
                .size(1000, 500)
                .header("COMPANY DETAIL", true)
                .withFooter()
                .get();

        container = rooPanel.getConentPane();
        footer = rooPanel.getFooterPane();

        card1 = new Card().bordered();
        card2 = new Card().bordered();

        l_CompanyName = new Label(" Company Name ").fieldLabel();
        l_Tagline = new Label(" Tagline ").fieldLabel();
        l_Address = new Label(" Address ").fieldLabel();
        l_City = new Label(" City ").fieldLabel();
        l_State = new Label(" State ").fieldLabel();
        l_Zip = new Label(" PIN Code ").fieldLabel();
        l_Phone = new Label(" Phone No ").fieldLabel();
        l_Pan = new Label(" PAN ").fieldLabel();
        l_GSTN = new Label(" GSTIN ").fieldLabel();
        l_LicNo = new Label(" License No ").fieldLabel();
        l_Fssai = new Label(" FSSAI No ").fieldLabel();
        l_Email = new Label(" Email ").fieldLabel();

        L_Logo = new Label("").body().center();

        L_Message = new Label(" ").subtitle2().bold();

        T_CompanyName = new TextField().small().textType();
        T_Tagline = new TextField().small().textType();
        T_Address = new TextField().small().textType();
        T_City = new TextField().small().textType();
        T_State = new TextField().small().textType();
        T_Zip = new TextField().small().textType();
        T_Phone = new TextField().small().textType();
        T_Pan = new TextField().small().textType();
        T_GSTN = new TextField().small().textType();
        T_LicNo = new TextField().small().textType();
        T_Fssai = new TextField().small().textType();
        T_Email = new TextField().small().textType();

        btnSave = new Button("SAVE").small();
        btnLicense = new Button("BUY LICENSE").small();
        btnConsultant = new Button("CONSULTANT").small();
        btnBank = new Button("BANK DETAILS").small();
        btnLogo = new Button("CHANGE LOGO").small();

        // The form card takes the spare width, while the logo card's column is 200 wide.
        container.setLayout(new MigLayout("fill, insets 12, aligny center, gap 8", "[grow][200]", "[]"));

        container.add(card1, "push, grow, aligny center");
        container.add(card2, "push, grow, aligny center");

        // With four columns, each row holds two label and field pairs; a field given span 3 fills
        // the rest of the row after its label.
        card1.setLayout(new MigLayout(
                "fill, insets 12, aligny center, gap 2, wrap 4",
                "[][grow][][grow]",
                "[][][][][][][][]"));

        card1.add(l_CompanyName, "growx, growy, aligny center");
        card1.add(T_CompanyName, "growx, growy, aligny center, span 3");

        card1.add(l_Tagline, "growx, growy, aligny center");
        card1.add(T_Tagline, "growx, growy, aligny center, span 3");

        card1.add(l_Address, "growx, growy, aligny center");
        card1.add(T_Address, "growx, growy, aligny center, span 3");

        card1.add(l_City, "growx, growy, aligny center");
        card1.add(T_City, "growx, growy, aligny center");

        card1.add(l_State, "growx, growy, aligny center");
        card1.add(T_State, "growx, growy, aligny center");

        card1.add(l_Zip, "growx, growy, aligny center");
        card1.add(T_Zip, "growx, growy, aligny center");

        card1.add(l_Phone, "growx, growy, aligny center");
        card1.add(T_Phone, "growx, growy, aligny center");

        card1.add(l_Pan, "growx, growy, aligny center");
        card1.add(T_Pan, "growx, growy, aligny center");

        card1.add(l_GSTN, "growx, growy, aligny center");
        card1.add(T_GSTN, "growx, growy, aligny center");

        card1.add(l_LicNo, "growx, growy, aligny center");
        card1.add(T_LicNo, "growx, growy, aligny center");

        card1.add(l_Fssai, "growx, growy, aligny center");
        card1.add(T_Fssai, "growx, growy, aligny center");

        card1.add(l_Email, "growx, growy, aligny center");
        // Email fills its row, so the message and SAVE share the last row: the message spans three
        // columns and SAVE sits right-aligned in the fourth.
        card1.add(T_Email, "growx, growy, aligny center, span 3");

        // message Layout
        card1.add(L_Message, "aligny center, span 3");

        // btn Layout
        card1.add(btnSave, "alignx right");

        // flowy stacks the logo above the CHANGE LOGO button, and the first row grows so the logo
        // takes the spare height.
        card2.setLayout(new MigLayout(
                "fillx, filly, insets 2, flowy, align center",
                "[grow]",
                "[grow][]"));

        card2.add(L_Logo, "growx, growy, aligny center, alignx center");
        card2.add(btnLogo, "growx, aligny center, alignx center");

        // The three buttons sit left to right at their natural widths.
        footer.setLayout(new MigLayout("insets 0 12 0 12", "[]", "[]"));

        footer.add(btnLicense, "");
        footer.add(btnConsultant, "");
        footer.add(btnBank, "");

        getContentPane().setLayout(new MigLayout("fill, insets 0"));
        getContentPane().add(rooPanel, "grow, push");

        rooPanel.setCloseAction(this);

        pack();
    }

    private void loadDef() {

        ThemeUtils.translucentBg(this);
        setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

        setActions();

        // model starts as an empty AppCompany and is replaced here; every later read, save and
        // CompanyData update uses this object.
        model = new Company_Loader().getCurrentCompany();

        T_CompanyName.setText(model.getCompanyName());
        T_Tagline.setText(model.getTagLine());
        T_Address.setText(model.getAddress());
        T_Phone.setText(model.getPhoneNo());
        T_GSTN.setText(model.getGstn());
        T_Fssai.setText(model.getFssaiNo());
        T_LicNo.setText(model.getLicenseNo());
        T_Pan.setText(model.getPanNo());
        T_City.setText(model.getCity());
        T_State.setText(model.getState());
        // Concatenating with an empty string turns whatever getZip and getEmail return into text
        // for the field.
        T_Zip.setText("" + model.getZip());
        T_Email.setText("" + model.getEmail());

        // The button label depends only on whether the licence flag contains Y anywhere in its
        // text.
        btnLicense.setText((model.getIsLicenced().contains("Y")
                ? "SUBSCRITION"
                : "BUY LICENSE"));

        // The expiry date shown is getValidTill formatted by DateTimes.getStrDate.
        L_Message.setText("Subscription will expire on : " + new DateTimes().getStrDate(model.getValidTill()));

        loadLogo();
    }

    private void setActions() {

        // Each field is linked to the next with moveTo and, from the second on, also to the one
        // before it, so the chain follows display order from company name to SAVE.
        new TField(T_CompanyName).moveTo(T_Tagline);
        new TField(T_Tagline, T_CompanyName).moveTo(T_Address);
        new TField(T_Address, T_Tagline).moveTo(T_City);
        new TField(T_City, T_Address).moveTo(T_State);
        new TField(T_State, T_City).moveTo(T_Zip);
        new TField(T_Zip, T_State).moveTo(T_Phone);
        new TField(T_Phone, T_Zip).moveTo(T_Pan);
        new TField(T_Pan, T_Phone).moveTo(T_GSTN);
        new TField(T_GSTN, T_Pan).moveTo(T_LicNo);
        new TField(T_LicNo, T_GSTN).moveTo(T_Fssai);
        new TField(T_Fssai, T_LicNo).moveTo(T_Email);
        new TField(T_Email, T_Fssai).moveTo(btnSave);

        btnSave.addActionListener(e -> save());
        btnLogo.addActionListener(e -> openChooser());
        // Each click builds a new bank detail form, which loads the company itself, and opens it
        // through WindowOpener relative to this frame.
        btnBank.addActionListener(e -> new WindowOpener(this).OpenDown(new Company_BankDetail()));
    }

    private void loadLogo() {
        Runnable r = () -> {
            // The file name is FS_COMPANY_ID plus .jpg under info/print, the same path copyFile
            // writes to, so a replaced logo shows on the next load.
            ImageIcon icon = new ImageIcon(Toolkit.getDefaultToolkit().createImage("info/print/" + Application.FS_COMPANY_ID + ".jpg"));
            Image image = icon.getImage();
            // Scaled to a fixed 140 by 140 whatever the source proportions, e.g. a 280 by 140
            // image is squeezed into a square.
            Image scaled = image.getScaledInstance(140, 140, Image.SCALE_DEFAULT);
            L_Logo.setText("");
            L_Logo.setIcon(new ImageIcon(scaled));
        };

        // Queued on the event thread because it changes a Swing label; loadDef and copyFile both
        // call it.
        EventQueue.invokeLater(r);
    }

    private void openChooser() {
        FilePicker pkr = new FilePicker(this).buildImageFileChooser();
        pkr.pickFile(f -> copyFile(f));
    }

    private void copyFile(File src) {
        try {
            // Overwrites any logo already at that path; FileUtils copies the bytes as they are,
            // and the name always ends in .jpg whatever the picked file's type.
            File dest = new File("info/print/" + Application.FS_COMPANY_ID + ".jpg");
            FileUtils.copyFile(src, dest);
            // Reached only after a successful copy; when the copy throws, the old logo stays on
            // screen.
            loadLogo();
        } catch (IOException ex) {
        }
    }

    private void save() {
        // Disabled during the save and enabled again only after the modal success dialog is
        // dismissed, since showMessageDialog blocks until then.
        btnSave.setEnabled(false);

        // Only the company name is stored in upper case, e.g. "shop one" becomes "SHOP ONE"; the
        // text field keeps showing what was typed.
        model.setCompanyName(T_CompanyName.getText().toUpperCase());
        model.setTagLine(T_Tagline.getText());
        model.setAddress(T_Address.getText());
        model.setCity(T_City.getText());
        model.setState(T_State.getText());
        model.setPhoneNo(T_Phone.getText());
        model.setEmail(T_Email.getText());
        model.setZip(T_Zip.getText());
        model.setGstn(T_GSTN.getText());
        model.setPanNo(T_Pan.getText());
        model.setLicenseNo(T_LicNo.getText());
        model.setFssaiNo(T_Fssai.getText());

        // The server update, the local save and the CompanyData update run in that order, and the
        // success message follows them.
        new CRM__CompanySave().update(model);
        new Company_Save().save(model);

        CompanyData.setCompany(model);
        JOptionPane.showMessageDialog(null, "Company detail saved successfully");

        btnSave.setEnabled(true);
    }

    private Label l_CompanyName;
    private Label l_Tagline;
    private Label l_Address;
    private Label l_City;
    private Label l_State;
    private Label l_Zip;
    private Label l_Phone;
    private Label l_Pan;
    private Label l_GSTN;
    private Label l_LicNo;
    private Label l_Fssai;
    private Label l_Email;
    private Label L_Logo;
    private Label L_Message;

    private TextField T_CompanyName;
    private TextField T_Tagline;
    private TextField T_Address;
    private TextField T_City;
    private TextField T_State;
    private TextField T_Zip;
    private TextField T_Phone;
    private TextField T_Pan;
    private TextField T_GSTN;
    private TextField T_LicNo;
    private TextField T_Fssai;
    private TextField T_Email;

    private Button btnSave;
    private Button btnLicense;
    private Button btnConsultant;
    private Button btnBank;
    private Button btnLogo;

    private RootPanel rooPanel;
    private Card card1;
    private Card card2;

    private JPanel container;
    private JPanel footer;

    /**
     * Package-private, unlike the other fields; it holds the company loaded in loadDef and edited
     * by save.
     */
    AppCompany model = new AppCompany();
}
