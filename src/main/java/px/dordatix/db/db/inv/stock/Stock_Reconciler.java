package px.dordatix.db.db.inv.stock;

import com.dordatix.desktop.db2.query.DbUpdater;

import java.util.List;

// Recomputes the closing stock of one INVENTORY_STOCKS row: opening stock, plus purchases (3) and sale returns (2),
// goods receipt notes (4) and stock journal lines (20, consumed ones below 0), less sales (1), purchase returns (5),
// debit notes (6) and challans (7); the closing value is at the row's purchase price. The one rule of every stock figure:
// the loaders of the stock reports count a line of INV_VOUCHER_ITEM I as SIGNED (or signed() in Java) says
public class Stock_Reconciler {

    /**
     * SIGNED, INWARD, OUTWARD and signed() are all built from these lists; a group in neither
     * counts 0.
     */
    private static final List<Integer> IN = List.of(2, 3, 4, 20), OUT = List.of(1, 5, 6, 7);

    // A line's quantity as it moves stock: in above 0, out below 0, 0 for a type that moves none (orders, quotations ...)
    public static final String SIGNED = "(CASE WHEN I.VCH_GROUP IN " + sql(IN) + " THEN I.QUANTITY WHEN I.VCH_GROUP IN " + sql(OUT)
            + " THEN 0 - I.QUANTITY ELSE 0 END)";

    // The inward and the outward part of a line (both 0 or above)
    public static final String INWARD = "(ABS" + SIGNED + " + " + SIGNED + ") / 2", OUTWARD = "(ABS" + SIGNED + " - " + SIGNED + ") / 2";

    private static String sql(List<Integer> types) {
        // [2, 3, 4, 20] becomes (2, 3, 4, 20) for an SQL IN list.
        return types.toString().replace('[', '(').replace(']', ')');
    }

    public static double signed(int vchGroup, double quantity) {
        return IN.contains(vchGroup) ? quantity : OUT.contains(vchGroup) ? -quantity : 0;
    }

    private static final String QUERY_STOCK = "UPDATE INVENTORY_STOCKS SET CLOSING_STOCK = OPENING_STOCK + "
            + "(SELECT COALESCE(SUM(" + SIGNED + "), 0) FROM INV_VOUCHER_ITEM I WHERE I.STOCK_ID = ? AND I.IS_ACTIVE = 'Y') WHERE ID = ? ";

    private static final String QUERY_VALUE = "UPDATE INVENTORY_STOCKS SET CLOSING_VALUE = CLOSING_STOCK * PURCHASE_PRICE WHERE ID = ? ";

    public void reconcile(long stockId) {
        // Stock before value, since the value reads the new CLOSING_STOCK.
        new DbUpdater().setQuery(QUERY_STOCK).bindParam(stockId).bindParam(stockId).execute();
        new DbUpdater().setQuery(QUERY_VALUE).bindParam(stockId).execute();
    }

}
