/*
 * Renders every table cell with a new JTextField from TF1 on a new TF, styled as white background,
 * black 16-point Tahoma, no border and the default cursor. A null value shows as empty text. The
 * selection and focus flags are ignored, so selected cells look the same as the rest.
 */
package globals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

import styles.TF;

public class TableCells extends DefaultTableCellRenderer
    {
        JTextField lbl;


        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        {
            lbl = new TF().TF1();
            
            lbl.setFont(new Font("Tahoma", Font.PLAIN, 16));
            lbl.setBackground(Color.white);
            lbl.setForeground(Color.black);
            lbl.setBorder(null);
            lbl.setCursor(Cursor.getDefaultCursor());
            lbl.setText(value == null ? "" : value.toString());
            
            return lbl;
        }
        
    }
