/*
 * Hands out JDBC connections for the configured database URL through a lazily created singleton.
 * The constructor loads the driver class named in Application and captures DATABASE_URL once.
 * After that, each getConnection call opens a new auto-commit connection, which the caller must
 * close. reset drops the singleton so that the settings are read again, and it shuts down an
 * embedded Derby database.
 */
package com.dordatix.desktop.db2.conn;

import com.dordatix.desktop.conf.Application;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DataSource {

    private static DataSource datasource;
    private final String url;

    private DataSource() throws IOException, SQLException, PropertyVetoException {
        try {
            Class.forName(Application.DATABASE_DRIVER);
        } catch (ClassNotFoundException ex) {
            // A missing driver class is turned into an SQLException, with the original error kept
            // as its cause.
            throw new SQLException("Driver not found: " + Application.DATABASE_DRIVER, ex);
        }
        this.url = Application.DATABASE_URL;
    }

    /**
     * Synchronized on DataSource.class, which is the same lock that reset takes, so an instance
     * cannot be created and cleared at the same time.
     */
    public static synchronized DataSource getInstance() throws IOException, SQLException, PropertyVetoException {
        if (datasource == null) {
            datasource = new DataSource();
        }
        return datasource;
    }

    public Connection getConnection() throws SQLException {
        Connection conn = DriverManager.getConnection(url);
        conn.setAutoCommit(true);
        return conn;
    }

    // Next getInstance() reads the settings again; an embedded database is shut down to release its files
    public void reset() {
        synchronized (DataSource.class) {
            datasource = null;
        }
        if (url.startsWith("jdbc:derby:") && !url.startsWith("jdbc:derby://")) {
            try {
                // Derby reports a successful shutdown as an SQLException, so the catch below is
                // the normal path.
                DriverManager.getConnection(url.replace(";create=true", ";shutdown=true"));
            } catch (SQLException ex) {
                System.out.println("" + ex.getMessage());
            }
        }
    }

}
