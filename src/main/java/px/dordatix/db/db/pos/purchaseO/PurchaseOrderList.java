package px.dordatix.db.db.pos.purchaseO;

import px.dordatix.db.db.pos.VchMasterList;

// Purchase order headers (voucher group 10)
public class PurchaseOrderList extends VchMasterList {

    public PurchaseOrderList() {
        // 10 is VoucherSave.PURCHASE_ORDER; it moves no stock and posts nothing.
        super(10);
    }

}
