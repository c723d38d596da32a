/*
 * Caches the INV_UNITS rows, sorted by unit, in one static list shared by all callers.
 */
package px.dordatix.db.db.inv.units;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvUnits;

public class UnitLoader {

    /**
     * Empty until loadUnits runs; each load replaces it with the list getAll returns.
     */
    private static ArrayList<InvUnits> units = new ArrayList<>();

    public static void loadUnits() {
        String query = "SELECT * FROM INV_UNITS ORDER BY UNIT ASC";
        DbList<InvUnits> dbList = new DbList<>(InvUnits.class);
        dbList.setQuery(query);
        units = dbList.getAll();
    }

    /**
     * Callers get the cached list itself, not a copy.
     */
    public static ArrayList<InvUnits> getInvUnits() {
        return units;
    }

}
