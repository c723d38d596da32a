package px.dordatix.db.db.pos.vchitems;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;

// The lines of one item (one stock row when priceId > 0) in vouchers of a type and period
public class VchItemList extends VchItemLoader {

    public ArrayList<InvVoucher> getItems(long itemId, long priceId, long vchGroup, long[] period) {
        // priceId 0 or below takes every stock row of the item; above 0 only that row's lines.
        String stock = priceId > 0 ? "AND I.STOCK_ID = " + priceId + " " : "";
        return select(LINES + "AND I.INV_ID = ? AND I.VCH_GROUP = ? AND I.LONGDATE BETWEEN ? AND ? " + stock + "ORDER BY I.LONGDATE, I.ID",
                itemId, vchGroup, period[0], period[1]).getList();
    }

    public ArrayList<InvVoucher> getItems(long itemId, long vchGroup, long from, long to) {
        // Lines of the whole item, with from and to as the period.
        return getItems(itemId, 0, vchGroup, new long[]{from, to});
    }

}
