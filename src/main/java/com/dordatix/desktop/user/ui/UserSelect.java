/*
 * A small picker frame that loads the stored users in a background worker and fills a combo with
 * each user's contact serial number and name. LOAD DATA hands the chosen AppUsers to the
 * OnUserSelect callback and closes the frame. The combo and uList are kept parallel: combo item i
 * corresponds to uList entry i. That holds because done adds exactly one item per user, in list
 * order, and nothing else adds items.
 */
package com.dordatix.desktop.user.ui;

import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.uiutils.OnUserSelect;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import uiAction.focus.CBox;
import uiAction.focus.TField;

public class UserSelect extends JInternalFrame {

    RootPanel rootPanel;
    TextField tf_Key;
    ComboBox<KeyValue> cboxUser;
    Button Btn_Load;
    /**
     * Starts empty and is replaced by the background load. loadSelected indexes it by the combo
     * position, so its order must match the combo's items.
     */
    ArrayList<AppUsers> uList = new ArrayList<>();

    OnUserSelect onSelect;

    public UserSelect(OnUserSelect onSelect) {
        this.onSelect = onSelect;
        initComponents();
        loadDef();
    }

    private void loadDef() {
        setBackground(Application.FRAME_TRANSPARENT);
        loadUsers();
        setAction();

    }

    private void loadUsers() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Replaces the whole list on the worker thread. done then reads it to build the
                // combo.
                uList = new UserLoader().getList();
                return null;
            }

            @Override
            protected void done() {
                // With no users, the combo stays empty.
                if (uList.isEmpty()) {
                    return;
                }
                for (AppUsers u : uList) {
                    cboxUser.addItem(new KeyValue(u.getContSlNo(), u.getContactName()));
                }
            }
        };
        task.execute();
    }

    private void setAction() {
        new TField(tf_Key).moveTo(cboxUser);
        new CBox(cboxUser).moveTo(Btn_Load);
        AutoCompleteDecorator.decorate(cboxUser);
        // An action event in the filter field, in addition to the TField wiring, sends focus to
        // the user combo.
        tf_Key.addActionListener(e -> cboxUser.grabFocus());
        Btn_Load.addActionListener(e -> loadSelected());
    }

    private void loadSelected() {
        // The combo's selected index is used directly as the uList position. This relies on the
        // parallel order set up in done.
        AppUsers u = uList.get(cboxUser.getSelectedIndex());
        onSelect.setUser(u);
        doDefaultCloseAction();
    }

    private void initComponents() {
        rootPanel = new RootPanel()
                .size(450, 250, new Gbc().get())
                .header("FILTER", true)
                .withFooter()
                .get();

        tf_Key = new TextField().textType();
        tf_Key.setText("USER");
        cboxUser = new ComboBox<>();
        Btn_Load = new Button().text("LOAD DATA").bordered();
        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 3 10, wrap 4, aligny center", "[180][grow][150][grow]", "")
                .addField(" Filter By", tf_Key)
                .addFieldSpan3(" Name", cboxUser);

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "")
                .addComponent(Btn_Load, "");

         // Clicking the header's close button only hides the frame. Choosing a user closes it
         // through doDefaultCloseAction instead.
         rootPanel.getCloseBtn().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                setVisible(false);
            }
        });
        setContentPane(rootPanel);
        pack();
    }

}
