/*
 * Runs itemTotals with a filter suffix and returns the rows at once; the brand, category, group
 * and party totals always merge stock rows into one row per item.
 */
package px.dordatix.db.db.pos.vchitems;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;

// Item-wise totals of a voucher type in a period, all items or those of one brand, category or group
public class VchItem_SummaryList extends VchItemLoader {

    /**
     * mergeBatch false keeps one row per item and stock row.
     */
    public ArrayList<InvVoucher> getItemSummary(long vchGroup, long[] period, boolean mergeBatch) {
        return itemTotals(vchGroup, period, mergeBatch, "").getList();
    }

    public ArrayList<InvVoucher> getItemSummaryByBrand(long brandId, long vchGroup, long[] period) {
        // The suffix starts with a space and names BRAND_ID of INVENTORY, which itemTotals joins
        // as INV.
        return itemTotals(vchGroup, period, true, " AND INV.BRAND_ID = " + brandId).getList();
    }

    public ArrayList<InvVoucher> getItemSummaryByCategory(long categoryId, long vchGroup, long[] period) {
        return itemTotals(vchGroup, period, true, " AND INV.CATEGORY_ID = " + categoryId).getList();
    }

    public ArrayList<InvVoucher> getItemSummaryByGroup(long groupId, long vchGroup, long[] period) {
        return itemTotals(vchGroup, period, true, " AND INV.GROUP_ID = " + groupId).getList();
    }

    /**
     * Filters on the line's own LEDGER_ID, not an item column.
     */
    public ArrayList<InvVoucher> getItemSummaryByParty(long ledgerId, long vchGroup, long[] period) {
        return itemTotals(vchGroup, period, true, " AND I.LEDGER_ID = " + ledgerId).getList();
    }

}
