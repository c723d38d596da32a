package px.xrpts;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.panels.ReportPanel;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Duration;

import com.dordatix.desktop.db2.query.DbLoader;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.LongConsumer;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

/**
 * Common parent of the report bases (px.xrpts.*): the period / search / total panel over a table built from
 * column controls. start() runs once the subclass is built, so its hooks see their own fields. The rows are
 * kept whole and the search field filters them; print() hands the shown table to Print_JTable.
 */
public abstract class RptFrame extends JInternalFrame {

    protected RptFrame() {
        // A zero start means no period is set yet, so the default is put in before the period
        // panel is built.
        if (Duration.getAppDuration()[0] == 0) {
            Duration.setDefaultDuration();
        }
        initComponents();
        // This is deferred because subclass field initialisers run only after this constructor
        // returns. A direct call would let the hooks see unset fields.
        SwingUtilities.invokeLater(this::start);
    }

    // Title, columns and first load (the base calls its subclass's hooks here)
    protected abstract void start();

    // The base's default columns; getTColumns() gives a fresh copy to adjust and hand back
    protected abstract ArrayList<TableColumnCtrl> columns();

    // The table rows of the items last set; column 0 holds the row's id
    protected abstract ArrayList<Object[]> rows();

    // Keys on the table (bound again whenever setTColumns builds it)
    protected abstract void tableKeys(TableKeysAction tKey);

    // LOAD BY DATE, and coming back to the report from a window opened over it (an entry saved, a voucher deleted)
    protected void reload() {
        // By default this reruns the whole first load, title and columns included.
        start();
    }

    // ENTER in the search field; the rows are filtered as one types in any case
    protected void onSearch(String text) {
    }

    public void setTitlE(String title) {
        setTitle(title);
        root.setHeaderText(title);
    }

    public long[] getPeriod() {
        return rptPanel.getPeriod();
    }

    public ArrayList<TableColumnCtrl> getTColumns() {
        return columns();
    }

    public void setTColumns(String key, ArrayList<TableColumnCtrl> cols) {
        // Each call builds a new table panel. Keys and the focus target are bound again to it, and
        // the current search is reapplied to the rows kept.
        tblPanel = new TablePanel().setTable(key, cols).get();
        tblHolder.removeAll();
        tblHolder.add(tblPanel, "grow, push");
        tblHolder.revalidate();
        TableKeysAction tKey = new TableKeysAction(tblPanel.getTable());
        tableKeys(tKey);
        winKeys.setFocusOnTable(tblPanel.getTable());
        fillTable();
    }

    public void setTableItems() {
        allRows = rows();
        fillTable();
    }

    private void fillTable() {
        // Before the first setTColumns there is no table, so only allRows is kept.
        if (tblPanel == null) {
            return;
        }
        // An empty key matches every row, because contains("") is always true.
        String key = rptPanel.getSearchField().getText().trim().toUpperCase();
        DefaultTableModel model = tblPanel.getTblModel();
        model.setRowCount(0);
        for (Object[] row : allRows) {
            StringBuilder text = new StringBuilder();
            // Column 0 (the id) is left out of the searched text. Row {7, "Rice", 12.5} gives
            // "RICE 12.5 ", so "ri" matches and "7" does not.
            for (int i = 1; i < row.length; i++) {
                text.append(row[i]).append(' ');
            }
            if (text.toString().toUpperCase().contains(key)) {
                model.addRow(row);
            }
        }
        onFilled();
    }

    // After the table is filled or filtered (the bases set their total here)
    protected void onFilled() {
    }

    // Sum of a column over the rows shown
    protected double columnSum(int col) {
        double sum = 0;
        // With no table the sum is 0. Cells must be null, empty or numeric text, or parseDouble
        // throws.
        DefaultTableModel model = tblPanel == null ? new DefaultTableModel() : tblPanel.getTblModel();
        for (int r = 0; r < model.getRowCount(); r++) {
            Object v = model.getValueAt(r, col);
            sum += v == null || v.toString().isEmpty() ? 0 : Double.parseDouble(v.toString());
        }
        return sum;
    }

    protected void setValueText(String text) {
        rptPanel.setValueText(text);
    }

