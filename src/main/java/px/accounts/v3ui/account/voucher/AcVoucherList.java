/*
 * Lists the vouchers of one account voucher group within the report period. The constructor gets
 * the group, a display title and a factory that opens the entry form for a voucher id with a
 * refresh callback. loadVouchers queries the period once. setTableItems filters that cached list
 * by the search text, fills the table, sums the shown amounts and records the shown ids in model
 * order. ENTER opens the selected voucher through the factory, and DELETE asks for confirmation,
 * deletes it and reloads.
 */
package px.accounts.v3ui.account.voucher;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.panels.ReportPanel;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Duration;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.function.BiFunction;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import px.accounts.v3.db.account.AcVouchers;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

// The vouchers of one account voucher type in a period; ENTER opens one for editing, DELETE deletes it
public class AcVoucherList extends JInternalFrame {

    final AcVouchers vouchers;
    final String title;
    /**
     * Given the voucher id and a Runnable that reloads this list, it returns the frame to open.
     */
    final BiFunction<Long, Runnable, JInternalFrame> entry;

    public AcVoucherList(int vchGroup, String title, BiFunction<Long, Runnable, JInternalFrame> entry) {
        this.vouchers = new AcVouchers(vchGroup);
        this.title = title;
        this.entry = entry;
        // When the first value of the application duration is 0, the default duration is set
        // before the report panel is built.
        if (Duration.getAppDuration()[0] == 0) {
            Duration.setDefaultDuration();
        }
        initComponents();
        setActions();
        loadVouchers();
    }

    final void loadVouchers() {
        long[] period = rptPanel.getPeriod();
        // Each row is read as: v[0] id (Long), v[1] number, v[2] date in millis (Long), v[3] debit
        // and v[4] credit ledger names, v[5] amount (Double) and v[6] narration.
        list = vouchers.list(period[0], period[1]);
        setTableItems();
    }

    private void setTableItems() {
        String key = rptPanel.getSearchField().getText().trim().toUpperCase();
        tblPanel.getTblModel().setRowCount(0);
        shown = new ArrayList<>();
        double total = 0;
        for (Object[] v : list) {
            // Null ledger names become "", so both the search text and the table cells show blank.
            String dr = v[3] == null ? "" : (String) v[3], cr = v[4] == null ? "" : (String) v[4];
            // Searches number, debit, credit and narration, but not the date. An empty key matches
            // every row.
            if (!(v[1] + " " + dr + " " + cr + " " + v[6]).toUpperCase().contains(key)) {
                continue;
            }
            shown.add((Long) v[0]);
            // Only rows that pass the filter are summed; matches of 100 and 250.5 show "350.50".
            total += (Double) v[5];
            tblPanel.getTblModel().addRow(new Object[]{v[0], new DateTimes().getStrDate((Long) v[2]), v[1], dr, cr,
                String.format("%.2f", (Double) v[5]), v[6]});
        }
        rptPanel.setValueText(String.format("%.2f", total));
    }

    private long selectedId() {
        int row = tblPanel.getTable().getSelectedRow();
        // Returns 0 when nothing is selected, and callers act only on an id above 0.
        return row < 0 ? 0 : shown.get(tblPanel.getTable().convertRowIndexToModel(row));
    }

    private void editSelected() {
        long id = selectedId();
        if (id > 0) {
            // The editor gets loadVouchers as its callback, so saving there refreshes this list.
            new WindowOpener(this).OpenDown(entry.apply(id, () -> loadVouchers()));
        }
    }

    private void deleteSelected() {
        long id = selectedId();
        // With no selection, no dialog is shown. The prompt uses the title in lower case.
        if (id > 0 && JOptionPane.showConfirmDialog(this, "Delete this " + title.toLowerCase() + "?", "Delete",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            vouchers.delete(id);
            loadVouchers();
        }
    }

    private void setActions() {
        rptPanel.getBtnload().addActionListener(e -> loadVouchers());
        rptPanel.getSearchField().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                setTableItems();
            }
        });

        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusOnSearch(rptPanel.getSearchField());
        wKey.setFocusOnTable(tblPanel.getTable());

        TableKeysAction tKey = new TableKeysAction(tblPanel.getTable());
        tKey.onENTER(() -> editSelected());
        tKey.onDELETE(() -> deleteSelected());
    }

    private void initComponents() {
        // The header adds "S" to the title, so a title "PAYMENT" becomes "LIST OF PAYMENTS".
        root = new RootPanelFS()
                .header("LIST OF " + title + "S")
                .withFooter()
                .get();
        root.setCloseAction(this);
        setContentPane(root);

        rptPanel = new ReportPanel(this)
                .setSearchPanel("Search " + title.toLowerCase(), " No. / Ledger / Narration")
                .setValuePanel("0.00", "Total")
                .build();

        tblPanel = new TablePanel().setTable("AcVoucherList", getColumns()).get();

        Color keyColor = new Color(204, 51, 0);
        Color actColor = new Color(0, 102, 102);
        new LayoutBuilder(root.getFooterPane(), "insets 0 12 6 12, gap 10 5", "[][grow][][grow][][grow]", "[]")
                .addComponent(new Label("ENTER =").footerLabel().foreground(keyColor), "aligny center")
                .addComponent(new Label("EDIT").footerLabel().foreground(actColor), "aligny center")
                .addComponent(new Label("DELETE =").footerLabel().foreground(keyColor), "aligny center")
                .addComponent(new Label("DELETE").footerLabel().foreground(actColor), "aligny center")
                .addComponent(new Label("F3 =").footerLabel().foreground(keyColor), "aligny center")
                .addComponent(new Label("SEARCH").footerLabel().foreground(actColor), "aligny center");

        Card contentPane = root.getConentPane();
        new LayoutBuilder(contentPane, "insets 0, flowy", "[grow]", "[][grow]")
                .addComponent(rptPanel, "growx")
                .addComponent(tblPanel, "grow, push");
    }

    private ArrayList<TableColumnCtrl> getColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "DATE", "Y", false, 100, 110, 110));
        cols.add(new TableColumnCtrl(2, "VCH NO", "Y", false, 80, 100, 100));
        cols.add(new TableColumnCtrl(3, "DEBIT", "Y", false, 180, -1, -1));
        cols.add(new TableColumnCtrl(4, "CREDIT", "Y", false, 180, -1, -1));
        cols.add(new TableColumnCtrl(5, "AMOUNT", "Y", false, 110, 130, 130));
        cols.add(new TableColumnCtrl(6, "NARRATION", "Y", false, 150, -1, -1));
        return cols;
    }

    private RootPanelFS root;
    private ReportPanel rptPanel;
    private TablePanel tblPanel;
    private ArrayList<Object[]> list = new ArrayList<>();
    private ArrayList<Long> shown = new ArrayList<>();

}
