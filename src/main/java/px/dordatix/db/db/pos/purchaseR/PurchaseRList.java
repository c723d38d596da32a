package px.dordatix.db.db.pos.purchaseR;

import px.dordatix.db.db.pos.VchMasterList;

// Purchase return headers (voucher group 5)
public class PurchaseRList extends VchMasterList {

    public PurchaseRList() {
        // 5 is VoucherSave.PURCHASE_RETURN; its lines count as outward stock.
        super(5);
    }

}
