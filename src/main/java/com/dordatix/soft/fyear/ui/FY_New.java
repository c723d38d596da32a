/*
 * Start-up step that creates the database for the current fiscal year. It stores the year from
 * FYChecker in the settings of company FS_COMPANY_ID, loads the default company as app data,
 * connects to DATABASE_HOST and opens one connection as a test. On success it shows SoftConfig and
 * disposes itself; on failure it shows the error and stops there.
 */
package com.dordatix.soft.fyear.ui;

import app.starter.ui25.NewDatabase;
import app.starter.utils.FYChecker;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbServer;
import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;
import com.dordatix.soft.start.SoftConfig;

import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.SwingUtilities;

/**
 * Creates the Derby database of the current fiscal year for the default company, then goes on with the start
 */
public class FY_New extends NewDatabase {

    @Override
    public void createDatabase() {
        String fy = new FYChecker().getFiscalYear();
        showProgress("Creating database for " + fy + "...", true, false);

        new SQLiteCompany_Save().updateFY(fy, Application.FS_COMPANY_ID);
        SQLiteCompany_Loadr loadr = new SQLiteCompany_Loadr();
        loadr.setAppData(loadr.getDefaultCompany());

        DbServer.connect(Application.DATABASE_HOST);
        // The connection is only opened and then closed by try-with-resources; a null connection
        // or an SQLException counts as failure.
        try (Connection conn = new DbConnection().db()) {
            if (conn == null) {
                showProgress("Error in creating database", false, true);
                return;
            }
        } catch (SQLException ex) {
            showProgress("Error in creating database: " + ex.getMessage(), false, true);
            return;
        }

        showProgress("Database created for " + fy, false, false);
        // SoftConfig is shown before this window is disposed, both on the Swing thread.
        SwingUtilities.invokeLater(() -> {
            new SoftConfig().setVisible(true);
            dispose();
        });
    }
}
