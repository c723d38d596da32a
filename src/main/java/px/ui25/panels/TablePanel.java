/*
 * Wraps a styled table in a scroll pane that fills the panel. setTable builds the table through
 * Table from a file name and a column list, and keeps the table and its model. get then lays out
 * the scroll pane, so setTable must come first.
 */
package px.ui25.panels;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTable;

import px.ui25.table.Table;

import app.ui.utils.TableColumnCtrl;

public class TablePanel extends JPanel {

    String fileName;
    List<TableColumnCtrl> collist;
    JScrollPane scrollPane;
    Table tblStyle;
    JXTable table;
    DefaultTableModel tblModel;

    public TablePanel setTable(String fileName, ArrayList<TableColumnCtrl> collist) {
        this.collist = collist;
        this.fileName = fileName;
        // The table and the model below both come from this one Table object, so they belong
        // together.
        tblStyle = new Table(fileName).build(collist);
        table = tblStyle.get();
        tblModel = tblStyle.getTableModel();
        return this;
    }

    public TablePanel get() {
        setOpaque(false);
        // A single growing cell lets the scroll pane take all the space except 12-pixel side
        // insets.
        setLayout(new MigLayout("fill, insets 0 12 0 12", "[grow]", "[grow]"));
        scrollPane = new JScrollPane();
        scrollPane.setViewportView(table);
        add(scrollPane, "grow, push");
        return this;
    }

    public JXTable getTable() {
        return table;
    }

    public List<TableColumnCtrl> getCollist() {
        return collist;
    }

    public Table getTblStyle() {
        return tblStyle;
    }

    public DefaultTableModel getTblModel() {
        return tblModel;
    }
}
