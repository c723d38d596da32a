package px.accounts.v3ui.account.voucher.entr;

import px.accounts.v3.db.account.AcVouchers;

// Debit note: any ledgers on either side (the party is debited)
public class Ac_DebitNote extends AcVoucherEntry {

    public Ac_DebitNote() {
        super(AcVouchers.DEBIT_NOTE, "DEBIT NOTE", ANY, ANY);
    }

    /**
     * Opens stored voucher vchId for editing; onSave runs after it is saved.
     */
    public Ac_DebitNote(long vchId, Runnable onSave) {
        this();
        edit(vchId, onSave);
    }

}
