/*
 * Imports spreadsheet rows into a database table chosen in a combo box, previewing them in a
 * JTable before anything is written. Calls must run in order: both setupUI overloads, then
 * loadDbTables, then loadColumns for the chosen table, all before a file is picked, because
 * loadFile sizes the reader and names the map keys from colList. loadFile fills tColumns and
 * tParams index by index with the table rows, and the Delete key removes a row from all three.
 * Saving runs on a new thread and, for each row, updates it when a row with the same ID exists,
 * otherwise inserts it.
 */
package dev.jalviren.util;

import app.ui.dialogs.FilePicker;
import app.ui.dialogs.OnFilePick;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.db2.schema.DbTables;
import com.dordatix.desktop.utils.files.Excel_Reader;

import dev.jalviren.db.DataLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;

import uistyle.table.style.TableStyle;

public class Utils__Excel_Import {

    /**
     * Raw spreadsheet rows; the heading row is removed right after reading.
     */
    ArrayList<Object[]> csvList;
    /**
     * tColumns holds every column value of a row, keyed by column name; tParams holds only its ID
     * value, at the same index.
     */
    ArrayList<Map> tColumns, tParams;
    /**
     * Column names of the selected table, in the order they become table columns and map keys.
     */
    List<String> colList;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel;
    JComboBox<String> cBox;
    JProgressBar pBar;
    JLabel lMessage;

    TableStyle ts;

    JButton btnSave;
    
