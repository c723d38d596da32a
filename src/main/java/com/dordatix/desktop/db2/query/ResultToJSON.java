/*
 * Converts rows of a JDBC ResultSet to org.json values keyed by column name: getRow converts the
 * next row alone and getAll converts every remaining row. Both advance the same cursor, so rows
 * consumed by one call are not seen by the next. Each value is typed by the Java class name the
 * metadata reports for its column. Long, Integer and BigDecimal stay numeric, and any other class
 * is stored as its string form.
 */
package com.dordatix.desktop.db2.query;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultToJSON {

    public ResultToJSON(ResultSet rs) {
        this.rs = rs;
    }

    public JSONObject getRow() {
        this.json = new JSONObject();
        try {
            rsmd = rs.getMetaData();
            int columnCount = rsmd.getColumnCount();

            // With no row left, the result is an empty object.
            if (rs.next()) {
                for (int i = 1; i <= columnCount; i++) {
                    // SQL NULL columns are left out instead of stored as JSON null, so a reader
                    // must treat a missing key as null.
                    if (rs.getObject(i) != null) {

                        if (rsmd.getColumnClassName(i).equals("java.lang.Long")) {
                            // Long values pass through their string form; for example, a BIGINT 42
                            // is read as "42" and stored as 42L.
                            json.put(rsmd.getColumnName(i), Long.parseLong(rs.getString(i)));
                        } else if (rsmd.getColumnClassName(i).equals("java.lang.Integer")) {
                            json.put(rsmd.getColumnName(i), rs.getInt(i));
                        } else if (rsmd.getColumnClassName(i).equals("java.math.BigDecimal")) {
                            json.put(rsmd.getColumnName(i), rs.getBigDecimal(i));
                        } else {
                            json.put(rsmd.getColumnName(i), rs.getString(i));
                        }
                    }

                }
            }
        } catch (SQLException ex) {
            // The error text is stored under ERROR, next to any columns that were already added.
            json.put("ERROR", ex.toString());
        }

        return json;
    }

    public JSONArray getAll() {
        this.arr = new JSONArray();
        JSONObject contents;
        try {
            rsmd = rs.getMetaData();
            int columnCount = rsmd.getColumnCount();

            while (rs.next()) {
                // Each row gets its own object, so a row whose columns are all NULL still adds an
                // empty object to the array.
                contents = new JSONObject();
                for (int i = 1; i <= columnCount; i++) {

                    if (rs.getObject(i) != null) {
                        if (rsmd.getColumnClassName(i).equals("java.lang.Long")) {
                            contents.put(rsmd.getColumnName(i), Long.parseLong(rs.getString(i)));
                        } else if (rsmd.getColumnClassName(i).equals("java.lang.Integer")) {
                            contents.put(rsmd.getColumnName(i), rs.getInt(i));
                        } else if (rsmd.getColumnClassName(i).equals("java.math.BigDecimal")) {
                            contents.put(rsmd.getColumnName(i), rs.getBigDecimal(i));
                        } else {
                            contents.put(rsmd.getColumnName(i), rs.getString(i));
                        }
                    }

                }
                arr.put(contents);
            }

        } catch (SQLException ex) {
            // The error is only printed, and the array keeps the rows converted before the
            // failure.
            System.out.println("Error in creating json: " + ex.toString());
        }

        return arr;
    }

    ResultSet rs;
    ResultSetMetaData rsmd;

    /**
     * Both are replaced at the start of each call, so results handed out earlier are separate
     * objects.
     */
    JSONObject json = new JSONObject();
    JSONArray arr = new JSONArray();
}
