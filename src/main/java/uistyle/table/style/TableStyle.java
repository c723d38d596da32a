/*
 * Applies styling and helper behavior to an existing JTable whose model must be a
 * DefaultTableModel, since the constructor casts it and stores both. The constructor styles the
 * header at once. Other methods set column alignment and widths, hide columns, clear rows, and
 * sort the rows and rewrite the model in sorted order. They also rebind the arrow keys to switch
 * between row and cell selection, and read cells as typed values, mapping null or empty cells to
 * zero or an empty string.
 */
package uistyle.table.style;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TableStyle {

    /**
     * A model that is not a DefaultTableModel raises ClassCastException here.
     */
    public TableStyle(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        tableHeader();
    }

    /**
     * Codes accepted by cellAlign; the switch tests the integer values themselves.
     */
    public static int CELL_ALIGN_RIGHT = 0;
    public static int CELL_ALIGN_CENTER = 1;
    public static int CELL_ALIGN_LEFT = 2;

    public void cellAlign(int column, int align) {
        DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
        // Only 0 and 1 change alignment. Any other code, CELL_ALIGN_LEFT included, leaves the new
        // renderer at its default leading alignment, and that renderer still replaces the column's
        // previous one.
        switch (align) {
            case 0:
                rend.setHorizontalAlignment(SwingConstants.RIGHT);
                break;
            case 1:
                rend.setHorizontalAlignment(SwingConstants.CENTER);
                break;
        }
        table.getColumnModel().getColumn(column).setCellRenderer(rend);
    }

    public void cellAlignRight(int col) {
        cellAlign(col, 0);
    }

    public void cellAlignCenter(int col) {
        cellAlign(col, 1);
    }

    public void changeHeader() {
        // The header is restyled on a new thread, so this returns before the styling has been
        // applied.
        new Thread(new Runnable() {
            @Override
            public void run() {
                tableHeader();
            }
        }).start();

    }

    /**
     * Sums the preferred widths of all columns. If the sum exceeds the screen width minus 30
     * pixels (e.g. 1950 against a 1920-pixel screen's limit of 1890), auto-resize is switched off
     * so columns keep their widths. Nothing here switches it back on.
     */
    public void autoResize(){
        int tableWidth =0;
        for(int i=0;i<table.getColumnCount();i++){
            tableWidth +=table.getColumnModel().getColumn(i).getPreferredWidth();
        }

        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension d = tk.getScreenSize();
        if(d.width-30 < tableWidth){
            table.setAutoResizeMode(table.AUTO_RESIZE_OFF);
        }
    }

    /**
     * Same effect as clearRows.
     */
    @Deprecated
    public void ClearRows() {
        model.setRowCount(0);
    }

    /**
     * Setting the row count to 0 removes every row while keeping the column definitions.
     */
    public void clearRows() {
        model.setRowCount(0);
    }

    /**
     * Pins the column to exactly width pixels by making min, preferred and max equal, so the user
     * can no longer drag it wider or narrower.
     */
    public void setColumnWidth(int col, int width) {
        table.getColumnModel().getColumn(col).setWidth(width);
        table.getColumnModel().getColumn(col).setPreferredWidth(width);
        table.getColumnModel().getColumn(col).setMinWidth(width);
        table.getColumnModel().getColumn(col).setMaxWidth(width);

        table.revalidate();
        table.repaint();
    }

    /**
     * Identical to hideColumn.
     */
    public void HideColumn(int col) {
        table.getColumnModel().getColumn(col).setWidth(0);
        table.getColumnModel().getColumn(col).setPreferredWidth(0);
        table.getColumnModel().getColumn(col).setMinWidth(0);
        table.getColumnModel().getColumn(col).setMaxWidth(0);

        table.revalidate();
        table.repaint();
    }

    /**
     * Collapsing min and max to 0 as well keeps the column invisible and undraggable. Its data
     * remains in the model and is still returned by getValueAt.
     */
    public void hideColumn(int col) {
        table.getColumnModel().getColumn(col).setWidth(0);
        table.getColumnModel().getColumn(col).setPreferredWidth(0);
        table.getColumnModel().getColumn(col).setMinWidth(0);
        table.getColumnModel().getColumn(col).setMaxWidth(0);

        table.revalidate();
        table.repaint();
    }

    /**
     * Sorts ascending on column col, then writes the rows back into the model in that order, so
     * the model itself ends up sorted, not only the view. Each call installs a new TableRowSorter,
     * replacing any earlier one.
     */
    public void shortColumn(int col){
        TableRowSorter<TableModel> sorter = new TableRowSorter<>(table.getModel());

        table.setRowSorter(sorter);

        List<RowSorter.SortKey> sortKeys = new ArrayList<>();

        int columnIndexToSort = col;
        sortKeys.add(new RowSorter.SortKey(columnIndexToSort, SortOrder.ASCENDING));

        // Unless the model reports a Comparable column class, TableRowSorter compares cell text
        // with a collator, so "10" sorts before "9".
        sorter.setSortKeys(sortKeys);

        sorter.sort();

        // Rows are copied through view indices, which now follow sorted order. The copy must
        // happen before the model is emptied below. For example, values 3, 1, 2 in col come back
        // as rows 1, 2, 3.
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            Object[] row = new Object[table.getColumnCount()];
            for (int j = 0; j < table.getColumnCount(); j++) {
                row[j] = table.getValueAt(i, j);
            }
            rows.add(row);
        }

        model.setRowCount(0);

        for (Object[] row : rows) {
            model.addRow(row);
        }
    }

    /**
     * Sets only the header and the selection background; unlike Table, no selection foreground or
     * row striping is applied.
     */
    private void tableHeader() {
        JTableHeader header = table.getTableHeader();
        header.setOpaque(false);
        header.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));
        header.setFont(new Font("Tahoma", Font.PLAIN, 14));
        header.setBackground(Color.lightGray);
        header.setForeground(Color.black);
        table.setSelectionBackground(new Color(0, 102, 102));
    }

    /**
     * Replaces the focused-state bindings of the four arrow keys. Left and right turn on cell
     * selection and step one column within the current row. Up and down turn cell selection off,
     * so whole rows are selected, then reuse the table's own selectNextRow and selectPreviousRow
     * actions.
     */
    public void registerArrowKey() {
        final KeyStroke UP = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false);
        final KeyStroke DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);
        final KeyStroke LEFT = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0, false);
        final KeyStroke RIGHT = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0, false);

        Action _left_right = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!table.getCellSelectionEnabled()) {
                    table.setCellSelectionEnabled(true);
                }
                // Requires a selected row: with none, getSelectedRow is -1, which
                // setRowSelectionInterval rejects. Pinning the selection to a single row keeps the
                // step from extending a multi-row selection.
                table.setRowSelectionInterval(table.getSelectedRow(), table.getSelectedRow());
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);

            }
        };

        Action _left = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!table.getCellSelectionEnabled()) {
                    table.setCellSelectionEnabled(true);
                }
                table.setRowSelectionInterval(table.getSelectedRow(), table.getSelectedRow());
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() - 1, false, false);

            }
        };

        Action _updown = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Cell selection is switched off before the move so the next row is selected as a
                // whole row.
                if (table.getCellSelectionEnabled()) {
                    table.setCellSelectionEnabled(false);
                }
                // Delegates to the selectNextRow action fetched from the same action map that
                // receives the UP and DOWN entries below.
                table.getActionMap().get("selectNextRow").actionPerformed(e);
            }
        };

        Action _up = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getCellSelectionEnabled()) {
                    table.setCellSelectionEnabled(false);
                }
                table.getActionMap().get("selectPreviousRow").actionPerformed(e);
            }
        };

        // Each key is mapped to a new action name, so only these bindings change. The existing
        // actions stay reachable under their own names, which the up and down handlers rely on.
        table.getInputMap(JComponent.WHEN_FOCUSED).put(DOWN, "DOWN");
        table.getActionMap().put("DOWN", _updown);

        table.getInputMap(JComponent.WHEN_FOCUSED).put(UP, "UP");
        table.getActionMap().put("UP", _up);

        table.getInputMap(JComponent.WHEN_FOCUSED).put(LEFT, "LEFT");
        table.getActionMap().put("LEFT", _left);

        table.getInputMap(JComponent.WHEN_FOCUSED).put(RIGHT, "RIGHT");
        table.getActionMap().put("RIGHT", _left_right);

    }


    public DefaultTableModel getModel() {
        return model;
    }

    /**
     * Parses the cell's toString text: null or empty gives zero, and unparseable text such as
     * "5.0" throws NumberFormatException. Row and column are view indices.
     */
    public int getInt(int row, int col) {
        if (table.getValueAt(row, col) == null) {
            return 0;
        }
        return table.getValueAt(row, col).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(row, col).toString());
    }

    /**
     * Reads the selected row; with no selection getSelectedRow is -1 and the lookup throws instead
     * of returning 0.
     */
    public int getInt(int col) {
        if (table.getValueAt(table.getSelectedRow(), col) == null) {
            return 0;
        }

        return table.getValueAt(table.getSelectedRow(), col).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(table.getSelectedRow(), col).toString());
    }

    public long getLong(int row, int col) {
        if (table.getValueAt(row, col) == null) {
            return 0l;
        }

        return table.getValueAt(row, col).toString().isEmpty() ? 0l : Long.parseLong(table.getValueAt(row, col).toString());
    }

    public long getLong(int col) {
        if (table.getValueAt(table.getSelectedRow(), col) == null) {
            return 0l;
        }

        return table.getValueAt(table.getSelectedRow(), col).toString().isEmpty() ? 0l : Long.parseLong(table.getValueAt(table.getSelectedRow(), col).toString());
    }

    public double getDouble(int row, int col) {
        if (table.getValueAt(row, col) == null) {
            return 0d;
        }

        return table.getValueAt(row, col).toString().isEmpty() ? 0d : Double.parseDouble(table.getValueAt(row, col).toString());
    }

    public double getDouble(int col) {
        if (table.getValueAt(table.getSelectedRow(), col) == null) {
            return 0d;
        }

        return table.getValueAt(table.getSelectedRow(), col).toString().isEmpty() ? 0d : Double.parseDouble(table.getValueAt(table.getSelectedRow(), col).toString());
    }

    /**
     * Keeps the text's scale, so "2.50" stays 2.50.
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


    /**
     * model is the cast of table.getModel() taken at construction, so a later setModel on the
     * table is not seen by the row-clearing and sorting code.
     */
    JTable table;
    DefaultTableModel model;
}
