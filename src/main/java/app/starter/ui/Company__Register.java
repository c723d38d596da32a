/*
 * Frame that collects company details; Register runs the work on a worker thread. The worker
 * checks the name, passes the company to CRM__CompanySave.insert() for an id, adds the admin as
 * soft user of that id and sends the registration notice. It then fetches the admin's companies
 * and saves only the new one locally. On success it calls ConfigRecheck.recheck() and hides
 * itself, so the caller decides what opens next. On a failed step it shows an error and leaves the
 * form open.
 */
package app.starter.ui;

import app.http.crm.req.CRM__CompanySave;
import app.http.crm.req.CRM__Notify;
import app.http.crm.req.CRM__SoftUser_L;
import app.http.crm.req.CRM__SoftUser_Save;
import app.http.urls.CommonUrls;
import app.starter.utils.ConfigRecheck;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.utils.Hack__Register;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;
import com.dordatix.desktop.user.models.AppUsers;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.Label;
import px.ui25.comps.TextField;

import uiAction.labls.LabelSetter;

/**
 * Registers the first company of the signed-in user and keeps it as the default company
 */
public class Company__Register extends JFrame {

    private TextField T_CompanyName;
    private TextField T_Tagline;
    private TextField T_Address;
    private TextField T_City;
    private TextField T_State;
    private TextField T_Country;
    private TextField T_Zip;
    private TextField T_Phone;
    private TextField T_GSTN;
    private TextField T_Email;

    private Button Btn_Register;
    private Label l_Message;
    private JProgressBar pbar;

    private ConfigRecheck recheck;
    private LabelSetter msg;

    /**
     * recheck is called only after the new company has been saved on this computer.
     */
    public Company__Register(ConfigRecheck recheck) {
        this.recheck = recheck;
        initComponents();
        loadDef();
    }

    private void loadDef() {
        msg = new LabelSetter(l_Message);
        Hack__Register hack = new Hack__Register();
        hack.MoveFocus(T_CompanyName, T_Tagline, T_Address, T_City, T_State, T_Country, T_Zip, T_Phone, T_GSTN, T_Email, Btn_Register);
        hack.CheckInternet(l_Message);
    }

    private void initComponents() {

        Card card = new Card().size(620, 640).round().bordered();

        Label title = new Label("REGISTER COMPANY").title().horizontalAlignment(SwingConstants.CENTER);
        Label subtitle = new Label("Your business detail, as it prints on invoices")
                .subtitle().horizontalAlignment(SwingConstants.CENTER);

        T_CompanyName = new TextField().hint("Company name").input().rounded();
        T_Tagline = new TextField().hint("Tagline").input().rounded();
        T_Address = new TextField().hint("Address").input().rounded();
        T_City = new TextField().hint("City").input().rounded();
        T_State = new TextField().hint("State").input().rounded();
        T_Country = new TextField().hint("Country").input().rounded();
        T_Zip = new TextField().hint("PIN code").input().rounded();
        T_Phone = new TextField().hint("Phone number").input().rounded();
        T_GSTN = new TextField().hint("GSTIN").input().rounded();
        T_Email = new TextField().hint("Email address").input().rounded();

        l_Message = new Label(" ").size12();

        pbar = new JProgressBar();
        pbar.putClientProperty("FlatLaf.style", "arc:999");
        pbar.setVisible(false);

        Btn_Register = new Button("Register").primary().contained().medium().bold();
        Btn_Register.flatStyle("arc:12");
        Btn_Register.addActionListener(this::btnRegisterActionPerformed);
        // Enter in any field presses Register.
        getRootPane().setDefaultButton(Btn_Register);

        setTitle("Register Company");
        // Closing this window exits the whole application.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/app/res/ics/icon.png")).getImage());
        setMinimumSize(new Dimension(720, 740));
        getContentPane().setLayout(new MigLayout("fill, insets 24", "[grow]", "[grow]"));

        // Two equal growing columns: labels come in pairs on one row with their fields on the
        // next, e.g. Company Name and Tagline. Items marked span 2 take the full width.
        card.setLayout(new MigLayout("wrap 2, fillx, insets 24, gapx 12, gapy 8", "[grow][grow]"));
        card.putClientProperty("FlatLaf.style", "arc:12");

        card.add(title, "span 2, growx, gaptop 2");
        card.add(subtitle, "span 2, growx, gapbottom 8");
        card.add(new JSeparator(), "span 2, growx, gapbottom 10");

        card.add(new Label("Company Name").inputLabel());
        card.add(new Label("Tagline").inputLabel());
        card.add(T_CompanyName, "growx");
        card.add(T_Tagline, "growx");
        card.add(new Label("Address").inputLabel(), "span 2");
        card.add(T_Address, "span 2, growx");
        card.add(new Label("City").inputLabel());
        card.add(new Label("State").inputLabel());
        card.add(T_City, "growx");
        card.add(T_State, "growx");
        card.add(new Label("Country").inputLabel());
        card.add(new Label("PIN Code").inputLabel());
        card.add(T_Country, "growx");
        card.add(T_Zip, "growx");
        card.add(new Label("Phone No").inputLabel());
        card.add(new Label("GSTIN").inputLabel());
        card.add(T_Phone, "growx");
        card.add(T_GSTN, "growx");
        card.add(new Label("Email").inputLabel(), "span 2");
        card.add(T_Email, "span 2, growx");

        card.add(l_Message, "span 2, growx, gaptop 8");
        card.add(pbar, "span 2, growx");
        card.add(Btn_Register, "span 2, growx, gaptop 8");

        getContentPane().add(card, "alignx center, aligny center");

        pack();
        setLocationRelativeTo(null);
    }

