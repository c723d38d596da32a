/*
 * Renders a cell right-aligned and marks its row as a subtotal when a chosen check column holds an
 * empty string. Such rows get bold 14-point Tahoma on light grey, or yellow bold on the teal
 * selection color when selected. Other rows use plain text, black on white, or white on teal when
 * selected.
 */
package uistyle.table.style;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class TableCell_SubTotalHighlighter extends DefaultTableCellRenderer {

    int checkColumn = 0;

    public TableCell_SubTotalHighlighter(int checkColumn) {
        this.checkColumn = checkColumn;
    }


    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        Component comp = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        // Only an exact empty string triggers subtotal styling, so text such as a single space
        // counts as a normal row. A null value in the check column throws here.
        String str = table.getValueAt(row, checkColumn).toString();

        if (isSelected) {
            selected(comp, str);
        } else {
            notSelected(comp, str);
        }

        setHorizontalAlignment(SwingConstants.RIGHT);

        return comp;
    }

    /**
     * Font, foreground and background are set in every branch because the same component paints
     * each cell. Skipping one would leak a bold font or grey background into the next cell.
     */
    private void selected(Component comp, String str) {
        if (str.isEmpty()) {
            comp.setForeground(Color.YELLOW);
            comp.setBackground(new Color(0, 102, 102));
            comp.setFont(new Font("Tahoma", Font.BOLD, 14));
        } else {
            comp.setForeground(Color.WHITE);
            comp.setBackground(new Color(0, 102, 102));
            comp.setFont(new Font("Tahoma", Font.PLAIN, 14));
        }
    }

    private void notSelected(Component comp, String str) {
        if (str.isEmpty()) {
            comp.setForeground(Color.BLACK);
            comp.setBackground(new Color(240, 240, 240));
            comp.setFont(new Font("Tahoma", Font.BOLD, 14));
        } else {
            comp.setForeground(Color.BLACK);
            comp.setBackground(Color.WHITE);
            comp.setFont(new Font("Tahoma", Font.PLAIN, 14));
        }
    }

}
