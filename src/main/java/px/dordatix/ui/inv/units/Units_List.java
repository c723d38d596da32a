/*
 * Keeps a one-column lookup table of names, by default the units in INV_UNITS.UNIT. It lists the
 * names sorted, and adds a new name after checking that it is not empty and not already stored in
 * any letter case. The table and column names come from the constructor and are concatenated into
 * every query, so a subclass can reuse the screen for another lookup table by passing its own.
 * After each insert, onAdded lets a subclass refresh whatever list reads that table, then the
 * table view is reloaded.
 */
package px.dordatix.ui.inv.units;

import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.awt.Color;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;

import px.dordatix.db.db.inv.units.UnitLoader;

// Menu "Measure of units": the units an item can be counted in; a new one is added by name
public class Units_List extends JInternalFrame {

    public Units_List() {
        this("MEASURE OF UNITS", "INV_UNITS", "UNIT");
    }

    /**
     * tableName and column must be set before initComponents and loadList, because both build on
     * them. The button and Enter in the name field both run add.
     */
    protected Units_List(String title, String tableName, String column) {
        this.tableName = tableName;
        this.column = column;
        initComponents(title);
        loadList();
        btnAdd.addActionListener(e -> add());
        TF_Name.addActionListener(e -> add());
    }

    private void loadList() {
        // Clearing first makes each reload replace the rows.
        tblPanel.getTblStyle().clearRows();
        new DbLoader().setQuery("SELECT ID, " + column + " FROM " + tableName + " ORDER BY " + column + " ASC").load(rs -> {
            try {
                while (rs.next()) {
                    tblPanel.getTblModel().addRow(new Object[]{rs.getLong(1), rs.getString(2)});
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
    }

    /**
     * Returns true only when a row was inserted; on each refusal the footer shows the reason in
     * red.
     */
    public boolean add() {
        String name = TF_Name.getText().trim();
        if (name.isEmpty()) {
            showMessage("Name is empty.", true);
            return false;
        }
        // The duplicate check compares upper case on both sides. With "Kg" stored, an entry of "
        // kg " trims to "kg", becomes "KG", matches UPPER(UNIT) with a count of 1, and is refused.
        int count = new DbLoader().setQuery("SELECT COUNT(*) FROM " + tableName + " WHERE UPPER(" + column + ") = ? ")
                .bindParam(name.toUpperCase()).getCount();
        if (count > 0) {
            showMessage("Already exists: " + name, true);
            return false;
        }
        Map cols = new HashMap();
        // The new row's ID comes from AutoIncrement, not from the database.
        cols.put("ID", AutoIncrement.get().getId());
        cols.put(column, name);
        // An insert that reports 0 rows counts as not saved, and nothing else changes.
        if (new DbUpdater().insert(tableName, cols) == 0) {
            showMessage("Not saved: " + name, true);
            return false;
        }
        // First onAdded refreshes the list other screens read, then the table reloads, the field
        // clears and the success message shows.
        onAdded();
        loadList();
        TF_Name.setText("");
        showMessage("Saved: " + name, false);
        return true;
    }

    // The item form reads units from UnitLoader's list
    protected void onAdded() {
        UnitLoader.loadUnits();
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        // Red for errors, black for other messages.
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents(String title) {
        rootPanel = new RootPanel()
                .size(600, 600, new Gbc().get())
                .header(title, true)
                .withFooter()
                .get();
        rootPanel.setCloseAction(this);

        TF_Name = new TextField().textType();
        btnAdd = new Button().text("ADD").bordered();
        L_Message = new Label("Press ESC to Close").size16().bold();
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "NAME", "Y", false, 100, -1, -1));
        tblPanel = new TablePanel().setTable(tableName, cols).get();

        // Three columns: label, growing name field, ADD button. The table spans all three on the
        // next row.
        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 4, wrap 3", "[100][grow][]", "[][grow]")
                .addField(" Name", TF_Name)
                .addComponent(btnAdd, "")
                .addComponent(tblPanel, "grow, push, span 3");

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow]", "")
                .addComponent(L_Message, "growx");

        setContentPane(rootPanel);
        // pack sizes the frame to the layout after the content pane is set.
        pack();
    }

    String tableName, column;
    RootPanel rootPanel;
    TextField TF_Name;
    Button btnAdd;
    Label L_Message;
    TablePanel tblPanel;

}
