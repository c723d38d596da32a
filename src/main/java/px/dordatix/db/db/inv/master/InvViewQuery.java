package px.dordatix.db.db.inv.master;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.db.inv.stock.Stock_Reconciler;
import px.dordatix.db.models.inv.ViewInventory;

// Batch / price rows of the active items from VIEW_INVENTORY; the closing stock is the opening stock plus the lines
// as Stock_Reconciler counts them, valued at the purchase price
public class InvViewQuery {

    /**
     * Signed sum of the active voucher lines of one stock row; COALESCE gives 0 when there are
     * none. It is correlated on V.ID, so it works only where V is the VIEW_INVENTORY alias.
     */
    public static final String NET = "(SELECT COALESCE(SUM(" + Stock_Reconciler.SIGNED + "), 0) "
            + "FROM INV_VOUCHER_ITEM I WHERE I.STOCK_ID = V.ID AND I.IS_ACTIVE = 'Y')";

    /**
     * An opening stock of 10 with NET -4 and a purchase price of 5 gives a closing stock of 6 and
     * a closing value of 30.
     */
    public static final String COLUMNS = "V.ID, V.INV_ID, V.BATCH_NO, V.MRP, V.PURCHASE_PRICE, V.SALE_PRICE, V.MFG_DATE, V.EXP_DATE, "
            + "V.GODOWN_ID, V.OPENING_STOCK, V.OPENING_VALUE, V.IS_ACTIVE, V.ITEM_CODE, V.ITEM_NAME, V.HSN_CODE, V.SUPPLY_TYPE, V.UNIT, "
            + "V.SUPPLIER_ID, V.TAX_RATE, V.GROUP_ID, V.GROUP_NAME, V.CATEGORY_ID, V.CATEGORY_NAME, V.BRAND_ID, V.BRAND_NAME, "
            + "V.OPENING_STOCK + " + NET + " AS CLOSING_STOCK, (V.OPENING_STOCK + " + NET + ") * V.PURCHASE_PRICE AS CLOSING_VALUE ";

    static final String QUERY = "SELECT " + COLUMNS + "FROM VIEW_INVENTORY V WHERE V.IS_ACTIVE = 'Y' ";

    static final String NAME = "ORDER BY V.ITEM_NAME ASC, V.ID ASC";

    /**
     * The 50 rows with the highest ids, across all items.
     */
    static final String LATEST = "ORDER BY V.ID DESC FETCH FIRST 50 ROWS ONLY";

    static final String SEARCH = "AND (UPPER(V.ITEM_NAME) LIKE ? OR UPPER(V.ITEM_CODE) LIKE ? OR UPPER(V.BATCH_NO) LIKE ?) ";

    // filter and order follow the WHERE of QUERY; params are bound in order (Long or String)
    public static ArrayList<ViewInventory> list(String filter, Object... params) {
        DbList<ViewInventory> db = new DbList<>(ViewInventory.class);
        db.setQuery(QUERY + filter);
        for (Object param : params) {
            if (param instanceof Long l) {
                db.bindParam(l);
            } else {
                db.bindParam(String.valueOf(param));
            }
        }
        return db.getAll();
    }

    /**
     * The text is matched case-insensitively against the name, the code and the batch, so it is
     * bound once for each of the three LIKEs.
     */
    public static ArrayList<ViewInventory> search(String text) {
        String like = "%" + text.toUpperCase() + "%";
        return list(SEARCH + NAME, like, like, like);
    }

}
