/*
 * Reads column names and rows through DbLoader, giving every value as a String. The table methods
 * wrap SELECT * around the given name, which goes into the SQL text as it is. Each method fills a
 * list inside the load callback and returns it. On an SQLException the error is printed, and the
 * list keeps whatever was gathered before the error.
 */
package dev.jalviren.db;

import com.dordatix.desktop.db2.query.DbLoader;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// Columns and rows of a table or a query, as plain strings
public class DataLoader {

    public List<String> getAllColumns(String tableName) {
        return getColumns("SELECT * FROM " + tableName);
    }

    public ArrayList<List<String>> getAllData(String tableName) {
        return getData("SELECT * FROM " + tableName);
    }

    public List<String> getColumns(String query) {
        List<String> columns = new ArrayList<>();
        new DbLoader().setQuery(query).load(rs -> {
            try {
                ResultSetMetaData md = rs.getMetaData();
                // JDBC column indexes start at 1, so the loop runs from 1 up to and including the
                // count.
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    columns.add(md.getColumnName(i));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return columns;
    }

    public ArrayList<List<String>> getData(String query) {
        ArrayList<List<String>> data = new ArrayList<>();
        new DbLoader().setQuery(query).load(rs -> {
            try {
                // The column count is read once and used for every row.
                int count = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    data.add(row(rs, count));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return data;
    }

    private List<String> row(ResultSet rs, int count) throws SQLException {
        List<String> row = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // getString returns null for an SQL NULL, so a row can hold null entries.
            row.add(rs.getString(i));
        }
        return row;
    }

}
