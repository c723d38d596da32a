/*
 * Reads the next row of a ResultSet into a HashMap from column name to the driver's object value,
 * keeping SQL NULLs as null entries.
 */
package com.dordatix.desktop.db2.query;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ResultToMap {

    public ResultToMap(ResultSet rs) {
        this.rs = rs;
    }

    public Map<String, Object> getRow() {
        cols = new HashMap<>();
        try {
            rsmd = rs.getMetaData();
            int columnCount = rsmd.getColumnCount();

            // With no row left the map is empty, and on a SQL error the entries copied so far are
            // returned.
            if (rs.next()) {
                for (int i = 1; i <= columnCount; i++) {
                    // If two columns share a name, the later one overwrites the earlier one.
                    cols.put(rsmd.getColumnName(i), rs.getObject(i));

                }
            }
        } catch (SQLException ex) {
            System.out.println("Error in executing");
        }
        return cols;
    }

    ResultSet rs;
    ResultSetMetaData rsmd;
    Map<String, Object> cols;

}
