/*
 * Maintains the STATUTORY tax rows. The table shows every row, and pressing ENTER on one copies it
 * into the name and rate fields and remembers its id. save checks the name and rate, then inserts
 * a new row with an AutoIncrement id or updates the remembered one. Afterwards it clears the
 * fields, returns to new-entry mode and reloads the list. editId is the only state linking the two
 * steps: 0 means the next save inserts.
 */
package px.accounts.v3ui.account.taxes.ui;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;

import px.accounts.v3.db.tax.TaxList;
import px.accounts.v3.models.Statutory;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;

// "Tax Configuration": the STATUTORY rows the item form offers; ENTER loads a row for change
public class ListOfTaxes extends JInternalFrame {

    public ListOfTaxes() {
        initComponents();
        loadTaxes();
        btnSave.addActionListener(e -> save());
        new WinKeysAction(this).setFocusOnTable(tblPanel.getTable());
        new TableKeysAction(tblPanel.getTable()).onENTER(() -> editSelected());
    }

    private void loadTaxes() {
        // The list is kept for the row lookup and the duplicate-name check. Its order matches the
        // model rows.
        list = new TaxList().all().get();
        tblPanel.getTblModel().setRowCount(0);
        for (Statutory s : list) {
            tblPanel.getTblModel().addRow(new Object[]{s.getId(), s.getTaxName(), s.getTaxRate()});
        }
    }

    private void editSelected() {
        int row = tblPanel.getTable().getSelectedRow();
        if (row < 0) {
            return;
        }
        Statutory s = list.get(tblPanel.getTable().convertRowIndexToModel(row));
        // A non-zero editId makes the next save an update of this row.
        editId = s.getId();
        TF_Name.setText(s.getTaxName());
        TF_Rate.setText(String.valueOf(s.getTaxRate()));
        TF_Name.grabFocus();
    }

    public boolean save() {
        String name = TF_Name.getText().trim();
        if (name.isEmpty()) {
            showMessage("Tax name is empty.", true);
            return false;
        }
        // The check runs against the list as last loaded and ignores case, skipping the row being
        // edited. Renaming id 5 from "GST 18" to "gst 18" passes; a new "gst 18" fails.
        for (Statutory s : list) {
            if (s.getId() != editId && s.getTaxName().equalsIgnoreCase(name)) {
                showMessage("Tax name already exists.", true);
                return false;
            }
        }
        double rate;
        try {
            // Any number is accepted as entered: "18" gives 18.0. Blank or non-numeric text stops
            // the save.
            rate = Double.parseDouble(TF_Rate.getText().trim());
        } catch (NumberFormatException ex) {
            showMessage("Tax rate is not a number.", true);
            return false;
        }
        Map cols = new HashMap();
        cols.put("TAX_NAME", name);
        cols.put("TAX_RATE", rate);
        // editId 0 means insert with a fresh id; otherwise the row with that ID is updated with
        // the same columns.
        if (editId == 0) {
            cols.put("ID", AutoIncrement.get().getId());
            new DbUpdater().insert("STATUTORY", cols);
        } else {
            Map prms = new HashMap();
            prms.put("ID", editId);
            new DbUpdater().update("STATUTORY", cols, prms);
        }
        showMessage("Tax saved : " + name, false);
        // Resets to new-entry mode and reloads, so the next duplicate check also sees this name.
        editId = 0;
        TF_Name.setText("");
        TF_Rate.setText("");
        loadTaxes();
        return true;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents() {
        root = new RootPanelFS()
                .header("TAX CONFIGURATION")
                .withFooter()
                .get();
        root.setCloseAction(this);
        setContentPane(root);

        TF_Name = new TextField().textType();
        TF_Rate = new TextField().decimal();
        btnSave = new Button().text("SAVE TAX").bordered();
        L_Message = new Label("ENTER on a row to change it").size16().bold();

        tblPanel = new TablePanel().setTable("ListOfTaxes", getColumns()).get();

        new LayoutBuilder(root.getFooterPane(), "insets 6 12 6 12, gap 12", "[][grow][][120][]", "[]")
                .addComponent(new Label(" Tax Name").fieldLabel(), "aligny center")
                .addComponent(TF_Name, "growx")
                .addComponent(new Label(" Rate [%]").fieldLabel(), "aligny center")
                .addComponent(TF_Rate, "growx")
                .addComponent(btnSave, "wrap")
                .addComponent(L_Message, "growx, span 5");

        new LayoutBuilder(root.getConentPane(), "insets 0, flowy", "[grow]", "[grow]")
                .addComponent(tblPanel, "grow, push");
    }

    private ArrayList<TableColumnCtrl> getColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "TAX NAME", "Y", false, 200, -1, -1));
        cols.add(new TableColumnCtrl(2, "RATE [%]", "Y", false, 100, 150, 150));
        return cols;
    }

    private RootPanelFS root;
    private TablePanel tblPanel;
    TextField TF_Name, TF_Rate;
    private Button btnSave;
    private Label L_Message;
    /**
     * 0 means no row is being edited.
     */
    private long editId = 0;
    private ArrayList<Statutory> list = new ArrayList<>();

}