    public Utils__Excel_Import(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Stores the preview table and its model; setAction, loadFile and the Delete key handler all
     * use them, so this must run first.
     */
    public void setupUI(JTable table, JComboBox<String> cBox) {
        this.table = table;
        this.cBox = cBox;
        tModel = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.autoResize();
    }

    /**
     * The progress bar starts hidden and is shown only while a load or delete runs.
     */
    public void setupUI(JLabel lMesssage, JProgressBar pBar) {
        this.pBar = pBar;
        this.lMessage = lMesssage;
        pBar.setVisible(false);
    }

    /**
     * Adds every table name to the combo box; insert, update, rowExists and loadColumns all read
     * the selected item.
     */
    public void loadDbTables() {

        List<String> dbTables = new DbTables().getTableList();

        for (String dbTable : dbTables) {
            cBox.addItem(dbTable);
        }

    }

    /**
     * Save stays disabled until loadFile has filled the pending rows.
     */
    public void setAction(JButton btnImport, JTextField tf_fileName, JButton btnSave) {

        this.btnSave = btnSave;
        this.btnSave.setEnabled(false);
        
        btnImport.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                FilePicker picker = new FilePicker(frame).buildXLFileChooser();

                picker.pickFile(new OnFilePick() {
                    @Override
                    public void run(File file) {
                        String fileName = file.getAbsolutePath();
                        tf_fileName.setText(fileName);
                        loadFile(fileName);
                    }
                });

            }
        });
        
        btnSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
              
                // The save loop runs on its own thread, with the import button disabled first.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        btnImport.setEnabled(false);
                        save();
                    }
                };
                
                new Thread(r).start();
            
               
            }
        });
        
        TableKeysAction tKeys = new TableKeysAction(table);
        
            tKeys.runOnKey(KeyEvent.VK_DELETE, new OnTableKey() {
                @Override
                public void run() {
                    
                    pBar.setVisible(true);
                    pBar.setIndeterminate(true);

                    // The index is read before removal so that the same index can drop the
                    // matching entries from tColumns and tParams.
                    int selectedRow = table.getSelectedRow();
                    tModel.removeRow(selectedRow);
                    // keep the pending import data in step with the table rows
                    if (tColumns != null && selectedRow >= 0 && selectedRow < tColumns.size()) {
                        tColumns.remove(selectedRow);
                        tParams.remove(selectedRow);
                    }
                    tModel.fireTableDataChanged();

                    pBar.setVisible(false);
                }
            });
        
    

    }

    /**
     * The reader is limited to colList.size() columns, so loadColumns must have run for the chosen
     * table before a file is loaded.
     */
    private void loadFile(String fileName) {
        pBar.setVisible(true);
        pBar.setIndeterminate(true);

        Excel_Reader reader = new Excel_Reader(fileName, 0, colList.size());
        reader.read();
        csvList = reader.getXLData();
        // Fresh lists on each load replace the pending rows of any earlier file.
        tColumns = new ArrayList<>();
        tParams = new ArrayList<>();
        // first row holds the column headings
        csvList.remove(0);
        ts.ClearRows();
        for (int i = 0; i < csvList.size(); i++) {
            Object[] obj = csvList.get(i);
            Map ins = new HashMap<String, Object>();
            Map prm = new HashMap<String, Object>();

            System.out.println("Column Size: " + obj.length);

            for (int j = 0; j < obj.length; j++) {
                // With colList [ID, NAME] and a row [7, "Pen"], ins becomes {ID=7, NAME=Pen} and
                // prm becomes {ID=7}, the key later used by rowExists and update.
                if (colList.get(j).equals("ID")) {
                    prm.put(colList.get(j), obj[j]);
                    ins.put(colList.get(j), obj[j]);
                } else {
                    ins.put(colList.get(j), obj[j]);
                }
            }

            tColumns.add(ins);
            tParams.add(prm);
            
            tModel.addRow(obj);
        
        }
        tModel.fireTableDataChanged();
        
        
        pBar.setVisible(false);
        btnSave.setEnabled(true);

    }

    /**
     * Rebuilds the preview columns from the selected table. Rows are cleared and the column count
     * set to zero first, so columns from a previous table do not remain; each column then gets a
     * 180px width and minimum and a 600px maximum.
     */
    public void loadColumns() {

        colList = new DataLoader().getAllColumns(cBox.getSelectedItem().toString());

        TableStyle ts = new TableStyle(table);
        ts.ClearRows();
        DefaultTableModel tMdl = (DefaultTableModel) table.getModel();
        tMdl.setColumnCount(0);
        tMdl.fireTableStructureChanged();

        for (int i = 0; i < colList.size(); i++) {
            tMdl.addColumn(colList.get(i));
        }
        tMdl.fireTableStructureChanged();
        for (int i = 0; i < colList.size(); i++) {
            table.getColumnModel().getColumn(i).setWidth(180);
            table.getColumnModel().getColumn(i).setMinWidth(180);
            table.getColumnModel().getColumn(i).setPreferredWidth(180);
            table.getColumnModel().getColumn(i).setMaxWidth(600);
        }

        ts.autoResize();
        table.repaint();

    }

    /**
     * Walks the pending rows in order, and an ID lookup picks update or insert for each one. With
     * three rows, the label reads "Updated 2 of 3" after the second row.
     */
    public void save() {

        for (int i = 0; i < tColumns.size(); i++) {
            pBar.setVisible(true);
            pBar.setIndeterminate(true);
            boolean exists = rowExists(tParams.get(i));
            System.out.println(exists ? "Row Exists " : "Row Not found");
            if (exists) {
                System.out.println("Row exists: will be updated");
                update(tColumns.get(i), tParams.get(i), i);
            } else {
                System.out.println("Row not exists: will be inserted");
                insert(tColumns.get(i), i);
            }

        }

    }

    public void insert(Map map, int pos) {
        String tName = cBox.getSelectedItem().toString();
        DbUpdater upd = new DbUpdater();

        int row = upd.insert(tName, map);

        System.out.println("Inserted: " + row + " Row");
        // pos is zero-based, so the first row reports 1 of the total.
        lMessage.setText("Updated " + (pos + 1) + " of " + tColumns.size());

    }

    public void update(Map map, Map prm, int pos) {
        String tName = cBox.getSelectedItem().toString();
        DbUpdater upd = new DbUpdater();

        int row = upd.update(tName, map, prm);

        System.out.println("Updated: " + row + " Row");
        lMessage.setText("Updated " + (pos + 1) + " of " + tColumns.size());

    }

    /**
     * Counts table rows whose ID matches, binding the value as text; the table name comes from the
     * combo box and is concatenated into the query.
     */
    private boolean rowExists(Map map) {
        boolean exists = false;
        String tName = cBox.getSelectedItem().toString();

        Object obj = map.get("ID");

        String query = "SELECT COUNT(*) FROM " + tName + " WHERE ID = ?";

        DbLoader loader = new DbLoader().setQuery(query).bindParam(String.valueOf(obj));
        int row = loader.getCount();

        return row > 0;
    }
}
