package px.dordatix.db.db.pos.saleR;

import px.dordatix.db.db.pos.VchMasterList;

// Sale return headers (voucher group 2)
public class SalesRList extends VchMasterList {

    public SalesRList() {
        // 2 is VoucherSave.SALE_RETURN; its lines count as inward stock.
        super(2);
    }

}
