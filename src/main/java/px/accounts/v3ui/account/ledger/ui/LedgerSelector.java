/*
 * Base for a ledger picker: a search box above a table of ledgers. The constructor builds the UI,
 * binds the keys and calls loadData(""). That call runs before the subclass's own field
 * initialisers. The subclass answers loadData by passing its list to setList, and gets the ENTER
 * row through onSelect. The ledgers field keeps the list in the same order as the model rows.
 */
package px.accounts.v3ui.account.ledger.ui;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Card;
import app.ui.panels.ReportPanel1;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JInternalFrame;

import px.accounts.v3.models.Ledgers;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;

// Search box and list of ledgers; the subclass loads the rows and acts on the picked one
public abstract class LedgerSelector extends JInternalFrame {

    public LedgerSelector() {
        initComponents();
        setActions();
        loadData("");
    }

    public abstract void loadData(String search);

    public abstract void onSelect(Ledgers ledger);

    public void setList(ArrayList<Ledgers> list) {
        // A null list becomes empty, so the table is cleared and the count shows 0.
        this.ledgers = list == null ? new ArrayList<>() : list;
        tblPanel.getTblModel().setRowCount(0);
        for (Ledgers l : ledgers) {
            // Debit minus credit: 100 debit and 250 credit gives "150.00 CR", and zero shows "0.00
            // DR".
            double balance = l.getDebit() - l.getCredit();
            tblPanel.getTblModel().addRow(new Object[]{
                l.getId(),
                l.getLedgerName(),
                l.getPhoneNo(),
                l.getGstn(),
                String.format("%.2f %s", Math.abs(balance), balance < 0 ? "CR" : "DR")
            });
        }
        rptPanel.setValue(String.valueOf(ledgers.size()));
    }

    private void selectRow() {
        int row = tblPanel.getTable().getSelectedRow();
        if (row < 0) {
            return;
        }
        // ledgers is indexed by model row, since setList adds rows in list order; the sort order
        // of the view is undone by convertRowIndexToModel.
        onSelect(ledgers.get(tblPanel.getTable().convertRowIndexToModel(row)));
    }

    private void setActions() {
        rptPanel.getSearchField().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Down arrow moves focus into the table and selects the first row without
                // reloading.
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblPanel.getTable().grabFocus();
                    tblPanel.getTable().changeSelection(0, 1, false, false);
                    return;
                }
                // Any other key reloads using the trimmed search text.
                loadData(rptPanel.getSearchField().getText().trim());
            }
        });
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusOnSearch(rptPanel.getSearchField());
        wKey.setFocusOnTable(tblPanel.getTable());
        new TableKeysAction(tblPanel.getTable()).onENTER(() -> selectRow());
    }

    private void initComponents() {
        root = new RootPanelFS().header("SELECT LEDGER").get();
        root.setCloseAction(this);
        setContentPane(root);

        rptPanel = new ReportPanel1()
                .setSearchPanel("Search Ledger", " Name / Phone / GSTIN")
                .setValuePanel("Ledgers", "0")
                .get();

        tblPanel = new TablePanel().setTable("LedgerSelector", getColumns()).get();

        Card contentPane = root.getConentPane();
        new LayoutBuilder(contentPane, "insets 0, flowy", "[grow]", "[][grow]")
                .addComponent(rptPanel, "growx")
                .addComponent(tblPanel, "grow, push");
    }

    private ArrayList<TableColumnCtrl> getColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "LEDGER NAME", "Y", false, 200, -1, -1));
        cols.add(new TableColumnCtrl(2, "PHONE", "Y", false, 120, 150, 150));
        cols.add(new TableColumnCtrl(3, "GSTIN", "Y", false, 150, 170, 170));
        cols.add(new TableColumnCtrl(4, "BALANCE", "Y", false, 120, 140, 140));
        return cols;
    }

    private RootPanelFS root;
    private ReportPanel1 rptPanel;
    private TablePanel tblPanel;
    private ArrayList<Ledgers> ledgers = new ArrayList<>();

}
