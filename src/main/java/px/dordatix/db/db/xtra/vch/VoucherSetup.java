/*
 * Loads every VOUCHER_TYPES row, ascending by id, into a static list that callers share.
 */
package px.dordatix.db.db.xtra.vch;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.xtra.VoucherType;

public class VoucherSetup {

    public static ArrayList<VoucherType> vchTypes = new ArrayList<>();

    public static void loadAll() {
        String query = "SELECT * FROM VOUCHER_TYPES ORDER BY ID ASC";
        DbList<VoucherType> dbList = new DbList<>(VoucherType.class);
        dbList.setQuery(query);
        // Replaces the list rather than clearing it, so earlier references keep the old rows.
        vchTypes = dbList.getAll();
    }

}
