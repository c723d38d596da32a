/*
 * Filters a table's visible rows by a regular expression, keeping each row in which any column
 * contains a match. filterOnKeyPress refilters after each key release using the field's text in
 * upper case, so typing "ab" filters on "AB".
 */
package uiAction.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.PatternSyntaxException;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TableRowFilter {

    TableRowSorter<TableModel> sorter;
    JTable table;

    public TableRowFilter(JTable table) {
        this.table = table;
    }

    public void filter(String str) {
        // The model must be a DefaultTableModel or the cast throws. Each call builds a new sorter,
        // and empty text removes sorting altogether.
        sorter = new TableRowSorter<>((DefaultTableModel) table.getModel());
        if (str.isEmpty()) {
            table.setRowSorter(null);
        } else {
            try {
                sorter.setRowFilter(RowFilter.regexFilter(str));
            } catch (PatternSyntaxException ex) {
                // A pattern that does not compile, such as "(", keeps the previous filter in
                // place.
                return;
            }
            table.setRowSorter(sorter);
        }
    }

    public void filterOnKeyPress(JTextField tf) {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                filter(tf.getText().toUpperCase());
            }
        });
    }

}
