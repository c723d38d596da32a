/*
 * Edits each voucher type's number prefix and starting number. The table is filled from
 * VoucherSetup.vchTypes in list order, and editSelected copies the selected type into the footer
 * fields and records its id in editId. save checks that id and the number, writes both values to
 * that VOUCHER_TYPES row, calls VoucherSetup.loadAll, clears the fields and refills the table.
 */
package px.dordatix.ui.pos.vchType;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.db2.query.DbUpdater;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;

import px.dordatix.db.db.xtra.vch.VoucherSetup;
import px.dordatix.db.models.xtra.VoucherType;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;

// "Voucher Setup": the number prefix and the first number of each voucher type; ENTER loads a row for change
public class Vch_TypeSetup0 extends JInternalFrame {

    public Vch_TypeSetup0() {
        initComponents();
        loadTypes();
        btnSave.addActionListener(e -> save());
        new WinKeysAction(this).setFocusOnTable(tblPanel.getTable());
        new TableKeysAction(tblPanel.getTable()).onENTER(() -> editSelected());
    }

    private void loadTypes() {
        tblPanel.getTblModel().setRowCount(0);
        // Rows go in list order, which editSelected relies on to map a model row back to the same
        // VoucherType.
        for (VoucherType v : VoucherSetup.vchTypes) {
            tblPanel.getTblModel().addRow(new Object[]{v.getId(), v.getVchName(), v.getVchPrefix(), v.getStartNo()});
        }
    }

    private void editSelected() {
        int row = tblPanel.getTable().getSelectedRow();
        if (row < 0) {
            return;
        }
        // The view row is converted to a model row so a sorted table does not pick the wrong type.
        VoucherType v = VoucherSetup.vchTypes.get(tblPanel.getTable().convertRowIndexToModel(row));
        editId = v.getId();
        L_Type.setText(v.getVchName());
        TF_Prefix.setText(v.getVchPrefix());
        TF_StartNo.setText(String.valueOf(v.getStartNo()));
        TF_Prefix.grabFocus();
    }

    public boolean save() {
        // 0 means no row is loaded, either at start or after a save; SAVE then only shows the
        // message.
        if (editId == 0) {
            showMessage("Press ENTER on a voucher type first.", true);
            return false;
        }
        long startNo;
        try {
            // Parsed as a whole long, so "100" passes but "100.5" or an empty field shows a red
            // message, though the field is built as decimal.
            startNo = Long.parseLong(TF_StartNo.getText().trim());
        } catch (NumberFormatException ex) {
            showMessage("Starting number is not a number.", true);
            return false;
        }
        // Raw maps: cols holds the values written and prms the key that picks the row, here ID =
        // editId.
        Map cols = new HashMap();
        cols.put("VCH_PREFIX", TF_Prefix.getText().trim());
        cols.put("START_NO", startNo);
        Map prms = new HashMap();
        prms.put("ID", editId);
        new DbUpdater().update("VOUCHER_TYPES", cols, prms);
        // Called before loadTypes, which reads VoucherSetup.vchTypes again to refill the table.
        VoucherSetup.loadAll();
        showMessage("Saved : " + L_Type.getText(), false);
        // Clearing editId means the next SAVE needs another ENTER on a row first.
        editId = 0;
        L_Type.setText(" ");
        TF_Prefix.setText("");
        TF_StartNo.setText("");
        loadTypes();
        return true;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents() {
        root = new RootPanelFS()
                .header("VOUCHER SETUP")
                .withFooter()
                .get();
        root.setCloseAction(this);
        setContentPane(root);

        L_Type = new Label(" ").size16().bold();
        TF_Prefix = new TextField().textType();
        TF_StartNo = new TextField().decimal();
        btnSave = new Button().text("SAVE").bordered();
        L_Message = new Label("ENTER on a row to change it").size16().bold();

        tblPanel = new TablePanel().setTable("Vch_TypeSetup0", getColumns()).get();

        // The type name, the prefix and starting number fields, and SAVE share the first footer
        // line; the message spans all six slots below.
        new LayoutBuilder(root.getFooterPane(), "insets 6 12 6 12, gap 12", "[200][][grow][][120][]", "[]")
                .addComponent(L_Type, "aligny center")
                .addComponent(new Label(" Prefix").fieldLabel(), "aligny center")
                .addComponent(TF_Prefix, "growx")
                .addComponent(new Label(" Starting No").fieldLabel(), "aligny center")
                .addComponent(TF_StartNo, "growx")
                .addComponent(btnSave, "w 140!, wrap")
                .addComponent(L_Message, "growx, span 6");

        new LayoutBuilder(root.getConentPane(), "insets 0, flowy", "[grow]", "[grow]")
                .addComponent(tblPanel, "grow, push");
    }

    private ArrayList<TableColumnCtrl> getColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        // The ID column gets zero widths, so it stays in the row but out of sight.
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "VOUCHER TYPE", "Y", false, 200, -1, -1));
        cols.add(new TableColumnCtrl(2, "PREFIX", "Y", false, 120, 200, 200));
        cols.add(new TableColumnCtrl(3, "STARTING NO", "Y", false, 120, 150, 150));
        return cols;
    }

    private RootPanelFS root;
    private TablePanel tblPanel;
    private Label L_Type;
    TextField TF_Prefix, TF_StartNo;
    private Button btnSave;
    private Label L_Message;
    /**
     * Id of the type being changed, or 0 when none is loaded.
     */
    private int editId = 0;

}
