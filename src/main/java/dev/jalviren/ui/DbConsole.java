/*
 * Developer window that lists tables or views on the left, shows the rows of one on the right and
 * runs SQL typed in the query field. Visualizer__Util is created after initUIs, because it is
 * given the two JTables that initUIs builds, and it loads the table list at start. A statement
 * starting with SELECT, VALUES or WITH is shown through util.LoadQuery. Any other statement is
 * executed through DbUpdater, and the footer shows the affected row count.
 */
package dev.jalviren.ui;

import app.ui.actions.BtnAction;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanelFS;

import com.dordatix.desktop.db2.query.DbUpdater;

import dev.jalviren.util.POPUp;
import dev.jalviren.util.Visualizer__Util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

// Developer console: the tables and views of the database, their rows, and any SQL statement
public class DbConsole extends JInternalFrame {

    public DbConsole() {
        initUIs();
        util = new Visualizer__Util(this);
        util.setupUI(tblList, tblData);
        util.setShortCuts();
        util.loadTables();
    }

    public void runQuery(String query) {
        String q = query.trim();
        if (q.isEmpty()) {
            return;
        }
        // Only the first word decides, in any letter case: with x as (...) select ... is shown as
        // a result, while insert ... is executed.
        String first = q.split("\\s+")[0].toUpperCase();
        if (first.equals("SELECT") || first.equals("VALUES") || first.equals("WITH")) {
            util.LoadQuery(q);
            // The count is read from the table after LoadQuery returns, so it is the number of
            // rows now shown.
            lMessage.setText(tblData.getRowCount() + " rows");
        } else {
            int rows = new DbUpdater().setQuery(q).execute();
            lMessage.setText(rows + " rows affected");
        }
    }

    private void openSelected() {
        int row = tblList.getSelectedRow();
        // Nothing happens when no row is selected; column 0 holds the table or view name.
        if (row < 0) {
            return;
        }
        String name = tblList.getValueAt(row, 0).toString();
        util.loadDataFromDb(name);
        lMessage.setText(name + " : " + tblData.getRowCount() + " rows");
    }

    private void initUIs() {
        root = new RootPanelFS()
                .header("DEVELOPER CONSOLE")
                .withFooter()
                .get();
        root.setCloseAction(this);
        setContentPane(root);

        tblList = new JTable(new DefaultTableModel(new Object[]{"TABLES"}, 0));
        tblData = new JTable(new DefaultTableModel());
        // Auto-resize is off, so wide results keep their column widths and scroll sideways.
        tblData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tfQuery = new TextField().textType();
        btnRun = new Button().text("RUN").bordered();
        btnTables = new Button().text("TABLES").bordered();
        btnViews = new Button().text("VIEWS").bordered();
        lMessage = new Label(" ").size16().bold();

        // The left column is fixed at 220 pixels for the buttons and the list, and the rest holds
        // the query field, RUN and the data table.
        new LayoutBuilder(root.getConentPane(), "insets 0, gap 4", "[220!][grow]", "[][grow]")
                .addComponent(btnTables, "split 2, growx")
                .addComponent(btnViews, "growx")
                .addComponent(tfQuery, "growx, split 2")
                .addComponent(btnRun, "w 100!, wrap")
                .addComponent(new JScrollPane(tblList), "grow")
                .addComponent(new JScrollPane(tblData), "grow, push");

        new LayoutBuilder(root.getFooterPane(), "insets 6 12 6 12", "[grow]", "[]")
                .addComponent(lMessage, "growx");

        new BtnAction(btnRun).onAction(() -> runQuery(tfQuery.getText()));
        // Pressing Enter in the field runs the query the same way as the RUN button.
        tfQuery.addActionListener(e -> runQuery(tfQuery.getText()));
        new BtnAction(btnTables).onAction(() -> util.loadTables());
        new BtnAction(btnViews).onAction(() -> util.loadViews());
        POPUp popup = new POPUp(this);
        tblList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A right-click shows the POPUp menu at the pointer; a double click with any other
                // button opens the selected row.
                if (e.getButton() == MouseEvent.BUTTON3) {
                    popup.show(tblList, e.getX(), e.getY());
                } else if (e.getClickCount() == 2) {
                    openSelected();
                }
            }
        });
    }

    private RootPanelFS root;
    private JTable tblList, tblData;
    private TextField tfQuery;
    private Button btnRun, btnTables, btnViews;
    private Label lMessage;
    private Visualizer__Util util;

}
