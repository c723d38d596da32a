/*
 * Reads every SYSTEM_CONFIG row into a list and hands it to Application.setSYS_CONFIG for use
 * across the app.
 */
package com.dordatix.desktop.sqlitedb.db;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.models.SystemConfig;
import com.dordatix.desktop.sqlitedb.query.SQLiteObject;

import java.util.ArrayList;

public class SQLiteConfig_L {

    public static void loadSysConfig() {
        String query = "SELECT * FROM SYSTEM_CONFIG";
        SQLiteObject<SystemConfig> db = new SQLiteObject<>(SystemConfig.class);
        db.setQuery(query);
        ArrayList<SystemConfig> list = db.getAll();
        Application.setSYS_CONFIG(list);
    }

}
