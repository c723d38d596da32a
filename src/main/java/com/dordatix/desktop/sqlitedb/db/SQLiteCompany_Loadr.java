/*
 * Reads company rows from the APP_COMPANY table of the local SQLite store and copies a chosen
 * company into Application's static settings. setAppData is what turns a company row into the
 * Derby driver and URL used for that company's data. Each call overwrites every setting it
 * touches.
 */
package com.dordatix.desktop.sqlitedb.db;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.sqlitedb.query.SQLiteLoader;
import com.dordatix.desktop.sqlitedb.query.SQLiteObject;

import java.util.ArrayList;

public class SQLiteCompany_Loadr {

    public SQLiteCompany getDefaultCompany() {

        // The default company is the row flagged 'YES', the flag that changeDefaultCompany in
        // SQLiteCompany_Save sets.
        String query = "SELECT * FROM APP_COMPANY WHERE IS_DEFAULT = 'YES' ";
        SQLiteObject<SQLiteCompany> sqlite = new SQLiteObject<>(SQLiteCompany.class);
        sqlite.setQuery(query);
        return sqlite.get();
    }

    public SQLiteCompany getByCompanyId(String id) {
        String query = "SELECT * FROM APP_COMPANY WHERE COMPANY_ID = ? ";
        SQLiteObject<SQLiteCompany> sqlite = new SQLiteObject<>(SQLiteCompany.class);
        sqlite.setQuery(query);
        sqlite.bindParam(id);
        return sqlite.get();
    }

    public ArrayList<SQLiteCompany> getCompanies() {

        String query = "SELECT * FROM APP_COMPANY";
        SQLiteObject<SQLiteCompany> sqlite = new SQLiteObject<>(SQLiteCompany.class);
        sqlite.setQuery(query);
        return sqlite.getAll();  
    }
    
    
    

    public boolean companyExists(String companyId) {
        String query = "SELECT COUNT(*) AS TOTAL FROM APP_COMPANY WHERE ID = ? ";
        SQLiteLoader db = new SQLiteLoader().setQuery(query).bindParam(companyId);
        return db.getCount() > 0;
    }

    public void setAppData(SQLiteCompany cd) {
        
        Application.FS_COMPANY_ID = cd.getCompanyId();
        Application.COMPANY_ID = cd.getSlNo();
        Application.COMPANY_NAME = cd.getCompanyName();        
        Application.FISCAL_YEAR = cd.getFiscalYear();
        Application.FISCAL_YEAR_START_DATE = cd.getfYearStartdt();
        Application.DATA_LOCATION = cd.getDataLocation();
        Application.DATABASE_PASSWORD = "localhost";
        Application.DATABASE_HOST = cd.getHost();
        // Only the exact string "localhost" selects the embedded driver and URL; any other host,
        // including "LOCALHOST", uses the network client. cd.getHost() must not be null.
        Application.DATABASE_DRIVER = (cd.getHost().equals("localhost"))
                ? "org.apache.derby.jdbc.EmbeddedDriver"
                : "org.apache.derby.jdbc.ClientDriver";
        String DbUrlEmbaded = "jdbc:derby:" + cd.getDataLocation() + "/" + cd.getFiscalYear() + ";create=true;"
                + "user=APP;password=localhost";
        String DbUrlNetwork = "jdbc:derby://" + cd.getHost() + ":1527/" + cd.getDataLocation() + "/" + cd.getFiscalYear() + ";create=true;"
                + "user=APP;password=localhost";

        Application.DATABASE_URL = (cd.getHost().equals("localhost")) ? DbUrlEmbaded : DbUrlNetwork;
        Application.LOCAL_BACKUP_DIRECTORY = cd.getBackupDir();
        Application.DEFAULT_CURRENCY = cd.getCurrency();
        Application.DATE_FORMAT = cd.getDateFormat();
        Application.USE_LOGIN = cd.getUseLogin();
        System.out.println("Company: "+Application.FS_COMPANY_ID +" | #"+Application.COMPANY_ID);
    
    }

}
