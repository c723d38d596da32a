/*
 * Runs one parameterised SQLite query. setQuery opens a connection and prepares the statement, and
 * bindParam fills the ? placeholders left to right. load, or a single-value helper, then executes
 * it and afterwards closes the result set, statement and connection. The calls must come in that
 * order. An instance serves one run, since load closes what setQuery opened and the bind index is
 * never reset.
 */
package com.dordatix.desktop.sqlitedb.query;

import com.dordatix.desktop.db2.query.OnLoad;
import com.dordatix.desktop.sqlitedb.conn.SQLiteDb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQLiteLoader {

    public SQLiteLoader setQuery(String query) {
        try {
            this.query = query;
            conn = SQLiteDb.get().getConnection();
            stmt = conn.prepareStatement(query);
        } catch (SQLException ex) {
            System.out.println("Error in preparing statement: " + ex.toString());
        }
        return this;
    }

    public SQLiteLoader bindParam(String value) {
        try {
            // The index rises before binding to match JDBC's 1-based positions, so the first call
            // binds position 1.
            index++;
            stmt.setString(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(SQLiteLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public SQLiteLoader bindParam(int value) {
        try {
            index++;
            stmt.setInt(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(SQLiteLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    // Runs the query and hands the open ResultSet to the callback; all is closed afterwards
    public void load(OnLoad onLoad) {
        try {
            rs = stmt.executeQuery();
            onLoad.result(rs);
        } catch (SQLException ex) {
            System.out.println("Error in Query: " + query);
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
    }

    public int getIntValue(int columnIndex) {
        // Reset before loading so an empty result gives 0, not a previous run's value. The lambda
        // stores into this field because it cannot assign a local.
        value = 0;
        load((result) -> {
            try {
                if (result.next()) {
                    value = result.getInt(columnIndex);
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return value;
    }

    public int getCount() {
        // Reads column 1 of the first row, as a SELECT COUNT(*) returns it. No row gives 0.
        return getIntValue(1);
    }

    private void closeResource() {
        // Resources close in reverse order of opening: result set, then statement, then
        // connection.
        try {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException ex) {
            System.out.println("Error Closing Resources: " + ex.toString());
        }
    }

    int value = 0;
    int index = 0;
    String query = "";
    Connection conn;
    PreparedStatement stmt;
    ResultSet rs;

}
