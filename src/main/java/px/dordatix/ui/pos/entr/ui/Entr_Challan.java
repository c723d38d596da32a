package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Delivery challan: stock goes out to the party, nothing is posted
public class Entr_Challan extends Entr_Voucher {

    public Entr_Challan() {
        // The no-argument form passes vchId 0 on to Entr_Voucher.
        this(0L);
    }

    public Entr_Challan(long vchId) {
        super(VoucherSave.CHALLAN, "CHALLAN", vchId);
    }

}
