package px.dordatix.db.db.pos.items;

import java.util.ArrayList;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;

// Totals per item group of a voucher type in a period
public class GroupSummaryList extends VchItemLoader {

    public ArrayList<InvVoucher> vchItemGroupSummary(int vchGroup, long[] period) {
        // Totals by GROUP_ID; vchGroup is a VCH_GROUP code, such as 1 for sales or 3 for
        // purchases.
        return totalsBy("GROUP_ID", "SELECT ID, CATEGORY_NAME AS N FROM INV_CATEGORY", vchGroup, period).getList();
    }

}
