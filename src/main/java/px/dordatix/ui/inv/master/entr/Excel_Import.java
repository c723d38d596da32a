/*
 * Builds the import window and hands its controls to Utils__Excel_Import, which lists the database
 * tables, reads the chosen file into the table and saves the rows. The calls run in order: the
 * widgets are created, then given to the helper, then the tables are listed and the OPEN and SAVE
 * buttons are wired. The INVENTORY table is preselected, and its columns are loaded before the
 * selection listener is attached.
 */
package px.dordatix.ui.inv.master.entr;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanelFS;

import dev.jalviren.util.Utils__Excel_Import;

import javax.swing.JInternalFrame;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

// Menu "Import Inventory": rows of an .xlsx/.xls/.csv file, in the column order of the chosen table, into that table
public class Excel_Import extends JInternalFrame {

    public Excel_Import() {
        initComponents();
        utils = new Utils__Excel_Import(this);
        utils.setupUI(table, boxTable);
        utils.setupUI(L_Message, pBar);
        utils.loadDbTables();
        utils.setAction(btnImport, tfFileName, btnSave);
        // Runs only if at least one table was listed. The first column load is called here
        // directly, since the listener below is attached afterwards. Any later change of table
        // reloads the columns.
        if (boxTable.getItemCount() > 0) {
            boxTable.setSelectedItem("INVENTORY");
            utils.loadColumns();
        }
        boxTable.addActionListener(e -> utils.loadColumns());
    }

    private void initComponents() {
        root = new RootPanelFS().header("IMPORT INVENTORY").withFooter().get();
        root.setCloseAction(this);

        boxTable = new ComboBox<>();
        tfFileName = new TextField().small().textType();
        // The file name comes from the OPEN action, not from typing.
        tfFileName.setEditable(false);
        btnImport = new Button().text("OPEN").bordered();
        btnSave = new Button().text("SAVE").bordered();
        L_Message = new Label("First row of the file holds the headings; DELETE removes a row").size16().bold();
        pBar = new JProgressBar();
        // Starts with an empty model; the column headings come from loadColumns.
        table = new JXTable(new DefaultTableModel());
        table.setHorizontalScrollEnabled(true);

        new LayoutBuilder(root.getConentPane(), "insets 10, gap 4, wrap 5", "[][250!][][grow][160!]", "[][grow]")
                .addField(" Table", boxTable)
                .addField(" File", tfFileName)
                .addComponent(btnImport, "")
                .addComponent(new JScrollPane(table), "grow, push, span 5");

        new LayoutBuilder(root.getFooterPane(), "insets 12, gap 4", "[grow][200][]", "")
                .addComponent(L_Message, "growx")
                .addComponent(pBar, "growx")
                .addComponent(btnSave, "");

        setContentPane(root);
        // Closing disposes of the frame instead of hiding it.
        setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
    }

    Utils__Excel_Import utils;
    RootPanelFS root;
    ComboBox<String> boxTable;
    TextField tfFileName;
    Button btnImport, btnSave;
    Label L_Message;
    JProgressBar pBar;
    JXTable table;

}
