package px.dordatix.db.db.pos.items;

import java.util.ArrayList;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;

// Totals per item category of a voucher type in a period
public class CatSummaryList extends VchItemLoader {

    public ArrayList<InvVoucher> vchItemCatSummary(int vchGroup, long[] period) {
        // Names come from INV_CATEGORY by id; vchGroup is a VCH_GROUP code, such as 1 for sales.
        return totalsBy("CATEGORY_ID", "SELECT ID, CATEGORY_NAME AS N FROM INV_CATEGORY", vchGroup, period).getList();
    }

}
