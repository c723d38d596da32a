/*
 * Keeps one table's columns in line with a name-to-type map, adding any column that the JDBC
 * metadata does not report. It also offers single-column checks, renaming and an auto-increment
 * test on the ID column. Each metadata lookup opens its own connection and upper-cases the table
 * name before matching, while schema changes go through DbUpdater.
 */
package com.dordatix.desktop.db2.schema;

import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DbColumns {

    private final String tableName;

    public DbColumns(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Reads all existing column names once, in lower case, then compares each map key in lower
     * case, so PRICE in the table and price in the map count as the same column. Only keys with no
     * match reach add. If reading the metadata fails, the error is printed and nothing is added.
     */
    public void checkColumns(Map<String, Object> tMap) {
        try {
            Set<String> existingColumns = new HashSet<>();
            try (Connection conn = new DbConnection().db();
                 ResultSet rs = conn.getMetaData().getColumns(null, null, tableName.toUpperCase(), null)) {
                while (rs.next()) {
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
        } catch (SQLException ex) {
            System.err.println("Error checking columns: " + ex.toString());
        }
    }

    public void add(String columnName, String dataType) {
        System.out.println("Creating column: " + columnName + " in " + tableName);
        String query = " ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + dataType;
        new DbUpdater<>().runQuery(query);
    }

    /**
     * Does nothing when columnExists finds no oldName, so renaming twice does no harm; newName is
     * not checked.
     */
    public void rename(String oldName, String newName) {
        if (!columnExists(oldName)) {
            return;
        }
        String query = "RENAME COLUMN " + tableName + "." + oldName + " TO " + newName;
        new DbUpdater<>().runQuery(query);
    }

    /**
     * Returns true as soon as the metadata yields a row for the upper-cased names; a SQLException
     * is printed and reported as false.
     */
    public boolean columnExists(String columnName) {
        System.out.print("Checking column: " + columnName + " in " + tableName + "...");
        try (Connection conn = new DbConnection().db();
             ResultSet rs = conn.getMetaData().getColumns(
                     null, null,
                     tableName.toUpperCase(),
                     columnName.toUpperCase())) {
            if (rs.next()) {
                System.out.println("...Exists");
                return true;
            }
        } catch (SQLException ex) {
            System.err.println("\nError checking column: " + ex.toString());
        }
        System.out.println("...Not Found");
        return false;
    }

    /**
     * Stays false when the table has no ID column, when the lookup fails, or when the driver
     * reports anything other than YES, including null.
     */
    public boolean checkAutoIncrement() {
        String isAutoIncrement = "NO";
        try (Connection conn = new DbConnection().db()) {
            DatabaseMetaData metaData = conn.getMetaData();
            try (ResultSet rs = metaData.getColumns(null, null, tableName.toUpperCase(), "ID")) {
                if (rs.next()) {
                    isAutoIncrement = rs.getString("IS_AUTOINCREMENT");
                }
            }
        } catch (SQLException ex) {
            System.err.println("Error checking auto increment: " + ex.toString());
        }
        return "YES".equalsIgnoreCase(isAutoIncrement);
    }
}
