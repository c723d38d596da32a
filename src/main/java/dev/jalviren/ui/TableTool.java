/*
 * Base window for the table tools: a combo of table names, a grid whose column titles the subclass
 * passes in, a message line and one footer button. Choosing a table calls tableChanged to refill
 * the shared model. Pressing the button calls run and puts the text it returns in the message
 * line.
 */
package dev.jalviren.ui;

import app.ui.actions.BtnAction;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.db2.schema.DbTables;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

// The console's table windows: pick a table, see a grid about it, act on it
public abstract class TableTool extends JInternalFrame {

    public TableTool(String title, String action, String... columns) {
        rootPanel = new RootPanel()
                .header(title, true)
                .withFooter()
                .size(560, 480, new Gbc().get())
                .get();
        rootPanel.setCloseAction(this);

        // The table list is read once, here, so a table created later appears only in a newly
        // opened window.
        cbTable = new ComboBox<>(new DbTables<>().getTableList().toArray(new String[0]));
        // Starts with zero rows; subclasses add rows to this model.
        model = new DefaultTableModel(columns, 0);
        table = new JTable(model);
        lMessage = new Label(" ").actionLabel();
        btnAction = new Button().text(action).bordered();

        new LayoutBuilder(rootPanel.getConentPane(), "insets 12, gap 2, wrap 1", "[grow]", "[][grow][]")
                .addComponent(cbTable, "growx")
                .addComponent(new JScrollPane(table), "grow, push")
                .addComponent(lMessage, "growx");
        new LayoutBuilder(rootPanel.getFooterPane(), "insets 6 12 6 12", "[grow]", "[]")
                .addComponent(btnAction, "growx");

        cbTable.addActionListener(e -> tableChanged(getTableName()));
        new BtnAction(btnAction).onAction(() -> lMessage.setText(run(getTableName())));
        setContentPane(rootPanel);
        pack();
        // Fills the grid for the table selected at start, after the model and listeners exist. It
        // runs inside this constructor, so a subclass's own field initializers have not run yet
        // when tableChanged is first called.
        tableChanged(getTableName());
    }

    public String getTableName() {
        Object t = cbTable.getSelectedItem();
        // An empty string when nothing is selected, for example when there are no tables;
        // subclasses treat "" as no table.
        return t == null ? "" : t.toString();
    }

    // fills the grid for the chosen table
    public abstract void tableChanged(String tableName);

    // the button's job; returns the message to show
    public abstract String run(String tableName);

    RootPanel rootPanel;
    ComboBox<String> cbTable;
    DefaultTableModel model;
    JTable table;
    Label lMessage;
    Button btnAction;

}
