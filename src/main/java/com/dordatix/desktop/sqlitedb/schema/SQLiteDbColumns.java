/*
 * Inspects and alters the columns of one SQLite table named at construction. checkColumns reads
 * the existing column names from JDBC metadata and calls add for each map entry whose name is
 * absent, so an existing table gains newly declared columns. Each metadata read opens and closes
 * its own connection from SQLiteDb, and each change runs as one ALTER TABLE statement through
 * SQLiteUpdater. Metadata failures are printed to standard error, not thrown.
 */
package com.dordatix.desktop.sqlitedb.schema;

import com.dordatix.desktop.sqlitedb.conn.SQLiteDb;
import com.dordatix.desktop.sqlitedb.query.SQLiteUpdater;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SQLiteDbColumns {
    /**
     * Used as the table pattern in metadata lookups and spliced unquoted into ALTER TABLE
     * statements.
     */
    private final String tableName;

    public SQLiteDbColumns(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Check all columns exists else create it
     * 
     * @param tMap {colname, type}
     */
    public void checkColumns(Map<String, Object> tMap) {
        try {

            Set<String> existingColumns = new HashSet<>();

            /**
             * Get table columns from database metadata
             */
            try (Connection conn = SQLiteDb.get().getConnection(); 
                    ResultSet rs = conn.getMetaData().getColumns(null, null, tableName, null)) {
                while (rs.next()) {
                    // Names are lowercased here and in the check below, so a map key COMPANY_NAME
                    // matches a stored company_name and is not added twice.
                    existingColumns.add(rs.getString("COLUMN_NAME").toLowerCase());
                }
            }

            for (Map.Entry<String, Object> entry : tMap.entrySet()) {
                String columnName = entry.getKey();
                String dataType = String.valueOf(entry.getValue());

                if (!existingColumns.contains(columnName.toLowerCase())) {
                    add(columnName, dataType);
                }
            }

        } catch (Exception ex) {
            // An exception from the metadata read or from any add stops the loop at that point and
            // is printed, not rethrown.
            System.err.println("Error checking columns: " + ex.toString());
        }
    }

    public void add(String columnName, String dataType) {
        System.out.println("Creating column: " + columnName + " in " + tableName);
        // For example, add("EMAIL", "VARCHAR(60)") on APP_USERS runs ALTER TABLE APP_USERS ADD
        // COLUMN EMAIL VARCHAR(60); the type text is appended as given.
        String query = " ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + dataType;
        SQLiteUpdater updater = new SQLiteUpdater<>();
        updater.setQuery(query);
        updater.executeRow();
    }

    /**
     * Rename table column name, if the old column exists
     * 
     * @param oldName current column name
     * @param newName new column name
     */
    public void rename(String oldName, String newName) {
        // Repeated calls are harmless: once renamed, the old name is gone and later calls return
        // here.
        if (!columnExists(oldName)) {
            return;
        }

        String query = "ALTER TABLE " + tableName + " RENAME COLUMN " + oldName + " TO " + newName;
        SQLiteUpdater updater = new SQLiteUpdater<>();
        updater.setQuery(query);
        updater.executeRow();
    }

    /**
     * Check if a column exists in the table
     */
    public boolean columnExists(String columnName) {
        System.out.print("Checking column: " + columnName + " in " + tableName + "...");

        try (Connection conn = SQLiteDb.get().getConnection(); 
                ResultSet rs = conn.getMetaData().getColumns(null, null, tableName, columnName); ){
            // One matching row is enough; returning inside the try still closes both resources.
            if (rs.next()) {
            System.out.println("...Exists");
            return true;
        }
        }catch (SQLException ex) {
            System.err.println("\nError checking column: " + ex.toString());
        }

        // Reached when nothing matched and also after a SQLException, so a failed lookup reports
        // false.
        System.out.println("...Not Found");
        return false;
    }
    
    public boolean checkAutoIncrement() {
        String isAutoIncrement = "NO"; // Default to "NO" if not found in metadata

        // Establish a database connection
        try (Connection conn = SQLiteDb.get().getConnection();
             ResultSet rs = conn.getMetaData().getColumns(null, null, tableName, "ID")) {

            // Check the IS_AUTOINCREMENT attribute
            if (rs.next()) {
                // A null here, any value but YES, or a table without an ID column all give false
                // below.
                isAutoIncrement = rs.getString("IS_AUTOINCREMENT");
            }
        } catch (SQLException ex) {
            System.err.println("Error checking auto increment: " + ex.toString());
        }

        // Return true if IS_AUTOINCREMENT is "YES", otherwise false
        return "YES".equalsIgnoreCase(isAutoIncrement);
    }
    
    
}
