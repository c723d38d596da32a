package px.dordatix.db.db.inv.master;

import java.util.ArrayList;

import px.dordatix.db.models.inv.ViewInventory;

// Batches with an expiry date: already expired, or expiring within a period; rows out of stock only when asked
public class InventoryExpiry {

    public ArrayList<ViewInventory> loadExpired(long now, boolean zeroStock) {
        // EXP_DATE > 0 skips the rows without an expiry date.
        return InvViewQuery.list("AND V.EXP_DATE > 0 AND V.EXP_DATE < ? " + stock(zeroStock) + "ORDER BY V.EXP_DATE ASC", now);
    }

    public ArrayList<ViewInventory> loadExpiring(long[] period, boolean zeroStock) {
        // BETWEEN includes both ends of the period.
        return InvViewQuery.list("AND V.EXP_DATE BETWEEN ? AND ? " + stock(zeroStock) + "ORDER BY V.EXP_DATE ASC", period[0], period[1]);
    }

    private String stock(boolean zeroStock) {
        // Uses the same formula as CLOSING_STOCK, so only rows still in stock remain.
        return zeroStock ? "" : "AND V.OPENING_STOCK + " + InvViewQuery.NET + " > 0 ";
    }

}
