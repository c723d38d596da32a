/*
 * Shows each column of the chosen table with its type and size, one grid row per array from
 * getTableDetail.
 */
package dev.jalviren.ui;

import com.dordatix.desktop.db2.schema.DbTables;

// Columns of a table with their types and sizes
public class TableDetail extends TableTool {

    public TableDetail() {
        super("TABLE DETAIL", "RELOAD", "COLUMN", "TYPE", "SIZE");
    }

    @Override
    public void tableChanged(String tableName) {
        model.setRowCount(0);
        if (tableName.isEmpty()) {
            return;
        }
        for (String[] col : new DbTables<>().getTableDetail(tableName)) {
            model.addRow(col);
        }
    }

    @Override
    public String run(String tableName) {
        tableChanged(tableName);
        // The count is read after the grid is refilled, so it is 0 when no table is chosen.
        return model.getRowCount() + " columns";
    }

}
