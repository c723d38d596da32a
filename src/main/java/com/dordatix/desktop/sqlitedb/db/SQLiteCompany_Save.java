/*
 * Writes company rows to APP_COMPANY through SQLiteUpdater: a bulk insert built from user records,
 * default-company switching, fiscal year updates and full-row updates. The int methods return the
 * affected-row count that the updater reports.
 */
package com.dordatix.desktop.sqlitedb.db;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.sqlitedb.query.SQLiteUpdater;
import com.dordatix.desktop.user.models.AppUsers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SQLiteCompany_Save {

    public int insertNew(ArrayList<AppUsers> list) {
        int rows = 0;
        for (AppUsers user : list) {
            SQLiteCompany cDetai = new SQLiteCompany();
            // Both the row id and the company id take the user's company id.
            cDetai.setId(user.getCompanyId());
            cDetai.setSlNo(user.getCompSlNo());
            cDetai.setCompanyId(user.getCompanyId());
            cDetai.setContactId(user.getContactId());
            cDetai.setCompanyName(user.getCompanyName());
            // Each company's data folder is named after its serial number; for example, serial 3
            // gives "data/3/".
            cDetai.setDataLocation("data/"+user.getCompSlNo()+"/");
           // Records for other application names are skipped and add nothing to the returned
           // count.
           if(user.getAppName().equals(Application.APP_NAME)){
            rows += insert(cDetai);
           }
        }
        return rows;
    }
    
    public int insert(SQLiteCompany comp){
        SQLiteUpdater updater = new SQLiteUpdater<SQLiteCompany>();
        int rows = updater.insert(comp);
        return rows;
    }
    
    
    
    private int updateCompanyName(SQLiteCompany comp) {
        Map cols = new HashMap();
        Map parm = new HashMap();

        cols.put("COMPANY_NAME", comp.getCompanyName());
        cols.put("FISCAL_YEAR", comp.getCompanyName());

        parm.put("COMPANY_ID", comp.getCompanyId());

        SQLiteUpdater upd = new SQLiteUpdater();
        upd.setQuery("APP_COMPANY", cols, parm);
        int rows = upd.executeRow();
        return rows;

    }

    public int changeDefaultCompany(SQLiteCompany comp) {
        // q1 has no WHERE clause and clears the flag on every row.
        String q1 = "UPDATE APP_COMPANY SET IS_DEFAULT = 'NO' ";
        String q2 = "UPDATE APP_COMPANY SET IS_DEFAULT = 'YES' WHERE COMPANY_ID = ? ";

        SQLiteUpdater upd = new SQLiteUpdater();
        // Clearing runs before setting; in the other order the new default would be cleared too.
        // The result adds both counts, so 3 rows cleared plus 1 set gives 4. An unknown company id
        // leaves no default at all.
        upd.setQuery(q1);
        int row = upd.executeRow();

        SQLiteUpdater upd2 = new SQLiteUpdater();
        upd2.setQuery(q2);
        upd2.bindParam(comp.getCompanyId());
        row += upd2.executeRow();

        return row;
    }

    public int updateFY(String fy, String companyId) {
        // Parameters bind in order: fy fills the first ? and companyId the second.
        String q2 = "UPDATE APP_COMPANY SET FISCAL_YEAR = ? WHERE COMPANY_ID = ? ";
        SQLiteUpdater upd2 = new SQLiteUpdater();
        upd2.setQuery(q2);
        upd2.bindParam(fy);
        upd2.bindParam(companyId);
        int row = upd2.executeRow();

        return row;
    }

    public void update(SQLiteCompany comp) {
        SQLiteUpdater updater = new SQLiteUpdater();
        updater.update(comp);
    }
    
    
    
}
