/*
 * Adds up numeric table columns. getSum returns one column's total. setSum needs setColumns called
 * first; it totals each listed column and appends a row that holds those totals.
 */
package uiAction.table;

import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class TableSum {

    int[] cols;
    BigDecimal[] total;
    JTable table;
    DefaultTableModel model;

    public TableSum(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
    }

    public TableSum setColumns(int[] cols) {
        this.cols = cols;
        return this;
    }

    /**
     * Sums the rows the table currently shows. A null cell counts as zero, and text that is not a
     * number throws NumberFormatException, so cells "1.5", null and "2" give 3.5.
     */
    public BigDecimal getSum(int col) {
        BigDecimal value = BigDecimal.ZERO;
        int totalRows = table.getRowCount();
        for (int row = 0; row < totalRows; row++) {
            Object obj = table.getValueAt(row, col);
            String str = obj != null ? table.getValueAt(row, col).toString() : "0";
            value = value.add(new BigDecimal(str));
        }
        return value;
    }

    public void setSum() {

        // All rows already present are added in, including a totals row from an earlier call.
        total = new BigDecimal[cols.length];

        int totalRows = table.getRowCount();

        for (int col = 0; col < cols.length; col++) {
            total[col] = BigDecimal.ZERO;
            for (int row = 0; row < totalRows; row++) {
                Object cell = table.getValueAt(row, cols[col]);
                String str = cell != null ? cell.toString() : "0";
                total[col] = total[col].add(new BigDecimal((str)));
            }
        }

        // The new row starts filled with nulls; the totals are then written into the last view
        // row, at each listed view column.
        Object[] obj = new Object[table.getColumnCount()];
        model.addRow(obj);

        int lastRow = table.getRowCount() - 1;

        for (int col = 0; col < cols.length; col++) {
            table.setValueAt(total[col], lastRow, cols[col]);
        }

    }

}
