/*
 * Inserts one user row through SQLiteUpdater and returns the row count the updater reports.
 */
package com.dordatix.desktop.sqlitedb.db;

import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;
import com.dordatix.desktop.sqlitedb.query.SQLiteUpdater;

public class SQLiteUser_Save {

    public int insert(SQLiteUsers user) {
        SQLiteUpdater updater = new SQLiteUpdater();
        return updater.insert(user);
    }

}
