/*
 * Shows the users in a table inside an internal frame and keeps that table in step with two
 * sources. On construction it fills the table from the local store through UserLoader. The "LOAD
 * ALL USERS" button and reloadUser instead fetch the company's users remotely on a SwingWorker,
 * then replace the local store and redraw the table. The field list carries rows between these
 * steps. Table keys open the password and update windows for a row's id and pass this frame as
 * their UserReloader, so those windows can call back into it.
 */
package com.dordatix.desktop.user.ui;

import app.http.crm.req.CRM__SoftUser_L;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.CheckBox;
import app.ui.controls.Label;
import app.ui.panels.ReportPanel1;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.db.User_Save;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.uiutils.UserReloader;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

public class User_List extends JInternalFrame implements UserReloader {

	/**
	 * initComponents must run first, because loadDefault uses tblPanel and the buttons that it
	 * creates.
	 */
	public User_List() {
		initComponents();
		loadDefault();
	}

	private void loadDefault() {
		loadUsers();
		setActions();
	}

	/**
	 * Runs synchronously on the caller's thread, so the constructor returns with the table already
	 * filled from local data.
	 */
	private void loadUsers() {

		list = new UserLoader().getList();
		setTableItems();

	}
	
	

	/**
	 * doInBackground assigns list off the event thread, and done then runs on the event thread
	 * after it, so resetUsers sees the fetched rows. done also runs when doInBackground throws; in
	 * that case list still holds the earlier rows, and those are what resetUsers writes back.
	 */
	private void loadNPullUsers() {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				list = new CRM__SoftUser_L().getUsers(Application.FS_COMPANY_ID);
				return null;
			}

