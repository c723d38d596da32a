/*
 * Base for ledger reports that show a period, a search box, one value and a PRINT button above a
 * table. The constructor builds the panels, binds the keys and sets the period to the whole fiscal
 * year, but loads no data; the subclass calls reload, as Trial_Balance does. reload keeps the
 * subclass's rows in memory and then filters them into the table. Typing in the search box
 * re-filters only that cached list, without another query. Each row stores a hidden key next to
 * its cells, and shown keeps the keys of the visible rows in table order so that ENTER can pass
 * the right key to onEnter.
 */
package px.accounts.v3ui.account.ledger.ui;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.panels.ReportPanel;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.FYMonths;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JInternalFrame;

import px.accounts.v3.models.Ledgers;
import px.dordatix.ui.acc.ledger.LedgerStatement;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

// A ledger report: period, search, one total and PRINT over a table. It opens on the fiscal year; the subclass
// gives the columns, adds the rows of the period in load() and may open something for a row on ENTER.
// It prints through Print_JTable with info/print/<printFile>.jasper, whose fields are the column names.
public abstract class LedgerReport extends JInternalFrame {

    protected String title;
    final String printFile;
    /**
     * columns and widths run in parallel: widths[i] is read for each columns[i], so both arrays
     * need the same length.
     */
    final String[] columns;
    final int[] widths;

    // widths: preferred width of each column, -1 for the ones that take the rest
    public LedgerReport(String title, String printFile, String valueTitle, String[] columns, int[] widths) {
        this.title = title;
        this.printFile = printFile;
        this.columns = columns;
        this.widths = widths;
        initComponents(valueTitle);
        // The actions are attached after initComponents because they hook into the panels and
        // button it creates.
        setActions();
        List<FYMonths.FYDates> fy = new FYMonths().getMonths(Application.FISCAL_YEAR);
        // Uses months 0 and 11, so the list must hold twelve months: the period runs from the
        // start of the first to the end of the last.
        rptPanel.setPeriod(new long[]{fy.get(0).getDatFrom(), fy.get(11).getDatTo()});
    }

    // adds the rows of the period with addRow
    protected abstract void load(long from, long to);

    // ENTER on a row: key is what the row was added with; a ledger's row opens its statement
    protected void onEnter(Object key) {
        if (key instanceof Ledgers) {
            new WindowOpener(this).OpenDown(new LedgerStatement((Ledgers) key));
        }
    }

    public final void reload() {
        // Cleared first so repeated reloads do not pile up rows.
        rows.clear();
        long[] period = rptPanel.getPeriod();
        load(period[0], period[1]);
        setTableItems();
    }

    protected void addRow(Object key, Object... cells) {
        // Stored as {key, cells}. Only the cells reach the table; the key is kept for onEnter.
        rows.add(new Object[]{key, cells});
    }

    protected void setValueText(String value) {
        rptPanel.setValueText(value);
    }

    public static String amount(double value) {
        // A zero shows as blank; 1234.5 becomes "1234.50".
        return value == 0 ? "" : String.format("%.2f", value);
    }

    // a balance as its amount and side: debit minus credit
    public static String drcr(double balance) {
        // Amounts under half a cent show as "0.00". Otherwise -75.5 gives "75.50 CR" and 120 gives
        // "120.00 DR".
        return Math.abs(balance) < 0.005 ? "0.00" : String.format("%.2f %s", Math.abs(balance), balance < 0 ? "CR" : "DR");
    }

    private void setTableItems() {
        // The search matches against Arrays.toString of the cells, upper-cased, so any column
        // counts. For example, "10" matches both a name containing it and an amount "10.00".
        String key = rptPanel.getSearchField().getText().trim().toUpperCase();
        tblPanel.getTblModel().setRowCount(0);
        // Rebuilt together with the model rows, so model row i has its key at shown.get(i).
        shown.clear();
        for (Object[] row : rows) {
            Object[] cells = (Object[]) row[1];
            if (key.isEmpty() || Arrays.toString(cells).toUpperCase().contains(key)) {
                tblPanel.getTblModel().addRow(cells);
                shown.add(row[0]);
            }
        }
    }

