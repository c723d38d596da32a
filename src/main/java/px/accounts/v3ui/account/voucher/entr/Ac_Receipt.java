package px.accounts.v3ui.account.voucher.entr;

import px.accounts.v3.db.account.AcVouchers;

// Receipt: cash or bank is debited, the party credited
public class Ac_Receipt extends AcVoucherEntry {

    public Ac_Receipt() {
        super(AcVouchers.RECEIPT, "RECEIPT", CASH_BANK, PARTY);
    }

    /**
     * Opens stored voucher vchId for editing; onSave runs after it is saved.
     */
    public Ac_Receipt(long vchId, Runnable onSave) {
        this();
        edit(vchId, onSave);
    }

}
