/*
 * Holds the CREATE text of VIEW_INVENTORY and, in check(), hands it with the view name to DbViews,
 * so the view is built from the SQL kept here.
 */
package px.dordatix.db.schema.check;

import com.dordatix.desktop.db2.schema.DbViews;

public class DordaTixViews {

    // One row per batch / price row of an item, with its item master, tax, group, category and brand
    public static final String VIEW_INVENTORY = "CREATE VIEW VIEW_INVENTORY AS SELECT S.ID, S.INV_ID, S.BATCH_NO, S.MRP, S.PURCHASE_PRICE, S.SALE_PRICE, "
            + "S.MFG_DATE, S.EXP_DATE, S.GODOWN_ID, S.OPENING_STOCK, S.OPENING_VALUE, S.CLOSING_STOCK, S.CLOSING_VALUE, S.IS_ACTIVE, "
            + "I.ITEM_CODE, I.ITEM_NAME, I.HSN_CODE, I.SUPPLY_TYPE, I.UNIT, I.SUPPLIER_ID, COALESCE(T.TAX_RATE, 0) AS TAX_RATE, "
            + "I.GROUP_ID, G.CATEGORY_NAME AS GROUP_NAME, I.CATEGORY_ID, C.CATEGORY_NAME, I.BRAND_ID, B.MASTER_NAME AS BRAND_NAME "
            + "FROM INVENTORY_STOCKS S INNER JOIN INVENTORY I ON S.INV_ID = I.ID "
            + "LEFT OUTER JOIN STATUTORY T ON I.TAX_ID = T.ID "
            + "LEFT OUTER JOIN INV_CATEGORY G ON I.GROUP_ID = G.ID "
            + "LEFT OUTER JOIN INV_CATEGORY C ON I.CATEGORY_ID = C.ID "
            + "LEFT OUTER JOIN SUNDRY_MASTER B ON I.BRAND_ID = B.ID ";

    /**
     * Only the stock-to-item join is inner. A stock row whose INV_ID finds no item drops out of
     * the view, while a missing tax, group, category or brand keeps the row, with TAX_RATE 0 and
     * null names.
     */
    public void check() {
        new DbViews("VIEW_INVENTORY").recreateView(VIEW_INVENTORY);
    }

}
