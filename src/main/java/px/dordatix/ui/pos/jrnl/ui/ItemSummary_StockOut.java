/*
 * Totals, per stock item, what stock journals took out over the period, through a grouped query
 * that VchPeriodList runs without an entry screen.
 */
package px.dordatix.ui.pos.jrnl.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Items consumed by the stock journals of the period (their lines kept below 0)
public class ItemSummary_StockOut extends VchPeriodList {

    public ItemSummary_StockOut() {
        // Lines below zero are negated, so a line of -4 counts as 4 and both quantity and value
        // show positive.
        super("ITEM SUMMARY OF CONSUMPTION", "jrnl-stockout",
                "SELECT V.STOCK_ID, S.ITEM_NAME, S.BATCH_NO, SUM(0 - V.QUANTITY), SUM(0 - V.AMOUNT) FROM INV_VOUCHER_ITEM V "
                + "LEFT JOIN VIEW_INVENTORY S ON S.ID = V.STOCK_ID WHERE V.VCH_GROUP = " + VoucherSave.STOCK_JOURNAL
                + " AND V.QUANTITY < 0 AND V.LONGDATE BETWEEN ? AND ? GROUP BY V.STOCK_ID, S.ITEM_NAME, S.BATCH_NO ORDER BY S.ITEM_NAME",
                new String[]{"ID", "ITEM", "BATCH", "QUANTITY", "VALUE"}, null);
    }

}
