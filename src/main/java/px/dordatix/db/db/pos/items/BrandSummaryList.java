package px.dordatix.db.db.pos.items;

import java.util.ArrayList;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;

// Totals per item brand of the sales (S) or the purchases (P) in a period
public class BrandSummaryList extends VchItemLoader {

    public ArrayList<InvVoucher> getBrandSummaryS(long[] period) {
        // Names come from SUNDRY_MASTER by brand id; group 1 gives the sales totals.
        return totalsBy("BRAND_ID", "SELECT ID, MASTER_NAME AS N FROM SUNDRY_MASTER", 1, period).getList();
    }

    public ArrayList<InvVoucher> getBrandSummaryP(long[] period) {
        // As getBrandSummaryS, with group 3 for purchases.
        return totalsBy("BRAND_ID", "SELECT ID, MASTER_NAME AS N FROM SUNDRY_MASTER", 3, period).getList();
    }

}
