package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Purchase order: moves no stock, posts nothing
public class Entr_PO extends Entr_Voucher {

    public Entr_PO() {
        // The no-argument form passes vchId 0 on to Entr_Voucher.
        this(0L);
    }

    public Entr_PO(long vchId) {
        super(VoucherSave.PURCHASE_ORDER, "PURCHASE ORDER", vchId);
    }

}
