/*
 * Wraps a styled table in a scroll pane that fills the panel. setTable builds the table and its
 * model through Tables from a file name and column list, and must run before get, which only
 * places the already-built table. The getters expose the table, model and column list to callers
 * that load rows.
 */
package app.ui.panels;

import app.ui.controls.Tables;
import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTable;

public class TablePanel extends JPanel{

	String fileName;
	
	List<TableColumnCtrl> collist;
	JScrollPane scrollPane;
	Tables tblStyle;
	JXTable table;
	DefaultTableModel tblModel;
	
	public TablePanel setTable(String fileName , ArrayList<TableColumnCtrl> collist) {
		this.collist = collist;
		this.fileName = fileName;
		this.tblStyle = new Tables(fileName).build(collist);	
		this.table = tblStyle.get();
		this.tblModel = tblStyle.getTableModel();
		
		return this;
	}
	
	public TablePanel get() {
		setOpaque(true);
		// The panel has left and right insets of 12 and none at top or bottom. Its single growing
		// cell lets the scroll pane take all the remaining space.
		setLayout(new MigLayout("fill, insets 0 12 0 12",
                "[grow]",
                "[grow]"));
		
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

	public Tables getTblStyle() {
		return tblStyle;
	}

	public DefaultTableModel getTblModel() {
		return tblModel;
	}
}
