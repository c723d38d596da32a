package com.dordatix.desktop.db2.log;

import com.dordatix.desktop.db2.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// Applies a change pulled from the sync server to the local table
public class LogToDb implements LogKeys {

    public LogToDb(LogModel mdl) {
        this.mdl = mdl;
    }

    /**
     * Returns the rows changed by the applied statement only. Pull moves to the next change only
     * when this is above 0.
     */
    public int save() {
        int rows;
        String table = mdl.getTableName();
        if (mdl.getLogKey() == DELETE) {
            // DELETE uses only genId; logVal is not read.
            rows = new DbUpdater().setQuery("DELETE FROM " + table + " WHERE ID = ?").bindParam(mdl.getGenId()).execute();
        } else {
            // logVal must be a JSON object. Malformed text throws JSONException out of save.
            Map<String, Object> cols = new JSONObject(mdl.getLogVal()).toMap();
            if (mdl.getLogKey() == INSERT) {
                rows = new DbUpdater().insert(table, cols);
            } else {
                // The key goes into the WHERE clause from genId, so it is left out of the SET
                // list.
                cols.remove("ID");
                Map<String, Object> prms = new HashMap<>();
                prms.put("ID", mdl.getGenId());
                rows = new DbUpdater().update(table, cols, prms);
            }
        }
        // the triggers logged this change again: it came from the server, so it is not pushed back
        new DbUpdater().setQuery("UPDATE SYNC_LOG SET DONE = 1 WHERE DONE = 0 AND TABLE_NAME = ? AND GEN_ID = ?")
                .bindParam(table).bindParam(mdl.getGenId()).execute();
        return rows;
    }

    LogModel mdl;

}
