/*
 * Table tool that inserts one row. Choosing a table fills the grid with one line per column and an
 * empty value. SAVE ROW inserts the non-empty values through DbUpdater, and after a successful
 * insert it refills the grid with empty values for the next row.
 */
package dev.jalviren.ui;

import com.dordatix.desktop.db2.query.DbUpdater;

import dev.jalviren.db.DataLoader;

import java.util.LinkedHashMap;
import java.util.Map;

// Inserts one row: a value per column, empty columns left to their defaults
public class CreateRow extends TableTool {

    public CreateRow() {
        super("CREATE ROW", "SAVE ROW", "COLUMN", "VALUE");
    }

    @Override
    public void tableChanged(String tableName) {
        // The grid is cleared first, so an empty table name leaves it empty.
        model.setRowCount(0);
        if (tableName.isEmpty()) {
            return;
        }
        for (String col : new DataLoader().getAllColumns(tableName)) {
            model.addRow(new Object[]{col, ""});
        }
    }

    @Override
    public String run(String tableName) {
        // An open cell editor is stopped first so that the text being typed reaches the model
        // before it is read.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // The LinkedHashMap keeps the columns in the order the grid shows them.
        Map cols = new LinkedHashMap();
        for (int i = 0; i < model.getRowCount(); i++) {
            String val = String.valueOf(model.getValueAt(i, 1)).trim();
            if (!val.isEmpty()) {
                cols.put(model.getValueAt(i, 0), val);
            }
        }
        if (cols.isEmpty()) {
            return "No value given";
        }
        int rows = new DbUpdater().insert(tableName, cols);
        if (rows > 0) {
            // Reloading the table clears every value, ready for the next row.
            tableChanged(tableName);
        }
        return rows > 0 ? "Row saved in " + tableName : "Row not saved";
    }

}
