/*
 * Opens the voucher entry for quotations; an id of 0 starts a new one, a positive id loads that
 * saved quotation.
 */
package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Quotation: moves no stock, posts nothing
public class Entr_Quotation extends Entr_Voucher {

    public Entr_Quotation() {
        this(0L);
    }

    public Entr_Quotation(long vchId) {
        super(VoucherSave.QUOTATION, "QUOTATION", vchId);
    }

}
