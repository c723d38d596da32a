/*
 * Loads the active tax rates as Statutory rows, lowest rate first. all sets the query and returns
 * this, so it must be called before get, which reads dbList.
 */
package px.accounts.v3.db.tax;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.accounts.v3.models.Statutory;

// The tax rates an item can carry
public class TaxList {

    public TaxList all() {
        dbList = new DbList<>(Statutory.class);
        dbList.setQuery("SELECT * FROM STATUTORY WHERE IS_ACTIVE = 'Y' ORDER BY TAX_RATE ASC");
        return this;
    }

    public ArrayList<Statutory> get() {
        return dbList.getAll();
    }

    DbList<Statutory> dbList;

}
