/*
 * Saves SYSTEM_CONFIG rows by id as an upsert: save checks whether the id already exists, then
 * updates or inserts through SQLiteUpdater. The overloads build a SystemConfig from the values
 * given and pass it to save.
 */
package com.dordatix.desktop.sqlitedb.db;

import com.dordatix.desktop.sqlitedb.models.SystemConfig;
import com.dordatix.desktop.sqlitedb.query.SQLiteLoader;
import com.dordatix.desktop.sqlitedb.query.SQLiteUpdater;

public class SQLiteConfig_Save {

    public int insertNew(SystemConfig config) {
        SQLiteUpdater updater = new SQLiteUpdater();
        return updater.insert(config);
    }

    public int updateRow(SystemConfig config) {

        SQLiteUpdater updater = new SQLiteUpdater();
        return updater.update(config);
    }

    public int save(SystemConfig config) {
        SQLiteLoader db = new SQLiteLoader();
        db.setQuery("SELECT COUNT(*) AS TOTAL FROM SYSTEM_CONFIG WHERE ID = ? ");
        db.bindParam(config.getId());
        // Reads column 1 of the count query; one existing row gives found 1 and an update, while 0
        // gives an insert.
        int found = db.getIntValue(1);
        if (found > 0) {
            return updateRow(config);
        } else {
            return insertNew(config);
        }
    }

    public int save(int no, String value) {
        // Fields that are not passed, such as category and name here, keep whatever a new
        // SystemConfig holds when the row is written.
        SystemConfig config = new SystemConfig();
        config.setId(no);
        config.setConfigValue(value);
        return save(config);
    }

    public int save(int no, String category, String value) {
        SystemConfig config = new SystemConfig();
        config.setId(no);
        config.setConfigCategory(category);
        config.setConfigValue(value);
        return save(config);
    }

    public int save(int no, String category, String configName, String value) {
        SystemConfig config = new SystemConfig();
        config.setId(no);
        config.setConfigCategory(category);
        config.setConfigName(configName);
        config.setConfigValue(value);
        return save(config);
    }
}
