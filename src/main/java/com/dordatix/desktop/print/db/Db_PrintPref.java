/*
 * Writes single print preferences to PRINT_PREFERENCE and fills the static PrintPref.prefList
 * cache from it. update turns a PrintPreference into two maps through getMaps and passes them to
 * DbUpdater.update. Unlike the format writer it does not reload the cache, so loadAll must be
 * called again before PrintPref lookups see the new value.
 */
package com.dordatix.desktop.print.db;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

public class Db_PrintPref {

    public void loadAll() {
        String query = "SELECT * FROM PRINT_PREFERENCE";
        DbList<PrintPreference> dbList = new DbList<>(PrintPreference.class);
        dbList.setQuery(query);
        PrintPref.prefList = dbList.getAll();
    }

    public int update(PrintPreference prfs) {
        Map[] map = getMaps(prfs);
        
        DbUpdater updater = new DbUpdater();
        int rows =  updater.update("PRINT_PREFERENCE", map[0], map[1]);
        return rows;

    }
    
     private Map[] getMaps(PrintPreference prfs) {
        Map cols = new HashMap();
        Map prms = new HashMap();

        cols.put(T__PrintPref.CONFIG_GROUP, prfs.getConfigGroup());
        cols.put(T__PrintPref.CONFIG_KEY, prfs.getConfigKey());
        cols.put(T__PrintPref.CONFIG_VALUE, prfs.getConfigValue());

        // The second map holds only group and key, the pair that names one preference; ID appears
        // in neither map.
        prms.put(T__PrintPref.CONFIG_GROUP, prfs.getConfigGroup());
        prms.put(T__PrintPref.CONFIG_KEY, prfs.getConfigKey());

        return new Map[]{cols, prms};
    }

    public void insertDefault() {
        String Q = "INSERT INTO P";

    }

}
