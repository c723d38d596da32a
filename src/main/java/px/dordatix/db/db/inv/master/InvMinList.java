/*
 * QUERY opens a subquery of InvViewQuery.COLUMNS over active rows and leaves its WHERE open. list
 * appends the filter inside that subquery, then the order text, which starts with GROUP and so
 * closes the subquery and groups it. Grouping on every item column collapses an item's batch rows
 * into one row, taking the MAX of the prices and the SUM of the stocks and value. Parameters bind
 * in the order of the ? marks in the filter.
 */
package px.dordatix.db.db.inv.master;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.inv.ViewInventory;

// Items with one row each: the highest MRP / prices of their batches and the sum of their stock; the row id is the item id
public class InvMinList {

    private static final String ITEM = "INV_ID, ITEM_CODE, ITEM_NAME, HSN_CODE, SUPPLY_TYPE, UNIT, SUPPLIER_ID, TAX_RATE, "
            + "GROUP_ID, GROUP_NAME, CATEGORY_ID, CATEGORY_NAME, BRAND_ID, BRAND_NAME";

    /**
     * INV_ID is aliased to ID, so each row's id is the item id.
     */
    private static final String QUERY = "SELECT INV_ID AS ID, " + ITEM + ", MAX(MRP) AS MRP, MAX(PURCHASE_PRICE) AS PURCHASE_PRICE, "
            + "MAX(SALE_PRICE) AS SALE_PRICE, SUM(OPENING_STOCK) AS OPENING_STOCK, SUM(CLOSING_STOCK) AS CLOSING_STOCK, "
            + "SUM(CLOSING_VALUE) AS CLOSING_VALUE FROM (SELECT " + InvViewQuery.COLUMNS + "FROM VIEW_INVENTORY V WHERE V.IS_ACTIVE = 'Y' ";

    /**
     * Every order string must start with this; a filter placed after it would fall outside the
     * subquery.
     */
    private static final String GROUP = ") T GROUP BY " + ITEM + " ";

    public ArrayList<ViewInventory> all() {
        return list("", GROUP + "ORDER BY ITEM_NAME ASC");
    }

    public ArrayList<ViewInventory> latest() {
        // The 50 items with the highest item ids.
        return list("", GROUP + "ORDER BY INV_ID DESC FETCH FIRST 50 ROWS ONLY");
    }

    public ArrayList<ViewInventory> byCategory(long catId) {
        return list("AND V.CATEGORY_ID = ? ", GROUP + "ORDER BY ITEM_NAME ASC", catId);
    }

    public ArrayList<ViewInventory> byGroup(long groupId) {
        return list("AND V.GROUP_ID = ? ", GROUP + "ORDER BY ITEM_NAME ASC", groupId);
    }

    public ArrayList<ViewInventory> byBrand(long brandId) {
        return list("AND V.BRAND_ID = ? ", GROUP + "ORDER BY ITEM_NAME ASC", brandId);
    }

    public ArrayList<ViewInventory> byHSNCode(String hsn) {
        return list("AND V.HSN_CODE = ? ", GROUP + "ORDER BY ITEM_NAME ASC", hsn);
    }

    public ArrayList<ViewInventory> search(String text) {
        String like = "%" + text.toUpperCase() + "%";
        // The same pattern is bound twice, once for the name and once for the code.
        return list("AND (UPPER(V.ITEM_NAME) LIKE ? OR UPPER(V.ITEM_CODE) LIKE ?) ", GROUP + "ORDER BY ITEM_NAME ASC", like, like);
    }

    private ArrayList<ViewInventory> list(String filter, String order, Object... params) {
        DbList<ViewInventory> db = new DbList<>(ViewInventory.class);
        db.setQuery(QUERY + filter + order);
        for (Object param : params) {
            // Only a Long binds as a number; any other value, an Integer too, binds as its String
            // form.
            if (param instanceof Long l) {
                db.bindParam(l);
            } else {
                db.bindParam(String.valueOf(param));
            }
        }
        return db.getAll();
    }

}
