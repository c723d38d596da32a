package px.accounts.v3ui.account.voucher.entr;

import px.accounts.v3.db.account.AcVouchers;

// Payment: the party (or expense) is debited, cash or bank credited
public class Ac_Payment extends AcVoucherEntry {

    public Ac_Payment() {
        super(AcVouchers.PAYMENT, "PAYMENT", PARTY, CASH_BANK);
    }

    /**
     * Opens stored voucher vchId for editing; onSave runs after it is saved.
     */
    public Ac_Payment(long vchId, Runnable onSave) {
        this();
        edit(vchId, onSave);
    }

}
