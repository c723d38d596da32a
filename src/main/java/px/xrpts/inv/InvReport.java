package px.xrpts.inv;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Label;
import app.ui.utils.TableColumnCtrl;

import java.awt.Color;
import java.util.ArrayList;

import px.xrpts.RptFrame;

import uiAction.table.TableKeysAction;

// Common frame of the inventory reports, on the reports' RptFrame: one table whose column names are those of the
// report's print template (ID columns hidden), PRINT and the report's own buttons, a footer of keys. The report loads
// when built and on LOAD BY DATE (reload); its rows, added one by one, show when the total is set
public abstract class InvReport extends RptFrame {

    protected InvReport(String header, String tableKey, String searchHint, String... columns) {
        // This must be set before setTColumns below, because columns() reads names.
        this.names = columns;
        this.tableKey = tableKey;
        setHeadLine(header);
        setSearchHints(searchHint);
        // This builds the table during construction with no rows yet. The first load comes later,
        // through start().
        setTColumns(tableKey, columns());
        new LayoutBuilder(rptPanel.getActionPane(), "insets 6", "", "[]");
        addButton("PRINT", () -> print());
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // "ID" and names ending " ID" are hidden: "ITEM ID" is hidden, "ITEM NAME" is shown.
            boolean id = names[i].equals("ID") || names[i].endsWith(" ID");
            // The second column is given a preferred width of 250 and the rest 100.
            cols.add(new TableColumnCtrl(i, names[i], id ? "N" : "Y", false, 60, i == 1 ? 250 : 100, -1));
        }
        return cols;
    }

    @Override
    protected ArrayList<Object[]> rows() {
        // This returns the pending list itself, which RptFrame keeps as allRows.
        return pending;
    }

    @Override
    protected void start() {
        reload();
    }

    // loads the rows again
    @Override
    protected abstract void reload();

    // binds the report's table keys
    @Override
    protected void tableKeys(TableKeysAction keys) {
    }

    @Override
    protected void printNow() {
        print();
    }

    protected void addButton(String text, Runnable action) {
        Button btn = new Button(text).font().bordered();
        btn.setPreferredSize(null);
        btn.addActionListener(e -> action.run());
        rptPanel.getActionPane().add(btn);
    }

    protected void addKey(String key, String action) {
        root.getFooterPane().add(new Label(key + " =").footerLabel().foreground(new Color(204, 51, 0)));
        root.getFooterPane().add(new Label(action).footerLabel().foreground(new Color(0, 102, 102)));
    }

    // PRINT / CTRL+P: the shown table through table.jrxml; a report with a template of its own overrides this
    public void print() {
        printRpt(getTitle(), "", "");
    }

    protected void clearRows() {
        // A new list replaces the old one, so the table and the search keep the old rows until
        // showRows.
        pending = new ArrayList<>();
    }

    protected void addRow(Object... cells) {
        pending.add(cells);
    }

    // the rows added so far go to the table
    protected void showRows() {
        // This calls RptFrame's version directly, so an override of setTableItems (as in
        // InvItemList) is not reached.
        super.setTableItems();
    }

    protected long selectedId() {
        return selectedLong(0);
    }

    protected void setTotal(double total) {
        // The rows go to the table before the total text is set.
        showRows();
        setValueText(amt(total));
    }

    public void setHeadLine(String text) {
        setTitle(text);
        root.setHeaderText(text);
    }

    public void setSearchHints(String text) {
        rptPanel.getSearchField().setToolTipText(text);
    }

    public void setTColumns(ArrayList<TableColumnCtrl> columns) {
        setTColumns(tableKey, columns);
    }

    // the table through the report's print template (info/print/<report>.jrxml), or the plain table one
    public void printRpt(String title, String subTitle, String report) {
        // An empty report prints the plain table. printRpt("Stock", "Shop", "stock") prints "Stock
        // | Shop" through "stock.jasper".
        super.print(subTitle.isEmpty() ? title : title + " | " + subTitle, report, report.isEmpty() ? "" : report + ".jasper");
    }

    public app.ui.panels.TablePanel getTablePanel() {
        return tblPanel;
    }

    final String[] names;
    final String tableKey;
    ArrayList<Object[]> pending = new ArrayList<>();

}
