/*
 * Runs view statements through SQLiteUpdater: createView executes its argument unchanged, while
 * dropView builds DROP VIEW IF EXISTS, so dropping an absent view is not an error.
 */
package com.dordatix.desktop.sqlitedb.schema;

import com.dordatix.desktop.sqlitedb.query.SQLiteUpdater;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDbView {
    
    public void createView(String query){
        SQLiteUpdater updater = new SQLiteUpdater<>().setQuery(query);
        updater.executeRow();
    }
    
    public void dropView(String viewName){
        SQLiteUpdater updater = new SQLiteUpdater<>();
        updater.setQuery("DROP VIEW IF EXISTS " + viewName);
        updater.executeRow();
    }
    
    List<String> views = new ArrayList<>();
    
}
