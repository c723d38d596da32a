/*
 * Reads active VIEW_INVENTORY stock rows with the summed inward and outward quantity of their
 * active voucher lines, all or filtered; the public methods, and other loaders of the package,
 * call list, which joins the select, an optional filter and the order.
 */
package px.dordatix.db.db.inv.stock;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.db.inv.master.InvViewQuery;
import px.dordatix.db.models.inv.InvStock;

// Closing stock of every batch / price row (opening plus inward less outward, as Stock_Reconciler counts), all or of one
// category, brand or group
public class ClosingStockLoader {

    /**
     * COALESCE makes a row with no lines give 0, not NULL; the trailing space lets a filter follow
     * directly.
     */
    static final String QUERY = "SELECT " + InvViewQuery.COLUMNS + ", "
            + "(SELECT COALESCE(SUM(" + Stock_Reconciler.INWARD + "), 0) FROM INV_VOUCHER_ITEM I WHERE I.STOCK_ID = V.ID AND I.IS_ACTIVE = 'Y') AS STOCK_IN, "
            + "(SELECT COALESCE(SUM(" + Stock_Reconciler.OUTWARD + "), 0) FROM INV_VOUCHER_ITEM I WHERE I.STOCK_ID = V.ID AND I.IS_ACTIVE = 'Y') AS STOCK_OUT "
            + "FROM VIEW_INVENTORY V WHERE V.IS_ACTIVE = 'Y' ";

    /**
     * Batches of one item come together, lowest ID first.
     */
    static final String ORDER = "ORDER BY V.ITEM_NAME ASC, V.ID ASC";

    public ArrayList<InvStock> getClosingStock() {
        return list("", 0);
    }

    public ArrayList<InvStock> getClosingStock_FilterCats(long catId) {
        return list("AND V.CATEGORY_ID = ? ", catId);
    }

    public ArrayList<InvStock> getClosingStock_FilterBrand(long brandId) {
        return list("AND V.BRAND_ID = ? ", brandId);
    }

    public ArrayList<InvStock> getClosingStock_FilterGroup(long groupId) {
        return list("AND V.GROUP_ID = ? ", groupId);
    }

    static ArrayList<InvStock> list(String filter, long id) {
        DbList<InvStock> db = new DbList<>(InvStock.class);
        db.setQuery(QUERY + filter + ORDER);
        // A non-empty filter must hold exactly one ?, bound to id; an empty one binds nothing, so
        // the 0 passed with it is unused.
        if (!filter.isEmpty()) {
            db.bindParam(id);
        }
        return db.getAll();
    }

}
