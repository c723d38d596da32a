package com.dordatix.desktop.db2.log;

import com.dordatix.desktop.db2.query.DbUpdater;

public class LogSave {

    // The server has the log row: it is not sent again
    public int notifyServerSave(LogModel lm) {
        // Returns 1, or 0 when no row has this ID.
        return new DbUpdater().setQuery("UPDATE SYNC_LOG SET DONE = 1 WHERE ID = ?").bindParam(lm.getId()).execute();
    }

}
