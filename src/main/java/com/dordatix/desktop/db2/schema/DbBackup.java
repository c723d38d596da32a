/*
 * Runs the database's freeze and unfreeze system procedures. Each call opens its own connection
 * and statement, and try-with-resources closes both. freezeData should come before a file copy and
 * unfreezeData after it.
 */
package com.dordatix.desktop.db2.schema;

import com.dordatix.desktop.db2.conn.DbConnection;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

// Holds Derby's writes to the database files while they are copied
public class DbBackup {

    public void freezeData() {
        call("CALL SYSCS_UTIL.SYSCS_FREEZE_DATABASE()");
    }

    public void unfreezeData() {
        call("CALL SYSCS_UTIL.SYSCS_UNFREEZE_DATABASE()");
    }

    private void call(String sql) {
        try (Connection conn = new DbConnection().db(); Statement stmt = conn.createStatement()) {
            stmt.execute(sql);
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
            // The rethrow lets a caller stop before copying when the procedure failed.
            throw new IllegalStateException("Database call failed: " + sql, ex);
        }
    }

}
