/*
 * Runs statements against a SQLite file named PUB.db in the working directory. Each public method
 * opens its own connection through getConnection and closes it before returning. The connection,
 * statement and result set live in instance fields, so one instance must not be used by two
 * threads at once.
 */
package com.dordatix.desktop.conf;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class SQLiteDb {

    public int update(final String query) {
        int rows = 0;
        try {
            conn = getConnection();
            // Auto-commit is off while the statement runs. Turning it back on in finally commits
            // the pending change, as JDBC does when auto-commit is re-enabled mid-transaction.
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);
            rows = stmt.executeUpdate();
        } catch (SQLException ex) {
            // On failure the error is printed and 0 is returned.
            System.out.println("Error: " + ex.toString());
        } finally {
            try {
                conn.setAutoCommit(true);
                stmt.close();
                conn.close();
            } catch (SQLException ex) {
                System.out.println("" + ex.toString());
            }
        }
        return rows;
    }

    public void createTables(String tableName, String query) {
        if (!tableCreated(tableName)) {
            update(query);
        }
    }

    public boolean tableCreated(String tableName) {
        boolean found = false;
        try {
            conn = getConnection();
            meta = conn.getMetaData();
            // The name is a pattern for getTables, matched across all catalogs and schemas, and
            // any returned row counts as found. Errors are swallowed and give false.
            rs = meta.getTables(null, null, tableName, null);

            if (rs.next()) {
                found = true;
            }

        } catch (SQLException e) {

        } finally {
            try {
                rs.close();
                conn.close();
            } catch (SQLException e) {

            }

        }
        return found;
    }

    public Connection getConnection() {
        conn = null;
        try {

            Class.forName("org.sqlite.JDBC");
            conn = DriverManager.getConnection("jdbc:sqlite:PUB.db");

        } catch (ClassNotFoundException | SQLException ex) {
            JOptionPane.showMessageDialog(null, "Failed !! Unknown Error!!" + ex);
        }
        return conn;
    }

    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    Statement stmtt = null;
    DatabaseMetaData meta = null;

}
