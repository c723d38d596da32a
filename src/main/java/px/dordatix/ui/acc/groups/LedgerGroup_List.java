/*
 * Shows the ledger groups in a table and adds a new group under a parent picked from a combo box.
 * The constructor builds the widgets, fills the table and the combo through loadGroups and wires
 * the button to addGroup. A successful add clears the name field and calls loadGroups again, so
 * the new group appears at once both as a row and as a choice of parent. Messages go to the footer
 * label, red for errors and black otherwise.
 */
package px.dordatix.ui.acc.groups;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JInternalFrame;

import px.accounts.v3.db.ledger.LedgerGroups;

import uiAction.win.WinKeysAction;

// "Ledger Groups": the groups with their parent and number of ledgers; a new group is added under a parent
public class LedgerGroup_List extends JInternalFrame {

    public LedgerGroup_List() {
        initComponents();
        // loadGroups fills the table and combo that initComponents creates, so it must run after
        // it.
        loadGroups();
        btnAdd.addActionListener(e -> addGroup());
        new WinKeysAction(this).setFocusOnTable(tblPanel.getTable());
    }

    private void loadGroups() {
        // Rows are cleared first so that a reload replaces the list instead of appending to it;
        // each row array from withCount must line up with the four columns of getColumns.
        tblPanel.getTblModel().setRowCount(0);
        for (Object[] row : new LedgerGroups().withCount()) {
            tblPanel.getTblModel().addRow(row);
        }
        // The parent choices come from the same group list, so a group just added can at once be
        // picked as a parent.
        Cbx_Parent.removeAllItems();
        for (KeyValue kv : new LedgerGroups().list()) {
            Cbx_Parent.addItem(kv);
        }
    }

    /**
     * Returns true only when a group was stored; a blank name (spaces alone count as blank) or a
     * name that already exists shows a red message and leaves the field text as it is.
     */
    public boolean addGroup() {
        String name = TF_Name.getText().trim();
        if (name.isEmpty()) {
            showMessage("Group name is empty.", true);
            return false;
        }
        if (new LedgerGroups().nameExists(name)) {
            showMessage("Group name already exists.", true);
            return false;
        }
        KeyValue parent = (KeyValue) Cbx_Parent.getSelectedItem();
        // If nothing is selected the group is stored with parent id 0.
        new LedgerGroups().add(name, parent == null ? 0 : parent.getLong());
        showMessage("Group added : " + name, false);
        TF_Name.setText("");
        loadGroups();
        return true;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents() {
        root = new RootPanelFS()
                .header("LEDGER GROUPS")
                .withFooter()
                .get();
        root.setCloseAction(this);
        setContentPane(root);

        TF_Name = new TextField().textType();
        Cbx_Parent = new ComboBox<>();
        btnAdd = new Button().text("ADD GROUP").bordered();
        L_Message = new Label("Press ESC to Close").size16().bold();

        tblPanel = new TablePanel().setTable("LedgerGroup_List", getColumns()).get();

        // The footer has five columns on its first row (label, name field, label, combo 200 wide,
        // button) and then the message label spanning all five on the second row.
        new LayoutBuilder(root.getFooterPane(), "insets 6 12 6 12, gap 12", "[][grow][][200][]", "[]")
                .addComponent(new Label(" New Group").fieldLabel(), "aligny center")
                .addComponent(TF_Name, "growx")
                .addComponent(new Label(" Under").fieldLabel(), "aligny center")
                .addComponent(Cbx_Parent, "growx")
                .addComponent(btnAdd, "wrap")
                .addComponent(L_Message, "growx, span 5");

        new LayoutBuilder(root.getConentPane(), "insets 0, flowy", "[grow]", "[grow]")
                .addComponent(tblPanel, "grow, push");
    }

    private ArrayList<TableColumnCtrl> getColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "GROUP NAME", "Y", false, 200, -1, -1));
        cols.add(new TableColumnCtrl(2, "UNDER", "Y", false, 200, -1, -1));
        cols.add(new TableColumnCtrl(3, "LEDGERS", "Y", false, 100, 120, 120));
        return cols;
    }

    private RootPanelFS root;
    private TablePanel tblPanel;
    TextField TF_Name;
    ComboBox<KeyValue> Cbx_Parent;
    private Button btnAdd;
    private Label L_Message;

}
