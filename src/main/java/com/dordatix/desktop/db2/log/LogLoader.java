/*
 * Builds the next change to push to the sync server. It reads the pending SYNC_LOG row with the
 * lowest ID, adds the company, fiscal year, user and time taken from Application, and attaches the
 * changed row as JSON.
 */
package com.dordatix.desktop.db2.log;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbJSON;
import com.dordatix.desktop.db2.query.DbLoader;

import java.sql.SQLException;

// The oldest SYNC_LOG row not yet on the server, with the logged row as JSON; an empty model when none waits
public class LogLoader {

    public LogModel getForServer() {
        LogModel lm = new LogModel();
        // DONE = 0 marks rows that are not sent yet; ORDER BY ID with FETCH FIRST 1 ROWS ONLY
        // picks the oldest of them.
        new DbLoader()
                .setQuery("SELECT ID, GEN_ID, OPERATION, TABLE_NAME, DONE FROM SYNC_LOG WHERE DONE = 0 ORDER BY ID FETCH FIRST 1 ROWS ONLY")
                .load(rs -> {
                    try {
                        if (rs.next()) {
                            lm.setId(rs.getLong("ID"));
                            lm.setGenId(rs.getLong("GEN_ID"));
                            lm.setLogKey(rs.getInt("OPERATION"));
                            lm.setTableName(rs.getString("TABLE_NAME"));
                            lm.setSavedToServer(rs.getInt("DONE"));
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        // An ID of 0 means no row was read, either because none was pending or because the query
        // failed, and the model is returned with its defaults.
        if (lm.getId() > 0) {
            lm.setCompany_id(Application.COMPANY_ID);
            lm.setfYear(Application.FISCAL_YEAR);
            lm.setCreateBy(Application.USER_ID);
            lm.setCreateOn(System.currentTimeMillis());
            lm.setSavedToLocal(1);
            DbJSON row = new DbJSON();
            // GEN_ID is the ID of the changed row in TABLE_NAME, so the row is read back in its
            // current state.
            row.setQuery("SELECT * FROM " + lm.getTableName() + " WHERE ID = ?").bindParam(lm.getGenId());
            // A deleted row no longer exists, so an empty object is sent instead.
            lm.setLogVal(lm.getLogKey() == LogKeys.DELETE ? "{}" : row.get().toString());
        }
        return lm;
    }

}
