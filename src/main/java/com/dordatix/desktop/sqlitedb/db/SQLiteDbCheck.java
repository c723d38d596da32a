/*
 * Asks SQLiteDbTables to create the company, users and system setup tables from their table
 * classes, in that order, when checkDb is called.
 */
package com.dordatix.desktop.sqlitedb.db;

import com.dordatix.desktop.sqlitedb.schema.SQLiteDbTables;
import com.dordatix.desktop.sqlitedb.tbls.T_AppCompany;
import com.dordatix.desktop.sqlitedb.tbls.T_AppUsers;
import com.dordatix.desktop.sqlitedb.tbls.T_SystemSetup;

public class SQLiteDbCheck {
    
    public void checkDb() {
        
        SQLiteDbTables tables = new SQLiteDbTables();
            tables.createTable(T_AppCompany.class);
            tables.createTable(T_AppUsers.class);
            tables.createTable(T_SystemSetup.class);
    }

}
