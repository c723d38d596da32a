package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Purchase return: stock goes back out, the supplier is debited
public class PurchaseR extends Entr_Voucher {

    public PurchaseR() {
        // Id 0 starts a new return, with lines at the purchase price.
        this(0L);
    }

    public PurchaseR(long vchId) {
        super(VoucherSave.PURCHASE_RETURN, "PURCHASE RETURN", vchId);
    }

}
