package px.dordatix.db.db.pos.sale;

import px.dordatix.db.db.pos.VchMasterList;

// Sale headers (voucher group 1)
public class SalesList extends VchMasterList {

    public SalesList() {
        // 1 is VoucherSave.SALE; only this group gets points filled in by get().
        super(1);
    }

}
