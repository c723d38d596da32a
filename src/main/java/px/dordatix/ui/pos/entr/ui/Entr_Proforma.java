package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Proforma invoice: moves no stock, posts nothing
public class Entr_Proforma extends Entr_Voucher {

    public Entr_Proforma() {
        // The no-argument form passes vchId 0 on to Entr_Voucher.
        this(0L);
    }

    public Entr_Proforma(long vchId) {
        super(VoucherSave.PROFORMA, "PROFORMA INVOICE", vchId);
    }

}