    private void enterSelected() {
        int row = tblPanel.getTable().getSelectedRow();
        if (row >= 0) {
            // The view index is turned into a model index because the table may be sorted. A null
            // key, such as the total row of Trial_Balance, is passed on and the default onEnter
            // ignores it.
            onEnter(shown.get(tblPanel.getTable().convertRowIndexToModel(row)));
        }
    }

    public void print() {
        // TITLE and PERIOD are passed to the report, and the rows come from the table as it is
        // currently shown and filtered.
        Map params = new HashMap();
        long[] period = rptPanel.getPeriod();
        params.put("TITLE", title);
        params.put("PERIOD", new DateTimes().getStrDate(period[0]) + " TO " + new DateTimes().getStrDate(period[1]));
        new WindowOpener(this).OpenDown(new Print_JTable(printFile, printFile + ".jasper", params, tblPanel.getTable()));
    }

    private void setActions() {
        rptPanel.getBtnload().addActionListener(e -> reload());
        btnPrint.addActionListener(e -> print());
        // Re-filters on every key release without calling load again.
        rptPanel.getSearchField().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                setTableItems();
            }
        });

        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusOnSearch(rptPanel.getSearchField());
        wKey.setFocusOnTable(tblPanel.getTable());
        wKey.setCTRL_P(() -> print());

        new TableKeysAction(tblPanel.getTable()).onENTER(() -> enterSelected());
    }

    private void initComponents(String valueTitle) {
        root = new RootPanelFS()
                .header(title)
                .withFooter()
                .get();
        root.setCloseAction(this);
        setContentPane(root);

        rptPanel = new ReportPanel(this)
                .setSearchPanel("Search", " Any text of the rows")
                .setValuePanel("0.00", valueTitle)
                .build();

        btnPrint = new Button().text("PRINT").bordered();
        new LayoutBuilder(rptPanel.getActionPane(), "insets 6 12 6 12, gap 12", "[grow][]", "[]")
                .addComponent(new Label(""), "growx")
                .addComponent(btnPrint, "");

        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            // A negative width gets 150 as the third size argument and passes -1 on for the last
            // two; a positive width is used for all three.
            cols.add(new TableColumnCtrl(i, columns[i], "Y", false, widths[i] < 0 ? 150 : widths[i], widths[i], widths[i]));
        }
        // The table is named after the subclass's simple name, so each report passes its own name.
        tblPanel = new TablePanel().setTable(getClass().getSimpleName(), cols).get();

        Color keyColor = new Color(204, 51, 0);
        Color actColor = new Color(0, 102, 102);
        new LayoutBuilder(root.getFooterPane(), "insets 0 12 6 12, gap 10 5", "[][grow][][grow][][grow]", "[]")
                .addComponent(new Label("ENTER =").footerLabel().foreground(keyColor), "aligny center")
                .addComponent(new Label("OPEN").footerLabel().foreground(actColor), "aligny center")
                .addComponent(new Label("F3 =").footerLabel().foreground(keyColor), "aligny center")
                .addComponent(new Label("SEARCH").footerLabel().foreground(actColor), "aligny center")
                .addComponent(new Label("CTRL + P =").footerLabel().foreground(keyColor), "aligny center")
                .addComponent(new Label("PRINT").footerLabel().foreground(actColor), "aligny center");

        Card contentPane = root.getConentPane();
        new LayoutBuilder(contentPane, "insets 0, flowy", "[grow]", "[][grow]")
                .addComponent(rptPanel, "growx")
                .addComponent(tblPanel, "grow, push");
    }

    protected RootPanelFS root;
    protected ReportPanel rptPanel;
    protected TablePanel tblPanel;
    private Button btnPrint;
    /**
     * Everything the last load added, before filtering.
     */
    private final ArrayList<Object[]> rows = new ArrayList<>();
    /**
     * Keys of the visible rows, in model order.
     */
    private final ArrayList<Object> shown = new ArrayList<>();

}
