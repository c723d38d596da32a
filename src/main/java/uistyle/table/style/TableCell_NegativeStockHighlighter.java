/*
 * Renders a cell right-aligned and colors it by the value in another column of the same row. Text
 * containing a minus sign anywhere, or exactly N/A, shows red on white, or yellow on the teal
 * selection color when selected. Every cell in a column using this renderer follows the check
 * column, not its own value.
 */
package uistyle.table.style;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class TableCell_NegativeStockHighlighter extends DefaultTableCellRenderer {

    int checkColumn = 0;

    public TableCell_NegativeStockHighlighter(int checkColumn) {
        this.checkColumn = checkColumn;
    }


    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        Component comp = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        // The check column's value must not be null, since toString is called on it directly. For
        // example, "-4" or "N/A" triggers the warning colors and "4" does not.
        String str = table.getValueAt(row, checkColumn).toString();

        if (isSelected) {
            selected(comp,str);
        } else {
            notSelected(comp,str);
        }

        setHorizontalAlignment(SwingConstants.RIGHT);

        return comp;
    }

    /**
     * Both branches set foreground and background because the renderer component is reused for
     * every cell, so a color left unset would carry over from the previous cell.
     */
    private void selected(Component comp, String str) {
        if (str.contains("-") || str.equals("N/A")) {
            comp.setForeground(Color.YELLOW);
            comp.setBackground(new Color(0, 102, 102));
        } else {
            comp.setForeground(Color.WHITE);
            comp.setBackground(new Color(0, 102, 102));
        }
    }

    private void notSelected(Component comp, String str) {
        if (str.contains("-") || str.equals("N/A")) {
            comp.setForeground(Color.RED);
            comp.setBackground(Color.WHITE);
        } else {
            comp.setForeground(Color.BLACK);
            comp.setBackground(Color.WHITE);
        }
    }

}
