package com.dordatix.desktop.db2.query;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;

import java.sql.Connection;
import java.sql.DriverManager;

// Brings a database made by an older Derby release up to the running one (Derby's hard upgrade, done at boot)
public class DbUpgrade {

    /**
     * Derby applies upgrade=true only when this connection boots the database; a database already
     * booted in this JVM is not upgraded by the attribute.
     */
    public void upgrade() {
        try {
            DataSource.getInstance().reset();
            try (Connection conn = DriverManager.getConnection(Application.DATABASE_URL + ";upgrade=true")) {
                System.out.println("Database upgraded: " + conn.getMetaData().getDatabaseProductVersion());
            }
        } catch (Exception ex) {
            // Failures are only printed, so the caller carries on with the database in whatever
            // state it was in.
            System.out.println("Error: " + ex.toString());
        }
    }

}
