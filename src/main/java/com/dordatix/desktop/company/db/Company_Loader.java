/*
 * Reads the first APP_COMPANY row, either as an AppCompany whose id is then replaced by
 * Application.FS_COMPANY_ID, or as a JSON object that keeps the row's own columns. Both use one
 * shared query.
 */
package com.dordatix.desktop.company.db;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbJSON;
import com.dordatix.desktop.db2.query.DbModel;

import org.json.JSONObject;

public class Company_Loader {

    public AppCompany getCurrentCompany() {
        DbModel<AppCompany> db = new DbModel<>(AppCompany.class);
        db.setQuery(QUERY_LOAD_COMPANY);
        AppCompany comp = db.get();
        comp.setId(Application.FS_COMPANY_ID);
        return comp;
    }

    public JSONObject getJCompany() {
        DbJSON db = new DbJSON();
        db.setQuery(QUERY_LOAD_COMPANY);
        return db.get();
    }

    String QUERY_LOAD_COMPANY = "SELECT * FROM APP_COMPANY FETCH FIRST 1 ROW ONLY";

}
