package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Sale return: stock comes back in, the party is credited
public class SaleR extends Entr_Voucher {

    public SaleR() {
        // Id 0 starts a new return, with lines at the sale price.
        this(0L);
    }

    public SaleR(long vchId) {
        super(VoucherSave.SALE_RETURN, "SALE RETURN", vchId);
    }

}
