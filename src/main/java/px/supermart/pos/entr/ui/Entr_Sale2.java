package px.supermart.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;
import px.dordatix.ui.pos.entr.ui.Entr_Voucher;

// Sale (F2 in the Sale menu): stock goes out, the party is debited
public class Entr_Sale2 extends Entr_Voucher {

    /**
     * Same as Entr_Sale2(0L); both constructors end in the SALE super call.
     */
    public Entr_Sale2() {
        this(0L);
    }

    public Entr_Sale2(long vchId) {
        super(VoucherSave.SALE, "SALE", vchId);
    }

}
