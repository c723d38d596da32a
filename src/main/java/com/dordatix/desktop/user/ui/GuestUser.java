/*
 * An internal frame that finds an existing CRM client by email or phone and links that client to
 * the current company (Application.FS_COMPANY_ID) with a chosen role. A lookup from the search
 * field runs in a background worker and stores the result in the shared user field. Its done step
 * then fills the name and phone fields. The save button runs save on its own thread. save checks
 * the stored user through savable, calls addSoftUser, and on success reloads the caller's list and
 * closes. A save therefore only succeeds after a lookup has filled user with an id, name and
 * phone.
 */
package com.dordatix.desktop.user.ui;

import app.http.crm.models.FS_Clients;
import app.http.crm.req.CRM__ClientLoader;
import app.http.crm.req.CRM__SoftUser_Save;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.uiutils.UserReloader;

import java.awt.Color;
import java.util.concurrent.Executors;

import javax.swing.JInternalFrame;
import javax.swing.SwingWorker;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import uiAction.focus.CBox;
import uiAction.focus.TField;

public class GuestUser extends JInternalFrame {

    RootPanel rootPanel;
    Label L_Message;
    TextField TF_Search, TF_Name, TF_Phone;
    ComboBox<String> Cbx_Access;
    Button btnSave;
    UserReloader reloader;

    public GuestUser(UserReloader reloader) {
        this.reloader = reloader;
        initComponents();
        setAction();
    }

    private void setAction() {
        // Besides moving focus to the name field, the search field is given loadUser to run, which
        // starts the client lookup.
        new TField(TF_Search).moveTo(TF_Name, () -> loadUser());
        new TField(TF_Name).moveTo(TF_Phone);
        new TField(TF_Phone, TF_Name).moveTo(Cbx_Access);
        new CBox(Cbx_Access).moveTo(btnSave);
        AutoCompleteDecorator.decorate(Cbx_Access);
        // The save runs on a new thread so the network call does not block the UI. The button is
        // re-enabled when save returns, which also happens when savable rejects or addSoftUser
        // returns an empty id.
        btnSave.addActionListener(e -> {
            Runnable r = () -> {
                btnSave.setEnabled(false);
                save();
                btnSave.setEnabled(true);
            };
            new Thread(r).start();
        });
    }

    private void loadUser() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                resetFields();
                showMessage("Please wait while checking user..", false);
                // The search text is lowercased before the lookup. The result replaces user, which
                // savable and save read later.
                user = new CRM__ClientLoader().getFSClient(TF_Search.getText().toLowerCase());
                return null;
            }

            @Override
            protected void done() {
                // A missing client is signalled by an empty id. In that case the name and phone
                // fields stay as resetFields left them.
                if (user.getId().length() > 0) {
                    showMessage("User found.", false);
                    TF_Name.setText(user.getName());
                    TF_Phone.setText(user.getPhoneNo());

                } else {
                    showMessage("User not found .", true);
                }
            }

        };
        // A SwingWorker is also a Runnable, so submitting it to a fresh single-thread executor
        // runs doInBackground there and then schedules done.
        Executors.newSingleThreadExecutor().submit(worker);
    }

    private void save() {
        if (!savable()) {
            return;
        }
        btnSave.setEnabled(false);
        showMessage("Please wait..", false);

        // The chosen role is uppercased before it is sent. The combo offers USER and ADMIN.
        String access = Cbx_Access.getSelectedItem().toString().toUpperCase();
        CRM__SoftUser_Save saveUsr = new CRM__SoftUser_Save();
        // Links the looked-up client's id to the current company with that role. A non-empty
        // returned id means success. If the id is empty, the "Please wait.." message stays and the
        // frame remains open.
        String id = saveUsr.addSoftUser(user.getId(), Application.FS_COMPANY_ID, access);
        if (id.length() > 0) {
            showMessage("Guest user added successfully", false);
            reloader.reloadUser();
            this.doDefaultCloseAction();
        }
    }

    /**
     * Validates the looked-up client, not the text fields. The id, name and phone must all be
     * non-empty, and every failure shows the same "Unknown user." message.
     */
    public boolean savable() {
        boolean ok = true;

        if (user.getId().isEmpty()) {
            showMessage("Unknown user.", true);
            return false;
        }

        if (user.getName().isEmpty()) {
            showMessage("Unknown user.", true);
            return false;
        }

        if (user.getPhoneNo().isEmpty()) {
            showMessage("Unknown user.", true);
            return false;
        }

        return ok;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void resetFields() {
        TF_Name.setText("");
        TF_Phone.setText("");
    }

    private void initComponents() {
        rootPanel = new RootPanel()
                .size(700, 300, new Gbc().get())
                .header("GUEST USER", true)
                .withFooter()
                .get();

        rootPanel.setCloseAction(this);

        TF_Search = new TextField().textType();
        TF_Name = new TextField().textType();
        TF_Phone = new TextField().textType();
        Cbx_Access = new ComboBox<>(new String[]{"USER", "ADMIN"});
        L_Message = new Label("::").size16().bold();
        btnSave = new Button().text("SAVE").bordered();
        // With wrap 4, the search label spans three cells, so the search field takes the fourth
        // and the next row starts on its own.
        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 2, wrap 4, aligny center", "[][grow][][grow]", "[][][]")
                .addComponent(new Label().text(" Search Email or Phone No.").fieldLabel(), "span 3, growx, growy")
                .addComponent(TF_Search, "growx, growy")
                .addFieldSpan3(" User Name", TF_Name)
                .addField(" Phone No.", TF_Phone)
                .addField(" Access Role", Cbx_Access);

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "")
                .addComponent(L_Message, "growx")
                .addComponent(btnSave, "");

        // When the frame is added to a container, focus goes to the search field so the user can
        // type straight away.
        this.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent evt) {

            }

            @Override
            public void ancestorAdded(AncestorEvent evt) {
               TF_Search.grabFocus();
            }

            @Override
            public void ancestorRemoved(AncestorEvent evt) {

            }

        });

        setContentPane(rootPanel);
        pack();
    }
    
    /**
     * Starts as an empty FS_Clients, so savable has an object to read before any lookup. Each
     * lookup replaces it.
     */
    FS_Clients user = new FS_Clients();

}
