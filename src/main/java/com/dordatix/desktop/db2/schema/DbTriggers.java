/*
 * Installs or removes three row-level triggers on one table. The triggers record each insert,
 * update and delete as a row in SYNC_LOG. The constructor prebuilds the CREATE statements. create
 * and drop look each trigger name up in SYS.SYSTRIGGERS and run the matching statement through
 * DbUpdater only when that trigger is missing or present, so repeated calls do not stack
 * duplicates.
 */
package com.dordatix.desktop.db2.schema;

import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class DbTriggers {

    String tableName = "";
    String tInsert = "";
    String tUpdate = "";
    String tDelete = "";

    Connection conn = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    DatabaseMetaData md = null;

    public DbTriggers(String tableName) {
        this.tableName = tableName;

        // The OPERATION codes are 0 for insert, 1 for update and 2 for delete, and DONE starts at
        // 0. GEN_ID takes the row's ID, so the table needs an ID column. For table ORDERS the
        // triggers are T_ORDERS, T_ORDERS_UPDATE and T_ORDERS_DEL.
        tInsert = "CREATE TRIGGER T_" + tableName + " AFTER INSERT ON " + tableName + "  REFERENCING NEW AS NEW  FOR EACH ROW MODE DB2SQL  INSERT INTO SYNC_LOG(GEN_ID, OPERATION, TABLE_NAME, DONE)  VALUES(NEW.ID, 0, '" + tableName + "', 0)  ";
        // The update trigger logs OLD.ID, so the id recorded is the value before the update.
        tUpdate = "CREATE TRIGGER T_" + tableName + "_UPDATE AFTER UPDATE ON " + tableName + "  REFERENCING OLD AS OLD  FOR EACH ROW MODE DB2SQL  INSERT INTO SYNC_LOG(GEN_ID, OPERATION, TABLE_NAME, DONE)  VALUES(OLD.ID, 1, '" + tableName + "', 0)  ";
        tDelete = "CREATE TRIGGER T_" + tableName + "_DEL AFTER DELETE ON " + tableName + "  REFERENCING OLD AS OLD  FOR EACH ROW MODE DB2SQL  INSERT INTO SYNC_LOG(GEN_ID, OPERATION, TABLE_NAME, DONE)  VALUES(OLD.ID, 2, '" + tableName + "', 0)  ";

    }

    public void create() {

        // These names must match the ones built into the constructor's statements, or the
        // existence checks look for the wrong triggers.
        String trigI = "T_" + tableName;
        String trigU = "T_" + tableName + "_UPDATE";
        String trigD = "T_" + tableName + "_DEL";

        if (!exists(trigI)) {
            new DbUpdater<>()
                .setQuery(tInsert)
                .execute();
        }

        if (!exists(trigU)) {
            new DbUpdater<>()
                .setQuery(tUpdate)
                .execute();
        }

        if (!exists(trigD)) {
            new DbUpdater<>()
                .setQuery(tDelete)
                .execute();
        }

    }

    public void drop() {

        String trigI = "T_" + tableName;
        String trigU = "T_" + tableName + "_UPDATE";
        String trigD = "T_" + tableName + "_DEL";

        // The DROP statements repeat the same three name patterns as the lookups above.
        String dropI = "DROP TRIGGER T_" + tableName;
        String dropU = "DROP TRIGGER T_" + tableName + "_UPDATE";
        String dropD = "DROP TRIGGER T_" + tableName + "_DEL";

        if (exists(trigI)) {
            new DbUpdater<>()
                .setQuery(dropI)
                .execute();
        }

        if (exists(trigU)) {
            new DbUpdater<>()
                .setQuery(dropU)
                .execute();
        }

        if (exists(trigD)) {
            new DbUpdater<>()
                .setQuery(dropD)
                .execute();
        }

    }

    /**
     * Matches TRIGGERNAME by exact string equality. On SQLException it shows a dialog and returns
     * false, so create would then attempt the CREATE.
     */
    private boolean exists(String triggerName) {
        boolean exist = false;
        System.out.println("Checking trigger: " + triggerName);
        String query = "SELECT * FROM SYS.SYSTRIGGERS WHERE TRIGGERNAME = ? ";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, triggerName);
            rs = stmt.executeQuery();
            if (rs.next()) {

                exist = true;
                System.out.println(triggerName + " Exists. ");

            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Cannot Load data!!" + e);
        } finally {
            try {
                stmt.close();
                conn.close();
            } catch (SQLException e) {
            }
        }
        return exist;
    }

}
