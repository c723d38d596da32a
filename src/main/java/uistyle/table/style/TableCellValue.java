/*
 * Reads cells of a JTable and converts them to int, long, double, BigDecimal or String, turning a
 * null or empty cell into zero or an empty string. Each type has a row-and-column form and a
 * column-only form that reads the currently selected row. All indices are view indices, as
 * JTable.getValueAt expects.
 */
package uistyle.table.style;

import java.math.BigDecimal;

import javax.swing.JTable;

public class TableCellValue {

    public TableCellValue(JTable table) {
        this.table = table;
    }

    /**
     * Parses the cell's toString text, so an Integer 5 and the string "5" both give 5. Text such
     * as "5.0" or " 5" throws NumberFormatException.
     */
    public int getInt(int row, int col) {
        if (table.getValueAt(row, col) == null) {
            return 0;
        }

        return table.getValueAt(row, col).toString().isEmpty() ? 0 : Integer.parseInt(table.getValueAt(row, col).toString());
    }

    /**
     * Needs a selected row: with none, getSelectedRow returns -1 and the lookup throws an index
     * exception instead of returning 0.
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

    /**
     * Double.parseDouble accepts forms such as "3.5", "1e3" and surrounding whitespace, unlike the
     * integer parsers.
     */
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
     * BigDecimal keeps the text's exact scale, so "2.50" stays 2.50 rather than becoming 2.5.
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
     * Returns the toString text unparsed; only null is mapped to an empty string.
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

    JTable table;

}