    private void btnRegisterActionPerformed(ActionEvent evt) {
        // The network calls run off the event thread, so the window keeps repainting while they
        // wait.
        new Thread(() -> {
            // setBusy posts to the event thread. setBusy(false) runs after register() returns,
            // including its early error returns, so the button is always enabled again.
            setBusy(true);
            register();
            setBusy(false);
        }, "register-worker").start();
    }

    private void setBusy(boolean busy) {
        SwingUtilities.invokeLater(() -> {
            Btn_Register.setEnabled(!busy);
            pbar.setVisible(busy);
            pbar.setIndeterminate(busy);
        });
    }

    private AppCompany getCompany() {
        AppCompany company = new AppCompany();
        company.setCompanyName(T_CompanyName.getText().trim());
        company.setTagLine(T_Tagline.getText().trim());
        company.setAddress(T_Address.getText().trim());
        company.setCity(T_City.getText().trim());
        company.setState(T_State.getText().trim());
        company.setZip(T_Zip.getText().trim());
        company.setPhoneNo(T_Phone.getText().trim());
        // GSTIN is stored uppercase and email lowercase; both are trimmed.
        company.setGstn(T_GSTN.getText().trim().toUpperCase());
        company.setEmail(T_Email.getText().toLowerCase().trim());
        // Every registration from this screen uses Application.FS_ADMIN_ID as its user.
        company.setUserId(Application.FS_ADMIN_ID);
        company.setAppName(Application.APP_NAME);
        // Both the OS and the server name get the os.name system property.
        company.setOs(System.getProperty("os.name"));
        company.setServerName(System.getProperty("os.name"));
        // Registration and last-active times are both the current time in milliseconds.
        company.setRegisterOn(System.currentTimeMillis());
        company.setLastActive(System.currentTimeMillis());
        company.setValidTill(CommonUrls.DEFAULT_VALIDITY);
        // New companies start active ("Y") and unlicensed ("N").
        company.setIsActive("Y");
        company.setIsLicenced("N");
        return company;
    }

    private void register() {
        AppCompany company = getCompany();
        // Only the company name is required; every other field may be empty.
        if (company.getCompanyName().isEmpty()) {
            msg.setErrText("Company name cannot be empty");
            return;
        }
        msg.setInfoText("Please wait while registering..");
        String id = new CRM__CompanySave().insert(company);
        // An empty id means the insert failed, and nothing more is sent.
        if (id.isEmpty()) {
            msg.setErrText("Error in registration");
            return;
        }
        // The id is set before the notice, so the notice carries it.
        company.setId(id);
        new CRM__SoftUser_Save().addSoftUser(Application.FS_ADMIN_ID, id);
        new CRM__Notify().notifyCompanyRegistration(company);
        saveToLocal(id);
    }

    private void saveToLocal(String companyId) {
        ArrayList<AppUsers> list = new CRM__SoftUser_L().getCompanies(Application.FS_ADMIN_ID);
        // Drops every entry whose company id differs from the new one, so only rows for this
        // company reach the local store.
        list.removeIf(user -> !user.getCompanyId().equals(companyId));
        int rows = new SQLiteCompany_Save().insertNew(list);
        // Zero rows saved keeps the window open with a message, but the company already exists
        // remotely by then, and another click runs the whole registration again.
        if (rows > 0) {
            recheck.recheck();
            setVisible(false);
        } else {
            msg.setErrText("Company registered, but could not be saved in this computer");
        }
    }
}
