package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Goods receipt note: stock comes in from the supplier, nothing is posted
public class Entr_GRN extends Entr_Voucher {

    public Entr_GRN() {
        // The no-argument form passes vchId 0 on to Entr_Voucher.
        this(0L);
    }

    public Entr_GRN(long vchId) {
        super(VoucherSave.GRN, "GR NOTE", vchId);
    }

}
