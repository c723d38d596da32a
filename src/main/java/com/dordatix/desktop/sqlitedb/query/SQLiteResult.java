/*
 * Reads a single row into a column-name-to-value map through ResultToMap in load's callback; the
 * map remains empty when no callback ran.
 */
package com.dordatix.desktop.sqlitedb.query;

import com.dordatix.desktop.db2.query.ResultToMap;

import java.util.HashMap;
import java.util.Map;

public class SQLiteResult extends SQLiteLoader {

    public Map<String, Object> getRow() {
        load((result) -> {
            row = new ResultToMap(result).getRow();
        });
        return row;
    }

    Map<String, Object> row = new HashMap<>();
}
