/*
 * Loads a user from APP_USERS; the query has no filter, so when there are several rows
 * SQLiteObject.get decides which one is returned.
 */
package com.dordatix.desktop.sqlitedb.db;

import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;
import com.dordatix.desktop.sqlitedb.query.SQLiteObject;

public class SQLiteUser_Loadr {

    public SQLiteUsers getUser() {

        String query = "SELECT * FROM APP_USERS";
        SQLiteObject<SQLiteUsers> db = new SQLiteObject<>(SQLiteUsers.class);
        db.setQuery(query);
        return db.get();
    }
    
}
