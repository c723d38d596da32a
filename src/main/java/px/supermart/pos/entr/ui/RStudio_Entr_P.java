package px.supermart.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;
import px.dordatix.ui.pos.entr.ui.Entr_Voucher;

// Purchase: stock comes in, the supplier is credited
public class RStudio_Entr_P extends Entr_Voucher {

    /**
     * Same as RStudio_Entr_P(0L); both constructors end in the PURCHASE super call.
     */
    public RStudio_Entr_P() {
        this(0L);
    }

    public RStudio_Entr_P(long vchId) {
        super(VoucherSave.PURCHASE, "PURCHASE", vchId);
    }

}
