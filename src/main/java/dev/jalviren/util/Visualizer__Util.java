/*
 * Fills one table with the names of the database's tables or views, and another with the columns
 * and rows of a chosen table or query. listType records which list is shown, and Ctrl+Delete drops
 * the selected entry only while views are listed. loadDataFromDb and LoadQuery both rebuild the
 * headers through setupColumns first, then append rows through setData.
 */
package dev.jalviren.util;

import com.dordatix.desktop.db2.schema.DbTables;

import dev.jalviren.db.DataLoader;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;

import uistyle.table.style.TableStyle;

public class Visualizer__Util {

    public Visualizer__Util(JInternalFrame frame) {

        this.frame = frame;

    }

    /**
     * Must be called before the other methods, which all use tableList or dataTable.
     */
    public void setupUI(JTable tableList, JTable dataTable) {

        this.tableList = tableList;
        this.dataTable = dataTable;

        TableStyle ts = new TableStyle(tableList);
        ts.changeHeader();
        ts.ClearRows();
 
        ts = new TableStyle(dataTable);
        ts.changeHeader();
        ts.ClearRows();

    }

    public void loadFinalTables() {
    }

    public void setShortCuts() {

        TableKeysAction tK = new TableKeysAction(tableList);

        // Drops the selected view in the database and then removes its row from the list.
        tK.runOnKey(KeyEvent.VK_DELETE, InputEvent.CTRL_DOWN_MASK, new OnTableKey() {
            @Override
            public void run() {

                // only views can be dropped from the list
                if (listType == 1) {

                    int row = tableList.getSelectedRow();
                    String str = tableList.getValueAt(row, 0).toString();
                    new DbTables<>().DropViewIfExists(str);

                    DefaultTableModel model = (DefaultTableModel) tableList.getModel();
                    model.removeRow(row);
                }

            }
        });

    }

    /**
     * Set by loadTables and loadViews and read by the Ctrl+Delete handler, so dropping is tied to
     * the list currently shown.
     */
    int listType = 0;

    public void loadTables() {
        // 0 for Tables
        listType = 0;
        TableStyle ts = new TableStyle(tableList);
        ts.ClearRows();

        DefaultTableModel model = (DefaultTableModel) tableList.getModel();

        List<String> list = new DbTables<>().getTableList();
        for (String str : list) {
            model.addRow(new Object[]{str});
        }
    }

    public void loadViews() {

        // 1 for Views
        listType = 1;
        TableStyle ts = new TableStyle(tableList);
        ts.ClearRows();

        DefaultTableModel model = (DefaultTableModel) tableList.getModel();

        List<String> list = new DbTables<>().getViewList();
        for (String str : list) {
            model.addRow(new Object[]{str});
        }

    }

    public void loadDataFromDb(String tName) {

        // Column names come from the table's metadata and rows from all of its data, through two
        // separate loader calls.
        columns = new DataLoader().getAllColumns(tName);
        setupColumns();

        data = new DataLoader().getAllData(tName);
        setData();
    }

    public void LoadQuery(String query) {
        // The query is run separately for its column names and for its rows.
        columns = new DataLoader().getColumns(query);
        setupColumns();

        data = new DataLoader().getData(query);
        setData();
    }

    /**
     * Clears rows and removes all columns, then adds one column per name. Each column gets width
     * 150, minimum 150 and maximum 600.
     */
    public void setupColumns() {

        TableStyle ts = new TableStyle(dataTable);
        ts.ClearRows();
        DefaultTableModel tMdl = (DefaultTableModel) dataTable.getModel();
        tMdl.setColumnCount(0);
        tMdl.fireTableStructureChanged();

        for (int i = 0; i < columns.size(); i++) {

            tMdl.addColumn(columns.get(i));
        }
        tMdl.fireTableStructureChanged();

        for (int i = 0; i < columns.size(); i++) {
            dataTable.getColumnModel().getColumn(i).setWidth(150);
            dataTable.getColumnModel().getColumn(i).setMinWidth(150);
            dataTable.getColumnModel().getColumn(i).setPreferredWidth(150);
            dataTable.getColumnModel().getColumn(i).setMaxWidth(600);
        }

        ts.autoResize();
        dataTable.repaint();
    }

    public List<String> getColumns() {

        return this.columns;
    }

    /**
     * Appends without clearing, relying on setupColumns having emptied the model. Each inner list
     * becomes one row, with element i under column i.
     */
    public void setData() {

        DefaultTableModel tMdl = (DefaultTableModel) dataTable.getModel();

        for (List<String> list : data) {
            Object[] obj = new Object[list.size()];
            for (int i = 0; i < list.size(); i++) {

                obj[i] = list.get(i);

            }
            tMdl.addRow(obj);
        }

    }
    /**
     * Each inner list is one row, as filled by loadDataFromDb or LoadQuery.
     */
    ArrayList<List<String>> data;               //__ ROWS
    List<String> columns;
    JTable tableList;                           //__ TABLES LIST
    JTable dataTable;                           //__ Data 
    JInternalFrame frame;
}
