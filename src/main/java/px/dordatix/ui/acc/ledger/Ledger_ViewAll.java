/*
 * Shows every ledger matching the search text with its group name, contact fields, debit, credit
 * and net balance. loadLedgers reads the ledgers and group names on a SwingWorker's background
 * thread and hands them over in done, on the event thread, where list and groups are replaced
 * before setTableItems redraws the table. Table rows are added in the same order as list, which
 * editSelected relies on to map a selected row back to a ledger. The search field reloads on every
 * key release, the buttons open a new ledger or reload, and ENTER edits the selected ledger.
 */
package px.dordatix.ui.acc.ledger;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.panels.ReportPanel1;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.SwingWorker;

import px.accounts.v3.db.ledger.LedgerGroups;
import px.accounts.v3.db.ledger.LedgerList2;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.ledger.entr.Entr_Ledger;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

// "List of Ledgers": every ledger with its group and balance; ENTER edits the ledger
public class Ledger_ViewAll extends JInternalFrame {

    public Ledger_ViewAll() {
        initComponents();
        setActions();
        loadLedgers();
    }

    private void loadLedgers() {
        // The search key is read on the calling thread before the worker starts, and is
        // upper-cased and trimmed.
        String key = rptPanel.getSearchField().getText().trim().toUpperCase();
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            // Starts as the current list, so if the background search throws, done still redraws
            // the previous ledgers.
            private ArrayList<Ledgers> newList = list;
            private final HashMap<Long, String> newGroups = new HashMap<>();

            @Override
            protected Void doInBackground() throws Exception {
                // Up to 100000 ledgers are fetched for one search.
                newList = new LedgerList2().search(key, 100000L);
                for (KeyValue kv : new LedgerGroups().list()) {
                    newGroups.put(kv.getLong(), kv.toString());
                }
                return null;
            }

            @Override
            protected void done() {
                // Shared state is replaced only here, on the event thread, so setTableItems never
                // sees a list that is half loaded.
                list = newList;
                // putAll merges group names and never removes any, so a name loaded earlier stays
                // in the map even if a later load lacks it.
                groups.putAll(newGroups);
                setTableItems();
            }
        };
        task.execute();
    }

    private void setTableItems() {
        tblPanel.getTblModel().setRowCount(0);
        for (Ledgers l : list) {
            // The balance is debit less credit, shown as a positive amount with DR or CR: debit
            // 100 and credit 250 give -150, shown as 150.00 CR, and a zero balance shows as DR.
            double balance = l.getDebit() - l.getCredit();
            tblPanel.getTblModel().addRow(new Object[]{
                l.getId(),
                l.getLedgerName(),
                groups.get(l.getChildGroupId()),
                l.getPhoneNo(),
                l.getGstn(),
                l.getState(),
                String.format("%.2f", l.getDebit()),
                String.format("%.2f", l.getCredit()),
                String.format("%.2f %s", Math.abs(balance), balance < 0 ? "CR" : "DR")
            });
        }
        // The value panel shows the number of ledgers listed.
        rptPanel.setValue(String.valueOf(list.size()));
    }

    private void editSelected() {
        int row = tblPanel.getTable().getSelectedRow();
        if (row < 0) {
            return;
        }
        // convertRowIndexToModel maps a sorted view row back to its model row, which is also the
        // index into list because rows were added in list order.
        long id = list.get(tblPanel.getTable().convertRowIndexToModel(row)).getId();
        // The edit window gets loadLedgers as a callback to refresh this list.
        new WindowOpener(this).OpenDown(new Entr_Ledger(id, () -> loadLedgers()));
    }

    private void setActions() {
        btnAddNew.addActionListener(e -> new WindowOpener(this).OpenDown(new Entr_Ledger()));
        btnReload.addActionListener(e -> loadLedgers());
        // keyReleased fires for every key, arrows and ENTER included, and each release starts a
        // new background search.
        rptPanel.getSearchField().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                loadLedgers();
            }
        });

        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusOnSearch(rptPanel.getSearchField());
        wKey.setFocusOnTable(tblPanel.getTable());

        new TableKeysAction(tblPanel.getTable()).onENTER(() -> editSelected());
    }

    private void initComponents() {
        root = new RootPanelFS()
                .header("LIST OF LEDGERS")
                .withFooter()
                .get();
        root.setCloseAction(this);
        setContentPane(root);

        rptPanel = new ReportPanel1()
                .setSearchPanel("Search Ledger", " Name / Phone / GSTIN")
                .setValuePanel("Ledgers", "0")
                .get();

        btnAddNew = new Button().text("NEW LEDGER").bordered();
        btnReload = new Button().text("RELOAD").bordered();
        new LayoutBuilder(rptPanel.getActionPane(), "insets 6 12 6 12, gap 12", "[grow][][]", "[]")
                .addComponent(new Label(""), "growx")
                .addComponent(btnAddNew, "")
                .addComponent(btnReload, "");

        tblPanel = new TablePanel().setTable("Ledger_ViewAll", getColumns()).get();

        Color keyColor = new Color(204, 51, 0);
        Color actColor = new Color(0, 102, 102);
        new LayoutBuilder(root.getFooterPane(), "insets 0 12 6 12, gap 10 5", "[][grow][][grow]", "[]")
                .addComponent(new Label("ENTER =").footerLabel().foreground(keyColor), "aligny center")
                .addComponent(new Label("EDIT").footerLabel().foreground(actColor), "aligny center")
                .addComponent(new Label("F3 =").footerLabel().foreground(keyColor), "aligny center")
                .addComponent(new Label("SEARCH").footerLabel().foreground(actColor), "aligny center");

        Card contentPane = root.getConentPane();
        // The search and action panel sits on top, and the table fills the rest.
        new LayoutBuilder(contentPane, "insets 0, flowy", "[grow]", "[][grow]")
                .addComponent(rptPanel, "growx")
                .addComponent(tblPanel, "grow, push");
    }

    private ArrayList<TableColumnCtrl> getColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "LEDGER NAME", "Y", false, 200, -1, -1));
        cols.add(new TableColumnCtrl(2, "GROUP", "Y", false, 150, 180, 180));
        cols.add(new TableColumnCtrl(3, "PHONE", "Y", false, 120, 130, 130));
        cols.add(new TableColumnCtrl(4, "GSTIN", "Y", false, 150, 160, 160));
        cols.add(new TableColumnCtrl(5, "STATE", "Y", false, 100, 120, 120));
        cols.add(new TableColumnCtrl(6, "DEBIT", "Y", false, 100, 120, 120));
        cols.add(new TableColumnCtrl(7, "CREDIT", "Y", false, 100, 120, 120));
        cols.add(new TableColumnCtrl(8, "BALANCE", "Y", false, 120, 140, 140));
        return cols;
    }

    private RootPanelFS root;
    private ReportPanel1 rptPanel;
    private TablePanel tblPanel;
    private Button btnAddNew, btnReload;
    /**
     * Replaced only in done; its order matches the table model rows.
     */
    private ArrayList<Ledgers> list = new ArrayList<>();
    /**
     * Maps a group id to the group name shown in the GROUP column.
     */
    private HashMap<Long, String> groups = new HashMap<>();

}
