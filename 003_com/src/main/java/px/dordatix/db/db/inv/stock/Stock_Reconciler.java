package px.dordatix.db.db.inv.stock;

import com.dordatix.desktop.db2.query.DbUpdater;

// Recomputes the closing stock of one INVENTORY_STOCKS row: opening stock, plus purchases (3) and sale returns (2),
// goods receipt notes (4) and stock journal lines (20, consumed ones below 0), less sales (1), purchase returns (5),
// debit notes (6) and challans (7); the closing value is at the row's purchase price
public class Stock_Reconciler {

    private static final String QUERY_STOCK = "UPDATE INVENTORY_STOCKS SET CLOSING_STOCK = OPENING_STOCK + "
            + "(SELECT COALESCE(SUM(CASE WHEN VCH_GROUP IN (2, 3, 4, 20) THEN QUANTITY ELSE 0 - QUANTITY END), 0) "
            + "FROM INV_VOUCHER_ITEM WHERE STOCK_ID = ? AND IS_ACTIVE = 'Y' AND VCH_GROUP IN (1, 2, 3, 4, 5, 6, 7, 20)) WHERE ID = ? ";

    private static final String QUERY_VALUE = "UPDATE INVENTORY_STOCKS SET CLOSING_VALUE = CLOSING_STOCK * PURCHASE_PRICE WHERE ID = ? ";

    public void reconcile(long stockId) {
        new DbUpdater().setQuery(QUERY_STOCK).bindParam(stockId).bindParam(stockId).execute();
        new DbUpdater().setQuery(QUERY_VALUE).bindParam(stockId).execute();
    }

}
