package com.dordatix.desktop.sqlitedb.db;

import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;
import com.dordatix.desktop.sqlitedb.query.SQLiteUpdater;

public class SQLiteUser_Save {

    public int insert(SQLiteUsers comp) {
        SQLiteUpdater updater = new SQLiteUpdater();
        int rows = updater.insert(comp);
        return rows;
    }

}
