/*
 * Journal entry form with no side rule; the no-argument constructor starts a voucher, and the
 * other one loads an existing voucher through edit.
 */
package px.accounts.v3ui.account.voucher.entr;

import px.accounts.v3.db.account.AcVouchers;

// Journal: any ledgers on either side
public class Ac_Journal extends AcVoucherEntry {

    public Ac_Journal() {
        super(AcVouchers.JOURNAL, "JOURNAL", ANY, ANY);
    }

    public Ac_Journal(long vchId, Runnable onSave) {
        this();
        edit(vchId, onSave);
    }

}
