/*
 * Wraps a non-editable JXTable whose columns come from a list of TableColumnCtrl entries, and adds
 * typed readers for its cells. build creates the model from the entry names, then applies show
 * flags read by position from the "data" array of info/rpts/<rptName>.json; shown columns get
 * their configured widths, hidden ones zero width, and visibleColCount is counted along the way.
 * resetColumns repeats that pass on the stored list. build must run first, since it creates the
 * model and stores the list.
 */
package px.ui25.table;

import com.dordatix.desktop.utils.files.JsonReadr;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.utils.TableColumnCtrl;

public class Table {

    /**
     * Count of entries flagged "Y", set by build and resetColumns; it sizes the arrays from
     * getColNames and getColNos.
     */
    int visibleColCount = 0;

    JXTable table;
    protected DefaultTableModel tModel;
    ArrayList<TableColumnCtrl> ctrlrs;
    String[] columns;
    String rptName;

    public Table(String rptName) {
        this.rptName = rptName;
        table = new JXTable();
    }

    /**
     * Model column i takes the i-th entry's name, while widths are applied by each entry's
     * getColNo, so every column number must be below the list size.
     */
    public Table build(ArrayList<TableColumnCtrl> list) {

        this.ctrlrs = list;
        columns = new String[list.size()];
        int count = 0;
        for (TableColumnCtrl ctrlr : list) {
            columns[count] = ctrlr.getColName();
            count++;
        }
        tModel = new DefaultTableModel(new Object[][]{}, columns) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };

        Font f = table.getFont();
        if (f != null) {
            table.setFont(f.deriveFont(Font.PLAIN, 16F));
        }

        table.setShowGrid(true, true);
        table.setIntercellSpacing(new Dimension(1, 1));
        table.setRowHeight(28);
        table.setModel(tModel);
        JsonReadr readr = new JsonReadr("info/rpts/" + rptName + ".json");
        JSONObject json = readr.getJObject();
        // Flags are applied by position and stop at the shorter of the array and the list; with 3
        // saved flags and 5 entries, the last two keep their current flags.
        if (!json.isEmpty()) {
            JSONArray arr = json.getJSONArray("data");
            for (int i = 0; i < arr.length() && i < list.size(); i++) {
                list.get(i).setIsActive(arr.getString(i));
            }
        }
        for (TableColumnCtrl ctrlr : list) {
            // Each entry's flag must be non-null, since equals is called on it.
            if (ctrlr.getIsActive().equals("Y")) {
                visibleColCount++;
                setColumnWidth(ctrlr.getColNo(), ctrlr.getMinWidth(), ctrlr.getPrefWidth(), ctrlr.getMaxWidth());
            } else {
                // A hidden column stays in the model and view; it only gets zero width.
                setColumnWidth(ctrlr.getColNo(), 0, 0, 0);
            }
        }
        autoResize();
        table.revalidate();
        table.repaint();

