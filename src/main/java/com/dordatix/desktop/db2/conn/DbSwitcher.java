/*
 * Moves the application to another fiscal year of the current company. It first resets the
 * DataSource and then stores the company record again with the new year through
 * SQLiteCompany_Loadr.
 */
package com.dordatix.desktop.db2.conn;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;

public class DbSwitcher {

    // Every later DbConnection.db() reaches DATA_LOCATION/<fiscalYear> of the current company
    public void switchDb(String fiscalYear) {
        try {
            // reset runs first, while the instance still holds the current URL, so the database
            // being left is the one that is shut down.
            DataSource.getInstance().reset();
        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }
        SQLiteCompany_Loadr loadr = new SQLiteCompany_Loadr();
        // The company is looked up by Application.FS_COMPANY_ID, and only its fiscal year is
        // changed before it is saved.
        SQLiteCompany company = loadr.getByCompanyId(Application.FS_COMPANY_ID);
        company.setFiscalYear(fiscalYear);
        loadr.setAppData(company);
    }

}
