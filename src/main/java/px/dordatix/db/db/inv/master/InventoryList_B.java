/*
 * Each method passes InvViewQuery.list a filter, with its ? bound to the given id, followed by the
 * NAME order, so rows come back by item name and then by row id. latest instead returns the 50
 * rows with the highest ids.
 */
package px.dordatix.db.db.inv.master;

import java.util.ArrayList;

import px.dordatix.db.models.inv.ViewInventory;

// Items with one row per batch / price row
public class InventoryList_B {

    public ArrayList<ViewInventory> getAll() {
        return InvViewQuery.list(InvViewQuery.NAME);
    }

    public ArrayList<ViewInventory> latest() {
        return InvViewQuery.list(InvViewQuery.LATEST);
    }

    public ArrayList<ViewInventory> getByCategory(long catId) {
        return InvViewQuery.list("AND V.CATEGORY_ID = ? " + InvViewQuery.NAME, catId);
    }

    public ArrayList<ViewInventory> getByGroup(long groupId) {
        return InvViewQuery.list("AND V.GROUP_ID = ? " + InvViewQuery.NAME, groupId);
    }

    public ArrayList<ViewInventory> search(String text) {
        return InvViewQuery.search(text);
    }

}
