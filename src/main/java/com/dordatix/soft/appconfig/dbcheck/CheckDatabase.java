/*
 * Brings the schema up to date once per built-in version, and does nothing while DbVersion reports
 * the stored version as current.
 */
package com.dordatix.soft.appconfig.dbcheck;

import com.dordatix.desktop.db2.schema.DbTables;

import px.dordatix.db.schema.check.DordaTixTables;
import px.dordatix.db.schema.check.DordaTixTriggers;
import px.dordatix.db.schema.check.DordaTixViews;
import px.dordatix.db.schema.ddata.Default_Data;

public class CheckDatabase {

    boolean insertDefaultData;
    DbVersion dbVersion;

    public CheckDatabase() {
    }

    public void checkDatabase(boolean insertDefaultData) {
        this.insertDefaultData = insertDefaultData;
        checkDatabase();
    }

    private void checkDatabase() {
        dbVersion = new DbVersion();
        if (dbVersion.alreadyUpdated()) {
            return;
        }

        // The views are dropped before the table, trigger and view checks run, in that order.
        new DbTables().dropAllViews();
        new DordaTixTables().check();
        new DordaTixTriggers().check();
        new DordaTixViews().check();

        if (insertDefaultData) {
            new Default_Data().Insert_Default_Data();
        }

        // The version is recorded last, so an exception in any earlier step leaves the old version
        // and the checks run again on the next start.
        dbVersion.updateDbVersion();
    }

}