        return this;
    }

    /**
     * Call only after build; the count is zeroed first so the recount does not add to the previous
     * total.
     */
    public void resetColumns() {
        visibleColCount=0;
         JsonReadr readr = new JsonReadr("info/rpts/" + rptName + ".json");
        JSONObject json = readr.getJObject();
        if (!json.isEmpty()) {
            JSONArray arr = json.getJSONArray("data");
            for (int i = 0; i < arr.length() && i < ctrlrs.size(); i++) {
                ctrlrs.get(i).setIsActive(arr.getString(i));
            }
        }
        for (TableColumnCtrl ctrlr : ctrlrs) {
            if (ctrlr.getIsActive().equals("Y")) {
                visibleColCount++;
                setColumnWidth(ctrlr.getColNo(), ctrlr.getMinWidth(), ctrlr.getPrefWidth(), ctrlr.getMaxWidth());
            } else {
                setColumnWidth(ctrlr.getColNo(), 0, 0, 0);
            }
        }
        autoResize();
        table.revalidate();
        table.repaint();
    }

    /**
     * The array has visibleColCount slots, so flags must not change between the last build or
     * resetColumns and this call, or the count no longer matches the "Y" entries.
     */
    public String[] getColNames() {
        String[] strs = new String[visibleColCount];
        int index=0;
        for (TableColumnCtrl ctrlr : ctrlrs) {
            if (ctrlr.getIsActive().equals("Y")) {
                strs[index] = ctrlr.getColName();
                index++;
            }
        }
        return strs;
    }

    /**
     * Same sizing rule as getColNames; numbers come back in list order.
     */
    public int[] getColNos() {
        int[] cols = new int[visibleColCount];
        int index=0;
        for (TableColumnCtrl ctrlr : ctrlrs) {
            if (ctrlr.getIsActive().equals("Y")) {
                cols[index] = ctrlr.getColNo();
                index++;
            }
        }
        return cols;
    }

    public JXTable get() {
        return table;
    }

    public void setColumnWidth(int col, int minWidth, int prefWidth, int maxWidth) {
        // A negative maxWidth means unbounded. TableColumn limits the minimum to the current
        // maximum, so raising the maximum first lets a column that was hidden (max 0) take a new
        // minimum such as 80. For (50, 50, 50) the column is fixed at 50; for (-1, -1, -1) it
        // keeps its width and has no upper bound.
        table.getColumnModel().getColumn(col).setMaxWidth(maxWidth >= 0 ? maxWidth : Integer.MAX_VALUE);
        table.getColumnModel().getColumn(col).setMinWidth(minWidth);
        if (prefWidth >= 0) {
            table.getColumnModel().getColumn(col).setWidth(prefWidth);
            table.getColumnModel().getColumn(col).setPreferredWidth(prefWidth);
        }
        if (maxWidth >= 0) {
            table.getColumnModel().getColumn(col).setMaxWidth(maxWidth);
            table.getColumnModel().getColumn(col).setPreferredWidth(prefWidth);
        }
    }

    /**
     * Each call installs a new renderer that replaces any renderer already set on that column.
     */
    public void setCellRight(int column) {
        DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
        rend.setHorizontalAlignment(SwingConstants.RIGHT);
        table.getColumnModel().getColumn(column).setCellRenderer(rend);
    }

    public void setCellCenter(int column) {
        DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
        rend.setHorizontalAlignment(SwingConstants.CENTER);
        table.getColumnModel().getColumn(column).setCellRenderer(rend);
    }

    /**
     * Sums all preferred widths, hidden columns adding 0. On a 1366-pixel screen the limit is
     * 1336, so columns totalling 1400 switch auto-resize off and the table keeps its full width
     * instead of squeezing to fit; this method never switches it back on.
     */
    public void autoResize() {

        int tableWidth = 0;
        for (int i = 0; i < table.getColumnCount(); i++) {
            tableWidth += table.getColumnModel().getColumn(i).getPreferredWidth();
        }
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension d = tk.getScreenSize();
        // Turn off auto resize when the columns don't fit on the screen
        if ((d.width - 30) < tableWidth) {
            table.setAutoResizeMode(JXTable.AUTO_RESIZE_OFF);
        }
    }

    public void clearRows() {
        tModel.setRowCount(0);
    }

    public DefaultTableModel getTableModel() {
        return tModel;
    }

    /**
     * row and col are view indices. A null or empty cell reads as 0; other text is parsed, so
     * non-numeric text throws NumberFormatException.
     */
    public int getInt(int row, int col) {
        if (table.getValueAt(row, col) == null) {
            return 0;
        }
        return table.getValueAt(row, col).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(row, col).toString());
    }

    /**
     * Reads from the selected view row, so a row must be selected.
     */
    public int getInt(int col) {
        if (table.getValueAt(table.getSelectedRow(), col) == null) {
            return 0;
        }
        return table.getValueAt(table.getSelectedRow(), col).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(table.getSelectedRow(), col).toString());
    }

    public long getLong(int row, int col) {
        if (table.getValueAt(row, col) == null) {
            return 0;
        }
        return table.getValueAt(row, col).toString().isEmpty() ? 0 : Long.parseLong(table.getValueAt(row, col).toString());
    }

    public long getLong(int col) {
        if (table.getValueAt(table.getSelectedRow(), col) == null) {
            return 0;
        }
        return table.getValueAt(table.getSelectedRow(), col).toString().isEmpty() ? 0 : Long.parseLong(table.getValueAt(table.getSelectedRow(), col).toString());
    }

    /**
     * Same rules; Double.parseDouble also accepts surrounding whitespace, which the int and long
     * parsers reject.
     */
    public double getDouble(int row, int col) {
        if (table.getValueAt(row, col) == null) {
            return 0;
        }
        return table.getValueAt(row, col).toString().isEmpty() ? 0 : Double.parseDouble(table.getValueAt(row, col).toString());
    }

    public double getDouble(int col) {
        if (table.getValueAt(table.getSelectedRow(), col) == null) {
            return 0;
        }
        return table.getValueAt(table.getSelectedRow(), col).toString().isEmpty() ? 0 : Double.parseDouble(table.getValueAt(table.getSelectedRow(), col).toString());
    }

    /**
     * Null or empty gives BigDecimal.ZERO; any other text must be a valid decimal or the
     * constructor throws NumberFormatException.
     */
    public BigDecimal getBigDecimal(int row, int col) {
        if (table.getValueAt(row, col) == null) {
            return BigDecimal.ZERO;
        }
        return table.getValueAt(row, col).toString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(table.getValueAt(row, col).toString());
    }

    public BigDecimal getBigDecimal(int col) {
        if (table.getValueAt(table.getSelectedRow(), col) == null) {
            return BigDecimal.ZERO;
        }
        return table.getValueAt(table.getSelectedRow(), col).toString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(table.getValueAt(table.getSelectedRow(), col).toString());
    }

    /**
     * Null becomes the empty string; any other value is returned through toString.
     */
    public String getString(int row, int col) {
        if (table.getValueAt(row, col) == null) {
            return "";
        }
        return table.getValueAt(row, col).toString();
    }

    public String getString(int col) {
        if (table.getValueAt(table.getSelectedRow(), col) == null) {
            return "";
        }
        return table.getValueAt(table.getSelectedRow(), col).toString();
    }

}
