/*
 * Totals, per stock item, what stock journals brought in over the chosen period, through a grouped
 * query that VchPeriodList runs and shows without an entry screen.
 */
package px.dordatix.ui.pos.jrnl.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Items produced by the stock journals of the period
public class ItemSummary_StockIn extends VchPeriodList {

    public ItemSummary_StockIn() {
        // Only lines above zero count, and VALUE comes last, so it feeds the total.
        super("ITEM SUMMARY OF PRODUCTION", "jrnl-stockin",
                "SELECT V.STOCK_ID, S.ITEM_NAME, S.BATCH_NO, SUM(V.QUANTITY), SUM(V.AMOUNT) FROM INV_VOUCHER_ITEM V "
                + "LEFT JOIN VIEW_INVENTORY S ON S.ID = V.STOCK_ID WHERE V.VCH_GROUP = " + VoucherSave.STOCK_JOURNAL
                + " AND V.QUANTITY > 0 AND V.LONGDATE BETWEEN ? AND ? GROUP BY V.STOCK_ID, S.ITEM_NAME, S.BATCH_NO ORDER BY S.ITEM_NAME",
                new String[]{"ID", "ITEM", "BATCH", "QUANTITY", "VALUE"}, null);
    }

}
