/*
 * Edits an existing user in an internal frame: the constructor builds the form, wires focus and
 * the save button, then loads the user by id into the fields. Save runs update, which validates
 * through savable, sends the contact fields to the CRM client record, updates the soft user,
 * re-pulls the user detail, stores it locally, asks the reloader to refresh and closes. The user
 * field carries loaded data into update and is then replaced by the pulled copy. Save is disabled
 * unless the session is admin or the id is the session's own.
 */
package com.dordatix.desktop.user.ui;

import app.http.crm.models.FS_Clients;
import app.http.crm.req.CRM__Contacts_Save;
import app.http.crm.req.CRM__SoftUser_Save;
import app.http.crm.req.Pull_Users;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.db.User_Save;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.uiutils.UserReloader;
import com.dordatix.desktop.utils.xtra.UserAccess;

import java.awt.Color;

import javax.swing.JInternalFrame;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import uiAction.focus.CBox;
import uiAction.focus.TField;

public class User_Update extends JInternalFrame {

	/**
	 * Order matters: initComponents creates every control that focus and load4Edit touch, so
	 * calling them first would hit null fields.
	 */
	public User_Update(String dordatixId, UserReloader reloader) {
		this.dordatixId = dordatixId;
		this.reloader = reloader;
		this.isEdit = true;
		initComponents();
		focus();
		load4Edit();

	}

	private void focus() {

		setBackground(Application.FRAME_TRANSPARENT);
		
		// Enter-style focus chain runs Name, Email, Phone, Access, then Save.
		new TField(TF_Name).moveTo(TF_Email);
		new TField(TF_Email, TF_Name).moveTo(TF_Phone);
		new TField(TF_Phone, TF_Email).moveTo(Cbx_Access);
		new CBox(Cbx_Access).moveTo(btnSave);
		
		AutoCompleteDecorator.decorate(Cbx_Access);

		btnSave.addActionListener(
				e -> {
					// The save work runs on a new thread so the remote and local calls do not
					// block the event thread.
					new Thread(() -> update()).start();
					
				});

	}

	private void load4Edit() {
		user = new UserLoader().getById(dordatixId);
		
		TF_Name.setText(user.getContactName());
		TF_Email.setText(user.getEmail());
		TF_Phone.setText(user.getPhoneNo());
		// With no stored access the combo keeps its first item, USER.
		if (user.getAccess() != null) {
			Cbx_Access.setSelectedItem(user.getAccess());
		}

		rootPanel.setHeaderText("UPDATE USER");
		
		if(!UserAccess.isAdmin() &&  !Application.FS_USER_ID.equals(dordatixId)) {
			btnSave.setEnabled(false);
		}
	}

	public void update() {

		if (!savable())
			return;

		// Disabled before the remote calls so a second click cannot start a parallel update.
		btnSave.setEnabled(false);

		FS_Clients clients = new FS_Clients();
		
		clients.setId(dordatixId);
		clients.setName(TF_Name.getText());
		// The CRM record gets the lowercased email while the user object below keeps it as typed.
		clients.setEmail(TF_Email.getText().toLowerCase());
		clients.setPhoneNo(TF_Phone.getText());
		clients.setUpdateOn(System.currentTimeMillis());
		
		showMessage("Updating user...", false);
		boolean clientSaved = new CRM__Contacts_Save().updateClient(clients);
		
		// A failed client update stops here, before the soft user or the local store change.
		if(!clientSaved) {
			showMessage("Error in saving user", true);
			return;
		}
		
		user.setContactName(TF_Name.getText());
		user.setPhoneNo(TF_Phone.getText());
		user.setEmail(TF_Email.getText());
		user.setAccess(Cbx_Access.getSelectedItem().toString());
		user.setUpdateOn(System.currentTimeMillis());
		
		showMessage("Updating soft client", false);
		new CRM__SoftUser_Save().updateInSoftUser(dordatixId,user);
		
		showMessage("Saving user in local", false);
		// The local copy is taken from the server's detail rather than the edited object, so it
		// matches what the server holds.
		user = new Pull_Users().getUserDetail(dordatixId);
		new User_Save().save(user);
		reloader.reloadUser();
		
		doDefaultCloseAction();
	}

	/**
	 * Checks run in order and the first failure shows its message and returns false; isEmpty means
	 * a name of only spaces passes.
	 */
	public boolean savable() {
		boolean ok = true;
		L_Message.setForeground(Color.red);
		if (TF_Name.getText().isEmpty()) {

			showMessage("User name is empty.",true);
			return false;
		}
		
		if (TF_Email.getText().isEmpty()) {

			showMessage("Email is empty.",true);
			return false;
		}
		
		if (TF_Phone.getText().isEmpty()) {

			showMessage("Phone No is empty.",true);
			return false;
		}
		
		// Picking ADMIN is refused unless the session's own access is ADMIN, e.g. a MANAGER
		// session cannot save an ADMIN user.
		if (Cbx_Access.getSelectedItem().equals("ADMIN") && !Application.ACCESS.equals("ADMIN")) {

			showMessage("You cannot create an admin user",true);
			return false;
		}

		return ok;
	}


	private void showMessage(String msg, boolean isError) {
		L_Message.setText(msg);
		L_Message.setForeground(isError ? Color.red : Color.BLACK);
	}

	private void initComponents() {

		rootPanel = new RootPanel()
				.size(600, 300, new Gbc().get())
				.header("UPDATE USER", true)
				.withFooter()
				.get();

		rootPanel.setCloseAction(this);

		TF_Name = new TextField().textType();
		TF_Email = new TextField().textType();
		TF_Phone = new TextField().textType();
		
		Cbx_Access = new ComboBox<String>(new String[] {"USER", "ACCOUNTS", "MANAGER", "ADMIN"});
		
		L_Message = new Label("Press ESC to Close").size16().bold();
		btnSave = new Button().text("SAVE").bordered();
		// Four columns of label and field; name and email each span three columns, phone and
		// access share one row.
		new LayoutBuilder(
				rootPanel.getConentPane(),
				"insets 10, gap 2, wrap 4, aligny center",
				"[180][grow][150][grow]", "")
				.addFieldSpan3(" User Name", TF_Name)
				.addFieldSpan3(" Email", TF_Email)
				.addField(" Phone No.", TF_Phone)
				.addField(" Access", Cbx_Access);
		new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "")
				.addComponent(L_Message, "growx")
				.addComponent(btnSave, "");
		
		
		this.addAncestorListener(new AncestorListener() {

			@Override
			public void ancestorMoved(AncestorEvent evt) {
			}

			@Override
			public void ancestorAdded(AncestorEvent evt) {
				// Puts the cursor in the name field as soon as the frame is shown.
				TF_Name.grabFocus();

			}

			@Override
			public void ancestorRemoved(AncestorEvent evt) {
			}

		});

		setContentPane(rootPanel);
		pack();
	}

	/* UI element declaration
	 *
	 *
	 */

	RootPanel rootPanel;
	Label L_Message;
	TextField TF_Name, TF_Email,TF_Phone;
	ComboBox<String> Cbx_Access;
	Button btnSave;

	boolean isEdit = false;
	UserReloader reloader;
	String dordatixId = "";

	AppUsers user;
	{
		// Placeholder user until load4Edit replaces it with the stored record.
		user = new AppUsers();
	}

}
