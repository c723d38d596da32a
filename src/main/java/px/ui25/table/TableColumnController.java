/*
 * An internal frame that lists another table's columns with their numbers and show flags, and lets
 * the user flip each flag from the keyboard. Flips write straight into the caller's
 * TableColumnCtrl list and the displayed cell; SAVE writes every flag in list order to
 * info/rpts/<fileName>.json under "data", the layout Table reads by position, then notifies the
 * observer and closes. The constructor builds the components before loadDef, which fills rows and
 * attaches handlers to table and btnSave.
 */
package px.ui25.table;

import com.dordatix.desktop.utils.files.FileRW;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTable;
import org.json.JSONArray;
import org.json.JSONObject;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.RootPanel;
import px.ui25.theme.utils.ThemeUtils;

import uiAction.table.TableKeysAction;

import app.ui.utils.TableColumnCtrl;

public class TableColumnController extends JInternalFrame {

    RootPanel rooPanel;
    Card container;
    Card footer;
    JXTable table;
    Button btnSave;
    Table tblStyle;
    JScrollPane scrollPane;
    DefaultTableModel tModel;

    /**
     * The list is shared, so flips change the caller's entries even if the frame closes without
     * saving.
     */
    public TableColumnController(ArrayList<TableColumnCtrl> list, String fileName, TableColObserver observer) {
        this.list = list;
        this.fileName = fileName;
        this.observer = observer;
        initComponents();
        loadDef();
    }

    private void initComponents() {
        ThemeUtils.translucentBg(this);

        setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        
        rooPanel = new RootPanel().size(400, 550).header("COLUMN CONTROLLER", true).withFooter().get();
        container = rooPanel.getConentPane();
        footer = rooPanel.getFooterPane();
        scrollPane = new JScrollPane();
        btnSave = new Button("SAVE").small().outlined();
        setupTable();
        container.setLayout(new MigLayout("fillx, filly, insets 12", "[grow]", "[grow]"));
        container.add(scrollPane, "growx, growy");
        footer.setLayout(new MigLayout("insets 0 12 0 12", "[grow]", "[]"));
        footer.add(btnSave, "growx");
        getContentPane().setLayout(new MigLayout("fill, insets 0", "[grow]", "[grow]"));
        getContentPane().add(rooPanel, "grow, push, align center center");
        rooPanel.setCloseAction(this);
        
        pack();
    }

    private void setupTable() {
        columns = new ArrayList<>();
        // Column 0 holds the column number for lookups but gets zero width; -1 widths leave COLUMN
        // NAME unbounded, and SHOW is fixed at 50.
        columns.add(new TableColumnCtrl(0, "#", "Y", true, 0, 0, 0));
        columns.add(new TableColumnCtrl(1, "COLUMN NAME", "Y", false, -1, -1, -1));
        columns.add(new TableColumnCtrl(2, "SHOW", "Y", false, 50, 50, 50));
        tblStyle = new Table("col-ctrlr.json").build(columns);
        table = tblStyle.get();
        tModel = (DefaultTableModel) table.getModel();
        tblStyle.setCellCenter(2);
        scrollPane.setViewportView(table);
    }

    private void loadDef() {
        for (TableColumnCtrl ctrlr : list) {
            // Always-hidden entries get no row but keep their place in the list, so save still
            // writes their flags.
            if (!ctrlr.isIsAlwaysHidden()) {
                tModel.addRow(new Object[]{ctrlr.getColNo(), ctrlr.getColName(), ctrlr.getIsActive()});
            }
        }
        TableKeysAction tKey = new TableKeysAction(table);
        // All four key handlers flip the selected row's flag. colNo indexes list, so each entry's
        // column number must equal its position. Example: a row showing 3 and "Y" sets entry 3 and
        // the cell to "N"; nothing reaches disk until SAVE.
        tKey.onENTER(() -> {
            int row = table.getSelectedRow();
            String str = tblStyle.getString(row, 2);
            int colNo = tblStyle.getInt(row, 0);
            list.get(colNo).setIsActive(str.equals("Y") ? "N" : "Y");
            tModel.setValueAt(str.equals("Y") ? "N" : "Y", row, 2);
        });
        tKey.onSPACE_BAR(() -> {
            int row = table.getSelectedRow();
            String str = tblStyle.getString(row, 2);
            int colNo = tblStyle.getInt(row, 0);
            System.out.println("col no: " + colNo + " yn : " + str);
            list.get(colNo).setIsActive(str.equals("Y") ? "N" : "Y");
            tModel.setValueAt(str.equals("Y") ? "N" : "Y", row, 2);
        });
        tKey.onY(() -> {
            int row = table.getSelectedRow();
            String str = tblStyle.getString(row, 2);
            int colNo = tblStyle.getInt(row, 0);
            list.get(colNo).setIsActive(str.equals("Y") ? "N" : "Y");
            tModel.setValueAt(str.equals("Y") ? "N" : "Y", row, 2);
        });
        tKey.onN(() -> {
            int row = table.getSelectedRow();
            String str = tblStyle.getString(row, 2);
            int colNo = tblStyle.getInt(row, 0);
            list.get(colNo).setIsActive(str.equals("Y") ? "N" : "Y");
            tModel.setValueAt(str.equals("Y") ? "N" : "Y", row, 2);
        });
        btnSave.addActionListener((e) -> {
            save();
        });

    }

    private void save() {
        File dirName = new File("info/rpts");
        if (!dirName.exists()) {
            dirName.mkdirs();
        }
        String fName = "info/rpts/" + fileName + ".json";
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        int index = 0;
        for (TableColumnCtrl ctrl : list) {
            // Position i holds entry i's flag, matching Table's positional read.
            array.put(index, ctrl.getIsActive());
            index++;
        }
        json.put("data", array);
        new FileRW(fName).write(json.toString());
        // observer must be non-null; it runs before the close, which disposes the frame under
        // DISPOSE_ON_CLOSE.
        observer.onColChange();
        doDefaultCloseAction();
    }

    /**
     * Field initializers run before the constructor body, so the constructor's assignments replace
     * these defaults.
     */
    ArrayList<TableColumnCtrl> columns = new ArrayList<>();
    ArrayList<TableColumnCtrl> list = new ArrayList<>();
    String fileName = "rpts.json";
    TableColObserver observer;
}
