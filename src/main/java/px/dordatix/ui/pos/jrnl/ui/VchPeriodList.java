/*
 * The constructor builds the screen before loadList because loading reads the report panel's
 * period and search field. loadList keeps every fetched row in list, and setTableItems refills the
 * table from it on each key release in the search field, so filtering needs no new query. The load
 * button runs the query again for the period then chosen.
 */
package px.dordatix.ui.pos.jrnl.ui;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Label;
import app.ui.panels.ReportPanel;
import app.ui.panels.RootPanelFS;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Duration;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.LongFunction;

import javax.swing.JInternalFrame;

import px.dordatix.ui.pos.entr.ui.Delete;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

// Rows of an inventory voucher query over a period (its two ? are from and to): the first column is the id, the last
// is summed. With an entry screen, ENTER opens the voucher of the row and DELETE deletes it.
public class VchPeriodList extends JInternalFrame {

    /**
     * The query must return as many columns as this array holds, in the same order, since value i
     * is read from result column i+1.
     */
    final String query;
    final String[] columns;
    /**
     * Builds the entry screen from a voucher id; when null, ENTER and DELETE are not bound and
     * their hints are left out.
     */
    final LongFunction<JInternalFrame> entry;

    public VchPeriodList(String title, String tableKey, String query, String[] columns, LongFunction<JInternalFrame> entry) {
        this.query = query;
        this.columns = columns;
        this.entry = entry;
        // A zero start of the app duration counts as no period set yet, so a default is set before
        // the report panel reads it.
        if (Duration.getAppDuration()[0] == 0) {
            Duration.setDefaultDuration();
        }
        initComponents(title, tableKey);
        setActions();
        loadList();
    }

    final void loadList() {
        long[] period = rptPanel.getPeriod();
        list = new ArrayList<>();
        // The binds fill the query's two placeholders in order, the from date then the to date.
        new DbLoader().setQuery(query).bindParam(period[0]).bindParam(period[1]).load(rs -> {
            try {
                while (rs.next()) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = rs.getObject(i + 1);
                        // A column titled DATE is read again as a long and shown as a date string,
                        // not the raw number.
                        if ("DATE".equals(columns[i])) {
                            row[i] = new DateTimes().getStrDate(rs.getLong(i + 1));
                        }
                    }
                    list.add(row);
                }
            } catch (SQLException ex) {
                // On a SQL error the rows read until then stay in list and are still shown.
                System.out.println("Error: " + ex.toString());
            }
        });
        setTableItems();
    }

    private void setTableItems() {
        // The key is trimmed and upper-cased; an empty key matches every row, since any string
        // contains the empty string.
        String key = rptPanel.getSearchField().getText().trim().toUpperCase();
        tblPanel.getTblModel().setRowCount(0);
        double total = 0;
        for (Object[] row : list) {
            StringBuilder text = new StringBuilder();
            // All values, the id included, are joined with spaces so the key can match any column;
            // nulls append as "null".
            for (Object o : row) {
                text.append(o).append(' ');
            }
            if (text.toString().toUpperCase().contains(key)) {
                // The last column must hold a Number or the cast fails; only the rows shown add
                // up, so shown values 10 and 2.5 give a total of 12.50.
                total += ((Number) row[row.length - 1]).doubleValue();
                tblPanel.getTblModel().addRow(row);
            }
        }
        rptPanel.setValueText(String.format("%.2f", total));
    }

    private long selectedId() {
        int row = tblPanel.getTable().getSelectedRow();
        // The view row is mapped to the model row so a sorted table still gives its own id; no
        // selection gives 0, which the key handlers ignore.
        return row < 0 ? 0 : ((Number) tblPanel.getTblModel().getValueAt(tblPanel.getTable().convertRowIndexToModel(row), 0)).longValue();
    }

    private void setActions() {
        rptPanel.getBtnload().addActionListener(e -> loadList());
        rptPanel.getSearchField().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                setTableItems();
            }
        });

        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusOnSearch(rptPanel.getSearchField());
        wKey.setFocusOnTable(tblPanel.getTable());

        if (entry != null) {
            TableKeysAction tKey = new TableKeysAction(tblPanel.getTable());
            tKey.onENTER(() -> {
                if (selectedId() > 0) {
                    new WindowOpener(this).OpenDown(entry.apply(selectedId()));
                }
            });
            tKey.onDELETE(() -> {
                if (selectedId() > 0) {
                    new WindowOpener(this).OpenDown(new Delete(selectedId()));
                }
            });
        }
    }

    private void initComponents(String title, String tableKey) {
        root = new RootPanelFS()
                .header(title)
                .withFooter()
                .get();
        root.setCloseAction(this);
        setContentPane(root);

        rptPanel = new ReportPanel(this)
                .setSearchPanel("Search", " " + String.join(" / ", Arrays.asList(columns).subList(1, columns.length)))
                .setValuePanel("0.00", "Total")
                .build();

        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        // The id column gets zero widths, so it stays out of sight while selectedId still reads
        // it.
        cols.add(new TableColumnCtrl(0, columns[0], "N", true, 0, 0, 0));
        for (int i = 1; i < columns.length; i++) {
            cols.add(new TableColumnCtrl(i, columns[i], "Y", false, 100, -1, -1));
        }
        tblPanel = new TablePanel().setTable(tableKey, cols).get();

        Color keyColor = new Color(204, 51, 0);
        Color actColor = new Color(0, 102, 102);
        // Six slots hold the four entry hints and the F3 pair; without an entry screen only the F3
        // pair is laid out.
        LayoutBuilder footer = new LayoutBuilder(root.getFooterPane(), "insets 0 12 6 12, gap 10 5", "[][grow][][grow][][grow]", "[]");
        if (entry != null) {
            footer.addComponent(new Label("ENTER =").footerLabel().foreground(keyColor), "aligny center")
                    .addComponent(new Label("OPEN").footerLabel().foreground(actColor), "aligny center")
                    .addComponent(new Label("DELETE =").footerLabel().foreground(keyColor), "aligny center")
                    .addComponent(new Label("DELETE").footerLabel().foreground(actColor), "aligny center");
        }
        footer.addComponent(new Label("F3 =").footerLabel().foreground(keyColor), "aligny center")
                .addComponent(new Label("SEARCH").footerLabel().foreground(actColor), "aligny center");

        new LayoutBuilder(root.getConentPane(), "insets 0, flowy", "[grow]", "[][grow]")
                .addComponent(rptPanel, "growx")
                .addComponent(tblPanel, "grow, push");
    }

    private RootPanelFS root;
    private ReportPanel rptPanel;
    private TablePanel tblPanel;
    /**
     * Every row of the last load; the table shows those that match the search.
     */
    private ArrayList<Object[]> list = new ArrayList<>();

}
