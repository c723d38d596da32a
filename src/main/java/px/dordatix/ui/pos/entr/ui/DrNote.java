package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Debit note in invoice form: stock goes back to the supplier, who is debited
public class DrNote extends Entr_Voucher {

    public DrNote() {
        // The no-argument form passes vchId 0 on to Entr_Voucher.
        this(0L);
    }

    public DrNote(long vchId) {
        // DEBIT_NOTE is also the VCH_GROUP that DrNote_Datewise lists.
        super(VoucherSave.DEBIT_NOTE, "DEBIT NOTE", vchId);
    }

}
