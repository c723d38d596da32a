/*
 * Runs one SELECT and hands its ResultSet to a callback. setQuery opens a connection and prepares
 * the statement, and the bindParam overloads fill the placeholders in order. load or getCount then
 * executes the query and always closes the result set, the statement and the connection. Because
 * of that, one instance serves one execution, and setQuery must be called again before another
 * load.
 */
package com.dordatix.desktop.db2.query;

import com.dordatix.desktop.db2.conn.DbConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbLoader {

    public DbLoader setQuery(String query) {
        try {
            this.query = query;
            conn = new DbConnection().db();
            // If preparing fails, stmt stays null, and load later returns without calling the
            // callback.
            stmt = conn.prepareStatement(query);
        } catch (SQLException ex) {
            System.out.println("Error in preparing statement: " + ex.toString());
        }
        return this;
    }

    public DbLoader bindParam(String value) {
        // Binds at the position after the last one used and moves the counter there:
        // bindParam("a") binds position 1, and a following bindParam(5L) binds position 2.
        return bindParam(index + 1, value);
    }

    public DbLoader bindParam(int index, String value) {
        try {
            // An explicit index also moves the counter, so bindParam(1, "x") followed by
            // bindParam(7) binds the 7 at position 2.
            this.index = index;
            stmt.setString(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public DbLoader bindParam(int value) {
        try {
            index++;
            stmt.setInt(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public DbLoader bindParam(long value) {
        try {
            index++;
            stmt.setLong(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    // Runs the query and hands the open ResultSet to the callback; all is closed afterwards
    public void load(OnLoad onLoad) {
        try {
            if (stmt == null) {
                return;
            }
            rs = stmt.executeQuery();
            // The ResultSet is valid only inside the callback, because finally closes it right
            // after the callback returns.
            onLoad.result(rs);
        } catch (SQLException ex) {
            System.out.println("Error in Query: " + query);
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
    }

    // First column of the first row, as in SELECT COUNT(*) AS TOTAL ...
    public int getCount() {
        // The result is kept in a field because the lambda cannot assign a local variable; it
        // stays 0 when there is no row or the query fails.
        count = 0;
        load((result) -> {
            try {
                if (result.next()) {
                    count = result.getInt(1);
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return count;
    }

    private void closeResource() {
        try {
            // Resources are closed in the reverse order of opening, and each is checked for null
            // because setQuery or load may have stopped early.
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

    int count = 0;
    int index = 0;
    String query = "";
    Connection conn;
    PreparedStatement stmt;
    ResultSet rs;

}