			@Override
			protected void done() {
				resetUsers();
			}
		};
		task.execute();
	}
	
	/**
	 * deleteAll runs before save so the store ends up holding exactly the fetched rows. The table
	 * is redrawn from memory rather than read back from the store.
	 */
	private void resetUsers() {
		new User_Save().deleteAll();
		new User_Save().save(list);
		setTableItems();
	}

	/**
	 * Rows are cleared first so repeated loads replace the table instead of appending to it. An
	 * empty list leaves the table empty. Each row's value order must match getColumns: index 0
	 * holds the contact id that the P and ENTER actions read back.
	 */
	private void setTableItems() {

		tblPanel.getTblStyle().clearRows();

		if (list.isEmpty()) {
			return;
		}

		for (AppUsers user : list) {

			tblPanel.getTblModel().addRow(new Object[] { 
					user.getContactId(), 
					user.getContSlNo(),
					user.getContactName(), 
					user.getEmail(), 
					user.getPhoneNo(),
					user.getAccess()
					});

		}

	}

	/**
	 * Each child window receives this frame, so a save there can trigger reloadUser here.
	 */
	private void setActions() {
		btnAddNew.addActionListener(e -> new WindowOpener(this).OpenDown(new NewUser(this)));
		
		btnAddGuest.addActionListener(e -> new WindowOpener(this).OpenDown(new GuestUser(this)));
		
		btnLoadAll.addActionListener(e -> loadNPullUsers());

		WinKeysAction wKey = new WinKeysAction(this);
		wKey.setFocusOnTable(tblPanel.getTable());

		TableKeysAction tKey = new TableKeysAction(tblPanel.getTable());

		// The DELETE key only shows a notice; no row is removed.
		tKey.onDELETE(() -> JOptionPane.showMessageDialog(null, "Deleting user is restricted for a while"));
		
		tKey.onP(() -> {
			// getString(0) reads index 0, which setTableItems fills with the contact id, and that
			// id is passed to the password window.
			String id = tblPanel.getTblStyle().getString(0);
			new WindowOpener(this).OpenDown(new User_Password(id, this));
		});
		
		tKey.onENTER(() -> {
			String id = tblPanel.getTblStyle().getString(0);
			new WindowOpener(this).OpenDown(new User_Update(id, this));
		});

		
	}

	/**
	 * Callbacks from child windows trigger the remote pull and store rewrite, not just a local
	 * re-read.
	 */
	@Override
	public void reloadUser() {
	
		loadNPullUsers();
	}

	private void initComponents() {

		root = new RootPanelFS()
				.header("LIST OF USERS")
				.withFooter()
				.get();

		root.setCloseAction(this);
		setContentPane(root);
		
		contentPane = root.getConentPane();
		footerPanel = root.getFooterPane();

		rptPanel = new ReportPanel1()
				.setSearchPanel("Search User", " Search Here")
				.setValuePanel("Users", "0")
				.get();

		actionPanel = rptPanel.getActionPane();
		l_userCount = new Label("0 Users").size16().foreground(new Color(0, 102, 102));
		
		cbRemoveBlocked = new CheckBox().text("Remove Blocked User").size14();
		
		btnAddNew = new Button()
				.text("ADD NEW USER")
				.bordered();
		
		btnAddGuest = new Button()
				.text("ADD GUEST USER")
				.bordered();
		
		
		btnLoadAll = new Button()
				.text("LOAD ALL USERS")
				.bordered();
		
		
		// The column spec "[grow][][][][]" lets the count label absorb the spare width, which
		// pushes the checkbox and three buttons to the right.
		new LayoutBuilder(actionPanel, "insets 6 12 6 12, gap 12", "[grow][][][][]", "[]")
		.addComponent(l_userCount, "growx, aligny center")
		.addComponent(cbRemoveBlocked,"")
		.addComponent(btnAddNew, "")
		.addComponent(btnAddGuest, "")

		.addComponent(btnLoadAll, "");
		

		tblPanel = new TablePanel().setTable("User_List", getColumns()).get();

		Color keyColor = new Color(204, 51, 0);
		Color actColor = new Color(0, 102, 102);

		
		// Eight cells hold key and action labels in pairs. The grow columns sit on the action
		// labels so the pairs spread across the footer.
		new LayoutBuilder(footerPanel, "insets 0 12 6 12, gap 10 5", "[][grow][][grow][][grow][][grow]", "[]")
				.addComponent(new Label("CTRL+ENTER =").footerLabel().foreground(keyColor), "aligny center")
				.addComponent(new Label("EDIT").footerLabel().foreground(actColor), "aligny center")
				.addComponent(new Label("P =").footerLabel().foreground(keyColor), "aligny center")
				.addComponent(new Label("CHANGE PASSWORD").footerLabel().foreground(actColor), "aligny center")
				.addComponent(new Label("DELETE =").footerLabel().foreground(keyColor), "aligny center")
				.addComponent(new Label("DELETE").footerLabel().foreground(actColor), "aligny center")
				.addComponent(new Label("F3 =").footerLabel().foreground(keyColor), "aligny center")
			
				.addComponent(new Label("SEARCH").footerLabel().foreground(actColor), "aligny center");
				
			
		
		new LayoutBuilder(contentPane, "insets 0, flowy", "[grow]", "[][grow]")
				.addComponent(rptPanel,"growx")
				.addComponent(tblPanel,"grow, push");

	}

	/**
	 * Indexes 0 to 5 line up with the six values that setTableItems adds per row. Column 0 differs
	 * from the rest: its flag is true and its three numbers are 0.
	 */
	private ArrayList<TableColumnCtrl> getColumns() {

		ArrayList<TableColumnCtrl> cols = new ArrayList<>();

		cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
		cols.add(new TableColumnCtrl(1, "USER ID", "Y", false, 80, 80, 80));
		cols.add(new TableColumnCtrl(2, "USER NAME", "Y", false, 100, -1, -1));
		cols.add(new TableColumnCtrl(3, "EMAIL", "Y", false, 100, -1, -1));
		cols.add(new TableColumnCtrl(4, "PHONE", "Y", false, 100, -1, -1));

		cols.add(new TableColumnCtrl(5, "ACCESS", "Y", false, 150, 150, 150));

		return cols;
	}

	private RootPanelFS root;
	private Card contentPane, actionPanel, footerPanel;
	private ReportPanel1 rptPanel;
	private TablePanel tblPanel;
	private Label l_userCount;
	private CheckBox cbRemoveBlocked;
	private Button btnAddNew, btnAddGuest, btnLoadAll;
	
	/**
	 * Starts empty rather than null, so setTableItems can run before any load.
	 */
	private ArrayList<AppUsers> list = new ArrayList<>();

}
