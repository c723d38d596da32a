/*
 * Reads SUNDRY_MASTER rows, one by id or the active ones of a type sorted by name.
 */
package px.dordatix.db.db.xtra.masters;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbModel;

import java.util.ArrayList;

import px.dordatix.db.models.xtra.SundryMaster;

public class SundryMasterLoader {

    /**
     * Inactive rows are found too, as the id query has no IS_ACTIVE test.
     */
    public SundryMaster getById(long id) {
        String query = "SELECT * FROM SUNDRY_MASTER WHERE ID = ? ";
        DbModel<SundryMaster> model = new DbModel<>(SundryMaster.class);
        model.setQuery(query);
        model.bindParam(id);
        SundryMaster master = model.get();
        // An unknown id gives a new empty SundryMaster rather than null.
        return master == null ? new SundryMaster() : master;
    }

    public ArrayList<SundryMaster> getByType(String masterType) {
        String query = "SELECT * FROM SUNDRY_MASTER WHERE MASTER_TYPE = ? AND IS_ACTIVE = 'Y' ORDER BY MASTER_NAME ASC";
        DbList<SundryMaster> dbList = new DbList<>(SundryMaster.class);
        dbList.setQuery(query);
        dbList.bindParam(masterType);
        return dbList.getAll();
    }

}
