/*
 * Stores the chosen print format for each format group in the PRINT_FORMATS table and keeps the
 * static cache PrintFormat.printFormats in step with it. loadAll replaces the cache with every
 * row. setDefaultFormat counts the group's rows through check. It then rewrites FORMAT_NAME on
 * those rows through update, or inserts a row whose id comes from AutoIncrement, and then reloads
 * the cache.
 */
package com.dordatix.desktop.print.db;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;

public class Db_PrintFormats {

    public void loadAll() {
        String query = "SELECT * FROM PRINT_FORMATS";
        DbList<PrintFormats> dbList = new DbList<>(PrintFormats.class);
        dbList.setQuery(query);
        PrintFormat.printFormats = dbList.getAll();
    }

    public int setDefaultFormat(String formatGroup, String formatName) {
        int rows = 0;
        boolean exist = check(formatGroup);
        if (exist) {
            rows = update(formatGroup, formatName);
        } else {
            PrintFormats pf = new PrintFormats();

            pf.setId(AutoIncrement.get().getId());
            pf.setFormatGroup(formatGroup);
            pf.setFormatName(formatName);

            rows = new DbUpdater<PrintFormats>().insert(pf);
        }

        // Runs after either branch; without it PrintFormat.getDefaultFormat would keep returning
        // the previous name.
        loadAll();

        return rows;
    }

    private boolean check(String fGroup) {
        String query = "SELECT COUNT(*) AS TOTAL FROM PRINT_FORMATS WHERE FORMAT_GROUP = ? ";
        
        DbLoader loader = new DbLoader()
                .setQuery(query)
                .bindParam(fGroup)
                ;
        
        int rows =  loader.getCount();
        // Any count above zero leads to update, which rewrites every row of the group, so
        // duplicate rows all get the new name.
        return rows > 0;
    }

    private int update(String fGroup, String fName) {
        String query = "UPDATE PRINT_FORMATS SET FORMAT_NAME = ? WHERE FORMAT_GROUP = ?";
        
        DbUpdater updater = new DbUpdater()
                .setQuery(query)
                .bindParam(fName)
                .bindParam(fGroup)
                ;
        int rows =  updater.execute();
        return rows;
    }
 
}
