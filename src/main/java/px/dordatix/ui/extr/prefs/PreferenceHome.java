/*
 * Shows each loaded preference as a check box and writes them all back on SAVE. initUIs copies
 * Preference.prefList and adds one box per preference in the same order, ticked when the value is
 * YES. save depends on that shared order: it writes YES or NO to APP_PREFERENCE for each
 * preference by its ID, then calls Preference.loadList and shows a confirmation.
 */
package px.dordatix.ui.extr.prefs;

import app.ui.actions.BtnAction;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.CheckBox;
import app.ui.controls.Label;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.db2.query.DbUpdater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;

import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.xtra.AppPreference;

// Application setup: each YES/NO preference as a check box; saving reloads them, and the menus follow at once
public class PreferenceHome extends JInternalFrame {

    public PreferenceHome() {
        initUIs();
    }

    public void save() {
        // prefs and boxes share an index, so box i holds the value of preference i; each
        // preference is written, changed or not.
        for (int i = 0; i < prefs.size(); i++) {
            Map cols = new HashMap();
            cols.put("PREF_VALUE", boxes.get(i).isSelected() ? "YES" : "NO");
            Map prms = new HashMap();
            prms.put("ID", prefs.get(i).getId());
            new DbUpdater().update("APP_PREFERENCE", cols, prms);
        }
        // The global list is reloaded only after every row has been written.
        Preference.loadList();
        lMessage.setText("Preferences saved");
    }

    private void initUIs() {
        rootPanel = new RootPanel()
                .header("APPLICATION SETUP", true)
                .withFooter()
                .size(420, 360, new Gbc().get())
                .get();
        rootPanel.setCloseAction(this);

        LayoutBuilder content = new LayoutBuilder(rootPanel.getConentPane(), "insets 12, gap 2, wrap 1", "[grow]", "[]");
        // A copy of the list, so reloading Preference.prefList in save does not change which
        // preference each box maps to.
        prefs = new ArrayList<>(Preference.prefList);
        for (AppPreference pref : prefs) {
            // Only the exact text YES ticks the box.
            CheckBox box = new CheckBox(pref.getPrefName()).bordered().selected(pref.getPrefValue().equals("YES"));
            boxes.add(box);
            content.addComponent(box, "growx");
        }
        lMessage = new Label(" ").actionLabel();
        content.addComponent(lMessage, "growx, gap top 12");

        btnSave = new Button().text("SAVE").bordered();
        new LayoutBuilder(rootPanel.getFooterPane(), "insets 6 12 6 12", "[grow]", "[]")
                .addComponent(btnSave, "growx");
        // The SAVE button runs save.
        new BtnAction(btnSave).onAction(this::save);
        setContentPane(rootPanel);
        pack();
    }

    RootPanel rootPanel;
    ArrayList<AppPreference> prefs;
    ArrayList<CheckBox> boxes = new ArrayList<>();
    Label lMessage;
    Button btnSave;

}
