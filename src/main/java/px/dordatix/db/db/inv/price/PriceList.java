/*
 * Every method goes through InvViewQuery. getByGroup and getByCategory sort by item name alone,
 * without the row-id tie-break that getAllList uses. getLatestList returns the 50 rows with the
 * highest ids; getSearch matches item name, item code or batch number.
 */
package px.dordatix.db.db.inv.price;

import java.util.ArrayList;

import px.dordatix.db.db.inv.master.InvViewQuery;
import px.dordatix.db.models.inv.ViewInventory;

// Prices of every batch / price row of the items
public class PriceList {

    public ArrayList<ViewInventory> getLatestList() {
        return InvViewQuery.list("ORDER BY V.ID DESC FETCH FIRST 50 ROWS ONLY");
    }

    public ArrayList<ViewInventory> getAllList() {
        return InvViewQuery.list("ORDER BY V.ITEM_NAME ASC, V.ID ASC");
    }

    public ArrayList<ViewInventory> getSearch(String text) {
        return InvViewQuery.search(text);
    }

    public ArrayList<ViewInventory> getByGroup(long groupId) {
        return InvViewQuery.list("AND V.GROUP_ID = ? ORDER BY V.ITEM_NAME ASC", groupId);
    }

    public ArrayList<ViewInventory> getByCategory(long catId) {
        return InvViewQuery.list("AND V.CATEGORY_ID = ? ORDER BY V.ITEM_NAME ASC", catId);
    }

}
