package px.accounts.v3ui.account.voucher.entr;

import px.accounts.v3.db.account.AcVouchers;

// Contra: money moved between cash and bank ledgers only
public class Ac_Contra extends AcVoucherEntry {

    public Ac_Contra() {
        super(AcVouchers.CONTRA, "CONTRA", CASH_BANK, CASH_BANK);
    }

    /**
     * Opens stored voucher vchId for editing; onSave runs after it is saved.
     */
    public Ac_Contra(long vchId, Runnable onSave) {
        this();
        edit(vchId, onSave);
    }

}
