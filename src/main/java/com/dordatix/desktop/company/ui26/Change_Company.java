/*
 * Lists the companies stored in the local SQLite database in a table and lets the user make one of
 * them the default, which needs a restart. Construction builds the layout and wires the buttons.
 * It then loads the local list, shows it at once and starts a one-shot background task. A second
 * later that task pulls the user's companies from the CRM service, inserts any missing locally and
 * redraws the table on the event thread. The list field and the table model hold rows in the same
 * order, which lets a selected row be mapped back to its company.
 */
package com.dordatix.desktop.company.ui26;

import app.http.crm.req.CRM__SoftUser_L;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.user.models.AppUsers;

import java.awt.EventQueue;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTable;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.Label;
import px.ui25.comps.RootPanel;
import px.ui25.panels.TablePanel;
import px.ui25.table.Table;
import px.ui25.theme.utils.ThemeUtils;

import app.ui.utils.TableColumnCtrl;

public class Change_Company extends JInternalFrame {

    public Change_Company() {
	initComponents();
	// loadDef needs the table, model and buttons created by initComponents, so these two calls
	// must stay in this order.
	loadDef();
    }

    private void initComponents() {

	ThemeUtils.translucentBg(this);
	setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

	rootPanel = new RootPanel()
		.size(1000, 500)
		.header("SELECT COMPANY", true)
		.withFooter()
		.get();

	container = rootPanel.getConentPane();
	footer = rootPanel.getFooterPane();

	btnSelect = new Button("GO TO SELECTED COMPANY").small().primary();
	btnNewCompany = new Button("ADD NEW COMPANY").small();
	btnReload = new Button("REFRESH").small();

	// Must run before the TablePanel is built, because collist is passed to setTable just below.
	createColumns();

	tblPanel = new TablePanel()
		.setTable(colCtrlr, collist)
		.get();

	// These three come from the panel: tModel receives rows, tStyle clears them and table gives
	// the current selection.
	table = tblPanel.getTable();
	tModel = tblPanel.getTblModel();
	tStyle = tblPanel.getTblStyle();

	container.setLayout(new MigLayout("fill, insets 12", "[grow]", "[grow]"));
	container.add(tblPanel, "grow, push");

	// Footer Layout
	footer.setLayout(new MigLayout("insets 0 12 12 12, gap 10", "[grow][][][]", "[]"));

	footer.add(new Label("ENTER to switch company").subtitle().bold(), "growx");

	footer.add(btnReload, "w 120!");
	footer.add(btnNewCompany, "w 200!");
	footer.add(btnSelect, "w 240!");

	getContentPane().setLayout(new MigLayout("fill, insets 0"));
	getContentPane().add(rootPanel, "grow, push");

	rootPanel.setCloseAction(this);

	pack();
    }

    private void loadDef() {
	setActions();

	loadCompanyList();
    }

    private void setActions() {
	btnSelect.addActionListener(e -> goToSelectedCompany());
	btnReload.addActionListener(e -> loadCompanyList());
	btnNewCompany.addActionListener(e -> addNewCompany());
    }

    private final String colCtrlr = "change-company";

    private void createColumns() {
	collist = new ArrayList<>();
	// The # and FISCAL YEAR columns pass one fixed number in all three size slots, while COMPANY
	// NAME passes -1 in all three.
	collist.add(new TableColumnCtrl(0, "#", "Y", false, 70, 70, 70));

	collist.add(new TableColumnCtrl(1, "COMPANY NAME", "Y", false, -1, -1, -1));

	collist.add(new TableColumnCtrl(2, "FISCAL YEAR", "Y", false, 150, 150, 150));
    }

    private void loadCompanyList() {
	tStyle.clearRows();
	list = new SQLiteCompany_Loadr().getCompanies();

	populateTable();

	// Sync the user's companies from the server in the background
	ExecutorService ex = Executors.newSingleThreadScheduledExecutor();
	ex.submit(() -> {
	    try {
		TimeUnit.SECONDS.sleep(1);
		pullMyCompanies();
	    } catch (InterruptedException ex1) {
		// Restores the interrupt flag that sleep cleared, so the thread's interrupted state is not
		// lost.
		Thread.currentThread().interrupt();
	    } finally {
		ex.shutdown();
	    }
	});

    }

