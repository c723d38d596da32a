/*
 * A change-password form for one user: it shows the user's name, takes the new password twice plus
 * the old password, and saves only when the old one equals the stored password. The save button
 * stays disabled unless the signed-in user is an admin or is editing their own record. That rule
 * is applied at load and again whenever the confirm field would enable the button. A save sends
 * the new password to the CRM contact and soft-user records, pulls the user back from the service,
 * stores that copy locally and closes the frame.
 */
package com.dordatix.desktop.user.ui;

import app.http.crm.models.FS_Clients;
import app.http.crm.req.CRM__Contacts_Save;
import app.http.crm.req.CRM__SoftUser_Save;
import app.http.crm.req.Pull_Users;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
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
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.JPasswordField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import uiAction.focus.TField;

public class User_Password extends JInternalFrame {

	/**
	 * This form is always an edit. The controls must exist before focus and load4Edit use them.
	 */
	public User_Password(String userId, UserReloader reloader) {
		this.usrId = userId;
		this.reloader = reloader;
		this.isEdit = true;
		initComponents();
		focus();
		load4Edit();
	}

	private void focus() {

		setBackground(Application.FRAME_TRANSPARENT);

		new TField(TF_Name).moveTo(tf_Pass);

		new TField(tf_Pass, TF_Name).moveTo(tf_Pass2);
		new TField(tf_Pass2, tf_Pass).moveTo(tf_OldPass);
		new TField(tf_OldPass, tf_Pass2).moveTo(btnSave);

		// Each click runs update on a new thread, off the event thread.
		btnSave.addActionListener(
				e -> {
					new Thread(() -> update()).start();
				});

		tf_Pass2.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				confirmPassword();
			}
		});
	}

	private void load4Edit() {
		// oldPass comes from the locally stored user, and the Old Password field must match it.
		user = new UserLoader().getById(usrId);
		oldPass = user.getPassword();
		TF_Name.setText(user.getContactName());

		rootPanel.setHeaderText("UPDATE PASSWORD");
		
		System.out.println("userId " + usrId);
		System.out.println("contactId " +user.getContactId());
		System.out.println("companyId " +user.getCompanyId());
		System.out.println("contactName " +user.getContactName());
		
		// Permission gate: a user who is not an admin may change only their own password, decided
		// by comparing FS_USER_ID with the id being edited.
		if(!UserAccess.isAdmin() &&  !Application.FS_USER_ID.equals(usrId)) {
			btnSave.setEnabled(false);
		}
	}

	public void confirmPassword() {

		String pass = String.valueOf(tf_Pass.getPassword());
		String pass2 = String.valueOf(tf_Pass2.getPassword());
		if (!pass.equals(pass2)) {
			tf_Pass2.setBackground(Color.red);
			tf_Pass2.setForeground(Color.white);
			btnSave.setEnabled(false);

		} else {
			tf_Pass2.setBackground(Color.white);
			tf_Pass2.setForeground(Color.BLACK);
			// Matching passwords enable save only under the same permission rule as load4Edit, so
			// typing cannot unlock another user's form.
			btnSave.setEnabled(UserAccess.isAdmin() || Application.FS_USER_ID.equals(usrId));
		}
	}

	public void update() {

		if (!savable())
			return;

		btnSave.setEnabled(false);

		FS_Clients clients = new FS_Clients();
		
		clients.setId(usrId);
		clients.setPassword(new String(tf_Pass.getPassword()));
		
		// The local user object also gets the new password, because updateInSoftUser is sent that
		// object.
		user.setPassword(new String(tf_Pass.getPassword()));
		
		showMessage("Updating client", false);
		new CRM__Contacts_Save().updatePassword(clients);

		showMessage("Updating soft client", false);
		new CRM__SoftUser_Save().updateInSoftUser(usrId,user);
	
		showMessage("Saving user in local", false);
		// The object is replaced by the service's record for this id before it is saved locally,
		// so the stored row reflects what the service holds after both updates.
		user = new Pull_Users().getUserDetail(usrId);
		new User_Save().save(user);

		doDefaultCloseAction();
	}


	/**
	 * The two new passwords must match each other, then the old one must equal the stored
	 * password; the first check that fails shows its message and returns false.
	 */
	public boolean savable() {
		boolean ok = true;
		
		String pass1 = new String(tf_Pass.getPassword());
		String pass2 = new String(tf_Pass2.getPassword());
		String pass3 = new String(tf_OldPass.getPassword());
		
		if(!pass1.equals(pass2)) {
			showMessage("Password does not match", true);
			return false;
		}
		
		if(!pass3.equals(oldPass)) {
			showMessage("Old password does not match", true);
			return false;
		}
		
		showMessage("Please wait...", false);
		
		return ok;
	}


	private void showMessage(String msg, boolean isError) {
		L_Message.setText(msg);
		L_Message.setForeground(isError ? Color.red : Color.BLACK);
	}

	private void initComponents() {

		rootPanel = new RootPanel()
				.size(700, 300, new Gbc().get())
				.header("CHANGE PASSWORD", true)
				.withFooter()
				.get();

		rootPanel.setCloseAction(this);

		TF_Name = new TextField().textType();
		tf_Pass = new JPasswordField();
		tf_Pass2 = new JPasswordField();
		tf_OldPass = new JPasswordField();
		
		tf_Pass.setFont(new Font("Tahoma", Font.PLAIN, 16));
		tf_Pass2.setFont(new Font("Tahoma", Font.PLAIN, 16));
		tf_OldPass.setFont(new Font("Tahoma", Font.PLAIN, 16));
		
		L_Message = new Label("Press ESC to Close").size16().bold();
		
		btnSave = new Button().text("SAVE").bordered();
		new LayoutBuilder(
				rootPanel.getConentPane(),
				"insets 10, gap 2, wrap 4, aligny center",
				"[180][grow][150][grow]", "")
				.addFieldSpan3(" User Name", TF_Name)
				.addField(" Password", tf_Pass)
				.addField(" Confirm Password", tf_Pass2)
				.addFieldSpan3(" Old Password", tf_OldPass)
				;
		new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "")
				.addComponent(L_Message, "growx")
				.addComponent(btnSave, "");
				
		
		this.addAncestorListener(new AncestorListener() {

			@Override
			public void ancestorMoved(AncestorEvent evt) {
			}

			@Override
			public void ancestorAdded(AncestorEvent evt) {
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
	TextField TF_Name;
	JPasswordField  tf_Pass, tf_Pass2, tf_OldPass;
	Button btnSave;

	boolean isEdit = false;
	String oldPass = "";
	
	UserReloader reloader;
	String usrId = "";


	/**
	 * Starts as an empty user and is replaced in load4Edit and again in update.
	 */
	AppUsers user;
	{
		user = new AppUsers();
	}

}
