package px.dordatix.db.db.inv.master;

import java.util.ArrayList;

import px.dordatix.db.models.inv.ViewInventory;

// All batch / price rows of the items, by name
public class InventoryList {

    /**
     * Every active row, ordered by item name and then by row id.
     */
    public ArrayList<ViewInventory> all() {
        return InvViewQuery.list(InvViewQuery.NAME);
    }

}
