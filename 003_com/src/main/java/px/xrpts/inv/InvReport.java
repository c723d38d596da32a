package px.xrpts.inv;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Label;
import app.ui.panels.ReportPanel;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Duration;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.JInternalFrame;
import javax.swing.RowFilter;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

// Common frame of the inventory reports: a header, the period / search / total panel, one table whose column
// names are those of the report's print template, and a footer of keys. The report loads when it opens and on
// LOAD BY DATE; typing in the search field filters the rows (or searches, where a report says so)
public abstract class InvReport extends JInternalFrame {

    protected InvReport(String header, String tableKey, String searchHint, String... columns) {
        if (Duration.getAppDuration()[0] == 0) {
            Duration.setDefaultDuration();
        }
        root = new RootPanelFS().header(header).withFooter().get();
        root.setCloseAction(this);
        setContentPane(root);
        rptPanel = new ReportPanel(this).setSearchPanel(searchHint, " Name / Code").setValuePanel("0.00", "Total").build();
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            boolean id = columns[i].equals("ID") || columns[i].endsWith(" ID");
            cols.add(new TableColumnCtrl(i, columns[i], id ? "N" : "Y", false, 60, i == 1 ? 250 : 100, -1));
        }
        tblPanel = new TablePanel().setTable(tableKey, cols).get();
        new LayoutBuilder(root.getConentPane(), "insets 0, flowy", "[grow]", "[][grow]")
                .addComponent(rptPanel, "growx").addComponent(tblPanel, "grow, push");
        Button btnPrint = new Button("PRINT").font().bordered();
        new LayoutBuilder(rptPanel.getActionPane(), "insets 6", "[][][][]", "[]").addComponent(btnPrint, "");
        btnPrint.addActionListener(e -> print());
        rptPanel.getBtnload().addActionListener(e -> reload());
        rptPanel.getSearchField().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_ENTER) {
                    tblPanel.getTable().grabFocus();
                } else {
                    search(rptPanel.getSearchField().getText().trim());
                }
            }
        });
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusOnSearch(rptPanel.getSearchField());
        wKey.setFocusOnTable(tblPanel.getTable());
        tableKeys(new TableKeysAction(tblPanel.getTable()));
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                reload();
            }
        });
    }

    // loads the rows again
    protected abstract void reload();

    // binds the report's table keys
    protected void tableKeys(TableKeysAction keys) {
    }

    // the rows that hold the text stay in sight
    protected void search(String text) {
        tblPanel.getTable().setRowFilter(text.isEmpty() ? null : RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
    }

    protected void addButton(String text, Runnable action) {
        Button btn = new Button(text).font().bordered();
        btn.addActionListener(e -> action.run());
        rptPanel.getActionPane().add(btn);
    }

    protected void addKey(String key, String action) {
        root.getFooterPane().add(new Label(key + " =").footerLabel().foreground(new Color(204, 51, 0)));
        root.getFooterPane().add(new Label(action).footerLabel().foreground(new Color(0, 102, 102)));
    }

    public void print() {
    }

    protected void clearRows() {
        tblPanel.getTblStyle().clearRows();
    }

    protected void addRow(Object... cells) {
        tblPanel.getTblModel().addRow(cells);
    }

    protected static String amt(double value) {
        return String.format("%.2f", value);
    }

    protected static String date(long millis) {
        return millis <= 0 ? "" : new DateTimes().getStrDate(millis);
    }

    // the model column of the selected row (0 if none)
    protected long selectedLong(int col) {
        int row = tblPanel.getTable().getSelectedRow();
        if (row < 0) {
            return 0;
        }
        Object val = tblPanel.getTblModel().getValueAt(tblPanel.getTable().convertRowIndexToModel(row), col);
        return val instanceof Number n ? n.longValue() : Long.parseLong(String.valueOf(val));
    }

    protected long selectedId() {
        return selectedLong(0);
    }

    protected void setTotal(double total) {
        rptPanel.setValueText(amt(total));
    }

    public long[] getPeriod() {
        return rptPanel.getPeriod();
    }

    public void setHeadLine(String text) {
        root.setHeaderText(text);
    }

    public void setTitlE(String text) {
        root.setHeaderText(text);
    }

    public void setSearchHints(String text) {
        rptPanel.getSearchField().setToolTipText(text);
    }

    public ArrayList<TableColumnCtrl> getTColumns() {
        return (ArrayList<TableColumnCtrl>) tblPanel.getCollist();
    }

    public void setTColumns(ArrayList<TableColumnCtrl> columns) {
        tblPanel.getTblStyle().resetColumns();
    }

    public void setTColumns(String fileKey, ArrayList<TableColumnCtrl> columns) {
        setTColumns(columns);
    }

    // the table through the report's print template (info/print/<report>.jrxml), or the plain table one
    public void printRpt(String title, String subTitle, String report) {
        long[] period = getPeriod();
        Map<String, Object> params = new HashMap<>();
        params.put("TITLE", subTitle.isEmpty() ? title : title + " | " + subTitle);
        params.put("PERIOD", date(period[0]) + " - " + date(period[1]));
        new WindowOpener(this).OpenDown(new Print_JTable(report, report.isEmpty() ? "" : report + ".jasper", params, tblPanel.getTable()));
    }

    public TablePanel getTablePanel() {
        return tblPanel;
    }

    protected RootPanelFS root;
    protected ReportPanel rptPanel;
    protected TablePanel tblPanel;

}
