/*
 * Builds a read-only JXTable from a list of column controllers and applies per-column visibility
 * read from a report-specific JSON file under info/rpts. build creates the model from the
 * controllers' names, applies the stored active flags, and sizes each column. Visible columns take
 * the controller's min, preferred and max widths; hidden ones are set to zero. build then styles
 * the header and may switch off auto-resize. The controller list, visibleColCount and the table
 * are shared state, so resetColumns, getColNames and getColNos depend on build having run first.
 */
package uistyle.table.style;

import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.utils.files.JsonReadr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class Table {

    public Table(String rptName) {
        this.rptName = rptName;
        table = new JXTable();
    }

    /**
     * Columns appear in list order. The list itself is kept, not copied, so later changes to its
     * controllers affect resetColumns and the name and number lookups.
     */
    public Table build(ArrayList<TableColumnCtrl> list) {
        ctrlrs = list;
        columns = new String[list.size()];
        int count = 0;
        for (TableColumnCtrl ctrlr : list) {
            columns[count] = ctrlr.getColName();
            count++;
        }
        // Every cell reports itself as not editable, so the table is display-only. The model
        // starts with no rows.
        tModel = new DefaultTableModel(new Object[][]{}, columns) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };
        table.setFont(new Font("Tahoma", Font.PLAIN, 14));
        table.setRowHeight(28);
        table.setModel(tModel);

        JsonReadr readr = new JsonReadr("info/rpts/"+rptName+".json");
        JSONObject json = readr.getJObject();
        // Entry i of the data array sets the active flag of the i-th controller in list order, not
        // by its column number. When the object is empty, the flags the controllers already carry
        // are kept.
        if(!json.isEmpty()) {
            JSONArray arr = json.getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                list.get(i).setIsActive(arr.getString(i));
            }
        }

        for (TableColumnCtrl ctrlr : list) {
            // Only the exact string Y counts as visible. Any other value, including lowercase y,
            // collapses the column to zero width while its data stays in the model.
            if (ctrlr.getIsActive().equals("Y")) {
                visibleColCount++;
                setColumnWidth(ctrlr.getColNo(), ctrlr.getMinWidth(), ctrlr.getPrefWidth(), ctrlr.getMaxWidth());
            } else {
                setColumnWidth(ctrlr.getColNo(), 0, 0, 0);
            }
        }

        setTableHeader();

        autoResize();

        table.revalidate();
        table.repaint();

        return this;
    }

    public void resetColumns() {
        // Rereads the same JSON file and recounts from zero, so the count and widths follow any
        // change saved to it since build. The header styling is not reapplied.
        visibleColCount = 0;
        JsonReadr readr = new JsonReadr("info/rpts/"+rptName+".json");
        JSONObject json = readr.getJObject();
        if(!json.isEmpty()) {
            JSONArray arr = json.getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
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
     * The array is sized from visibleColCount, so it matches only while the active flags are
     * unchanged since the last build or resetColumns. Names come out in list order.
     */
    public String[] getColNames() {
        String[] strs = new String[visibleColCount];
        int index = 0;
        for (TableColumnCtrl ctrlr : ctrlrs) {
            if (ctrlr.getIsActive().equals("Y")) {
                strs[index] = ctrlr.getColName();
                index++;
            }
        }

        return strs;
    }

    /**
     * Uses the same order as getColNames, so entry k of both arrays describes the same column.
     */
    public int[] getColNos() {
        int[] cols = new int[visibleColCount];
        int index = 0;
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

    /**
     * A negative preferred or maximum width leaves that setting unchanged. col is a view column
     * index.
     */
    public void setColumnWidth(int col, int minWidth, int prefWidth, int maxWidth) {
        table.getColumnModel().getColumn(col).setMinWidth(minWidth);
        if (prefWidth >= 0) {
            table.getColumnModel().getColumn(col).setWidth(prefWidth);
            table.getColumnModel().getColumn(col).setPreferredWidth(prefWidth);
        }

        if (maxWidth >= 0) {
            table.getColumnModel().getColumn(col).setMaxWidth(maxWidth);
            // The preferred width is set again after the maximum because TableColumn clamps it to
            // the current maximum. Example: a column hidden with max 0 and then shown with pref
            // 120, max 200 gets 0 from the first call; only this call gives it 120.
            table.getColumnModel().getColumn(col).setPreferredWidth(prefWidth);
        }
    }

    private void setTableHeader() {
        JTableHeader header = table.getTableHeader();
        header.setOpaque(false);
        header.setBorder(BorderFactory.createEmptyBorder(16, 0, 16, 0));
        header.setFont(new Font("Tahoma", Font.PLAIN, 16));
        header.setBackground(Color.lightGray);
        header.setForeground(Color.black);
        table.setSelectionBackground(new Color(0, 102, 102));
        table.setSelectionForeground(Color.WHITE);

        // Rows alternate between the look and feel's table background and alternate row colors.
        table.setHighlighters(new Highlighter[]{HighlighterFactory.createAlternateStriping(
                UIManager.getColor("Table.background"),
                UIManager.getColor("Table.alternateRowColor"))});
    }

    /**
     * Replaces whatever renderer the column had, including a highlighter, with a plain
     * right-aligned one.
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
     * Hidden columns add nothing, since their preferred width is 0. Example: on a 1366-pixel
     * screen the limit is 1336, so columns totalling 1400 switch auto-resize off and keep their
     * widths. Nothing here switches it back on.
     */
    public void autoResize() {
        int tableWidth = 0;
        for (int i = 0; i < this.table.getColumnCount(); i++) {
            tableWidth += this.table.getColumnModel().getColumn(i).getPreferredWidth();
        }

        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension d = tk.getScreenSize();
        if (d.width - 30 < tableWidth) {
            table.setAutoResizeMode(table.AUTO_RESIZE_OFF);
        }
    }

    public DefaultTableModel getTableModel() {
        return tModel;
    }

    /**
     * Number of controllers flagged Y, counted by build and resetColumns. It sizes the arrays
     * returned by getColNames and getColNos.
     */
    int visibleColCount = 0;
    JXTable table;
    DefaultTableModel tModel;
    String[] columns;
    ArrayList<TableColumnCtrl> ctrlrs;
    String rptName;
}
