package px.accounts.v3ui.account.voucher.entr;

import px.accounts.v3.db.account.AcVouchers;

// Credit note: any ledgers on either side (the party is credited)
public class Ac_CreditNote extends AcVoucherEntry {

    public Ac_CreditNote() {
        super(AcVouchers.CREDIT_NOTE, "CREDIT NOTE", ANY, ANY);
    }

    /**
     * Opens stored voucher vchId for editing; onSave runs after it is saved.
     */
    public Ac_CreditNote(long vchId, Runnable onSave) {
        this();
        edit(vchId, onSave);
    }

}
