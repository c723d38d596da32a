/*
 * Gives the rest of the program its Derby access point. db() borrows connections from the
 * DataSource singleton. Each shutdown method resets that pool and stops the network server through
 * DbServer. shutdownDb(boolean) also requests a shutdown of the whole Derby engine through the
 * shutdown URL. Failures are logged, printed or swallowed rather than thrown.
 */
package com.dordatix.desktop.db2.conn;

import com.dordatix.desktop.conf.Application;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.derby.drda.NetworkServerControl;

public class DbConnection {

    public static NetworkServerControl SERVER;

    public void shutDownServer() {
        try {
            DataSource.getInstance().reset();
            DbServer.shutDownServer();
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    public void shutdownDb() {
        try {
            DataSource.getInstance().reset();
            DbServer.shutDownServer();
        } catch (IOException | SQLException | PropertyVetoException ex) {
            Logger.getLogger(DbConnection.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(DbConnection.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * On failure a dialog is shown and the conn field is returned, which is null unless an earlier
     * db() call on the same instance succeeded.
     */
    public Connection db() {

        try {
            conn = DataSource.getInstance().getConnection();
        } catch (SQLException | IOException | PropertyVetoException ex) {
            JOptionPane.showMessageDialog(null, "Error in connectivity");
        }

        return conn;
    }

    public static String DATABASE_URL = null;
    private PrintWriter pw;

    Connection conn = null;

    /**
     * The pool is reset first, then the server is stopped, and only then the engine is shut down;
     * the restore code calls this before moving the data folder.
     */
    public void shutdownDb(boolean forced) {
        try {
            DataSource.getInstance().reset();
            DbServer.shutDownServer();
            closeConnection();
        } catch (IOException | SQLException | PropertyVetoException ex) {
            Logger.getLogger(DbConnection.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(DbConnection.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The driver follows DATABASE_HOST, either embedded or client. "jdbc:derby:;shutdown=true"
     * names no database, so it asks for the whole engine to stop. Derby reports a successful
     * engine shutdown by throwing an SQLException, which the empty catch absorbs along with real
     * errors.
     */
    private void closeConnection() {
       try {
            // Load the appropriate driver based on the host
            Class.forName(Application.DATABASE_HOST.equals("localhost") 
                    ? "org.apache.derby.jdbc.EmbeddedDriver" 
                    : "org.apache.derby.jdbc.ClientDriver");

            // Build the shutdown URL
            String url = "jdbc:derby:;shutdown=true";
            DriverManager.getConnection(url, "APP", Application.DATABASE_PASSWORD);

        } catch (ClassNotFoundException | SQLException e) {
        } catch (Exception e) {
        }
    }
}
