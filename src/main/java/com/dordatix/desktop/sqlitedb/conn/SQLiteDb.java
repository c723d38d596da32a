/*
 * Lazily creates a single SQLiteDb instance that hands out JDBC connections to the SQLite file
 * PUB.db, resolved against the working directory.
 */
package com.dordatix.desktop.sqlitedb.conn;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class SQLiteDb {

    private static Connection connection = null;
    private static SQLiteDb connect = null;

    private SQLiteDb() {

    }

    public static SQLiteDb get() {
        if (connect == null) {
            connect = new SQLiteDb();
        }
        return connect;
    }

    

    /**
     * Opens a new connection on every call with auto-commit off, so callers must commit; on
     * failure a dialog shows and the last connection, or null, is returned.
     */
    public Connection getConnection() {
        try {
            Class.forName("org.sqlite.JDBC");
            connection = DriverManager.getConnection("jdbc:sqlite:PUB.db");
            connection.setAutoCommit(false);

        } catch (ClassNotFoundException | SQLException ex) {
            JOptionPane.showMessageDialog(null, "Failed !! Unknown Error!!" + ex);

        }
        return connection;
    }

}