    private void pullMyCompanies() {
	String userId = Application.getAppUser().getId();

	// May return entries for several applications; only those whose app name equals APP_NAME are
	// used below.
	ArrayList<AppUsers> cList = new CRM__SoftUser_L().getCompanies(userId);

	for (AppUsers sUser : cList) {
	    if (sUser.getAppName().equals(Application.APP_NAME)) {
		SQLiteCompany_Loadr scl = new SQLiteCompany_Loadr();
		// Companies already present locally by id are skipped, so a repeated sync inserts nothing
		// twice.
		if (!scl.companyExists(sUser.getCompanyId())) {

		    SQLiteCompany comp = getComp(sUser);
		    new SQLiteCompany_Save().insert(comp);

		}
	    }
	}
	// The list is reread so it includes the inserted rows, and the redraw is posted to the event
	// thread because this method runs on the worker thread.
	list = new SQLiteCompany_Loadr().getCompanies();
	EventQueue.invokeLater(() -> {
	    populateTable();
	});

    }

    private SQLiteCompany getComp(AppUsers mdl) {
	SQLiteCompany comp = new SQLiteCompany();
	comp.setId(mdl.getCompanyId());
	comp.setSlNo(mdl.getCompSlNo());
	comp.setCompanyName(mdl.getCompanyName());
	comp.setContactId(mdl.getContactId());
	// Each company gets a data folder named after its serial number, e.g. serial 7 gives
	// "data/7/"; the fiscal year is the application's current one, not a value from the server.
	comp.setDataLocation("data/" + mdl.getCompSlNo() + "/");
	comp.setFiscalYear(Application.FISCAL_YEAR);

	return comp;
    }

    private void populateTable() {
	// Clearing first makes a redraw replace the rows rather than append, so the local load and the
	// later sync each show every company once.
	tStyle.clearRows();

	for (SQLiteCompany db : list) {
	    tModel.addRow(new Object[]{
		db.getSlNo(),
		db.getCompanyName(),
		db.getFiscalYear()
	    });
	}
    }

    private void goToSelectedCompany() {
	int selectedRow = table.getSelectedRow();
	if (selectedRow < 0) {
	    JOptionPane.showMessageDialog(null, "Please select a company.");
	    return;
	}

	// The table may be sorted, so the view row is converted to a model row; rows were added in
	// list order, so a view row 0 that shows model row 2 picks list.get(2).
	int modelRow = table.convertRowIndexToModel(selectedRow);
	SQLiteCompany company = list.get(modelRow);

	// A positive count means the default was changed; otherwise nothing happens and the window
	// stays open.
	int row = new SQLiteCompany_Save().changeDefaultCompany(company);
	if (row > 0) {
	    try {
		JOptionPane.showMessageDialog(null, "Please restart the application to apply company change.");
		String dir = System.getProperty("user.dir");
		// Runs Run.bat from the working directory and then ends this process; if starting it
		// throws, the error is logged and the application keeps running.
		Runtime.getRuntime().exec(dir + "/Run.bat");
		System.exit(0);

	    } catch (IOException ex) {
		Logger.getLogger(Change_Company.class.getName()).log(Level.SEVERE, null, ex);

	    }
	}
    }

    private void addNewCompany() {
	AppCompany company = Application.getCompany();
	// The trial message appears only when the licence flag has no Y anywhere in its text.
	boolean isLiced = company.getIsLicenced().contains("Y");
	if (!isLiced) {
	    JOptionPane.showMessageDialog(null, "Your company is in trial. New company not allowed in trial version.");
	}
    }

    // Components
    private RootPanel rootPanel;
    private Card container;
    private Card footer;

    private Button btnSelect;
    private Button btnNewCompany;
    private Button btnReload;

    private TablePanel tblPanel;
    private Table tStyle;
    private JXTable table;
    private DefaultTableModel tModel;
    private ArrayList<TableColumnCtrl> collist;

    // Data
    private ArrayList<SQLiteCompany> list = new ArrayList<>();

}