    // A column value of the selected row (0 when none)
    protected long selectedLong(int col) {
        // The selected index is in view order and is converted to model order before the cell is
        // read.
        int row = tblPanel == null ? -1 : tblPanel.getTable().getSelectedRow();
        if (row < 0) {
            return 0;
        }
        Object v = tblPanel.getTblModel().getValueAt(tblPanel.getTable().convertRowIndexToModel(row), col);
        // A non-numeric cell makes parseLong throw.
        return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString());
    }

    // Runs the action with the selected row's value of a column, when a row is selected
    protected void onRow(int col, LongConsumer action) {
        long value = selectedLong(col);
        // 0 means no selected row, so ids of 0 or below never run the action.
        if (value > 0) {
            action.accept(value);
        }
    }

    public void print(String title, String fileGroup, String fileName) {
        long[] period = getPeriod();
        Map<String, Object> params = new HashMap<>();
        params.put("TITLE", title);
        // period[0] is the from date and period[1] the to date, both in millis.
        params.put("PERIOD", dt.getStrDate(period[0]) + " - " + dt.getStrDate(period[1]));
        new WindowOpener(this).OpenDown(new Print_JTable(fileGroup, fileName, params, tblPanel.getTable()));
    }

    // The ledger's name, phone and address on the header after the title
    protected void showLedger(long ledgerId) {
        // The text starts again from the title, so repeated calls do not stack ledger details.
        StringBuilder text = new StringBuilder(getTitle());
        new DbLoader().setQuery("SELECT LEDGER_NAME, PHONE_NO, ADDRESS FROM LEDGERS WHERE ID = ?").bindParam(ledgerId).load(rs -> {
            try {
                if (rs.next()) {
                    for (int i = 1; i <= 3; i++) {
                        String v = rs.getString(i);
                        // Null or empty fields are skipped without a separator. Only the first
                        // matching row is used.
                        text.append(v == null || v.isEmpty() ? "" : " | " + v);
                    }
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        root.setHeaderText(text.toString());
    }

    protected static String amt(double value) {
        // amt(12.5) gives "12.50" and qty(2) gives "2.000"; both use the default locale.
        return String.format("%.2f", value);
    }

    protected static String qty(double value) {
        return String.format("%.3f", value);
    }

    protected String date(long millis) {
        // 0 stands for no date and shows as empty.
        return millis == 0 ? "" : dt.getStrDate(millis);
    }

    // Column controls: shown with widths, or hidden until the user turns them on
    protected static void col(ArrayList<TableColumnCtrl> cols, String name, int min, int pref, int max) {
        // The index is the position in the list, so columns must be added in the order of the row
        // cells.
        cols.add(new TableColumnCtrl(cols.size(), name, "Y", false, min, pref, max));
    }

    protected static void off(ArrayList<TableColumnCtrl> cols, String name) {
        cols.add(new TableColumnCtrl(cols.size(), name, "N", false, 80, 100, -1));
    }

    protected static void idCol(ArrayList<TableColumnCtrl> cols) {
        cols.add(new TableColumnCtrl(cols.size(), "ID", "N", true, 0, 0, 0));
    }

    // Footer hints: key, action, key, action ...
    protected void footer(String... keysAndActions) {
        Color keyColor = new Color(204, 51, 0);
        Color actColor = new Color(0, 102, 102);
        LayoutBuilder lb = new LayoutBuilder(root.getFooterPane(), "insets 0 12 6 12, gap 10 5", "[]", "[]");
        for (int i = 0; i < keysAndActions.length; i++) {
            // Even entries are keys and odd ones are actions; an odd count leaves the last key
            // without an action.
            lb.addComponent(new Label(keysAndActions[i]).footerLabel().foreground(i % 2 == 0 ? keyColor : actColor), "aligny center");
        }
    }

    private void initComponents() {
        root = new RootPanelFS().header("").withFooter().get();
        root.setCloseAction(this);
        setContentPane(root);

        rptPanel = new ReportPanel(this).setSearchPanel("Search", " Any text of the rows").setValuePanel("0.00", "Total").build();
        tblHolder = new Card();
        new LayoutBuilder(tblHolder, "fill, insets 0", "[grow]", "[grow]").build();

        new LayoutBuilder(root.getConentPane(), "insets 0, flowy", "[grow]", "[][grow]")
                .addComponent(rptPanel, "growx")
                .addComponent(tblHolder, "grow, push");

        rptPanel.getBtnload().addActionListener(e -> reload());
        // Leaving the frame, for example to a window opened over it, marks it. Only a return after
        // that reloads, so the first activation does not load twice.
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameDeactivated(InternalFrameEvent e) {
                left = true;
            }

            @Override
            public void internalFrameActivated(InternalFrameEvent e) {
                if (left) {
                    left = false;
                    reload();
                }
            }
        });
        // ENTER hands the trimmed text, in its own case, to onSearch without refiltering. Every
        // other released key refilters the rows kept.
        rptPanel.getSearchField().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    onSearch(rptPanel.getSearchField().getText().trim());
                } else {
                    fillTable();
                }
            }
        });
        winKeys = new WinKeysAction(this);
        winKeys.setFocusOnSearch(rptPanel.getSearchField());
        winKeys.setFocusDuration(rptPanel.getPkrFrom());
        // printNow does nothing unless a base overrides it.
        winKeys.setCTRL_P(() -> printNow());
    }

    // CTRL+P: the base's print hook
    protected void printNow() {
    }

    protected RootPanelFS root;
    protected ReportPanel rptPanel;
    protected TablePanel tblPanel;
    protected Card tblHolder;
    protected WinKeysAction winKeys;
    protected ArrayList<Object[]> allRows = new ArrayList<>();
    protected final DateTimes dt = new DateTimes();
    private boolean left = false;

}
