/*
 * Debit note list: hands AcVoucherList the debit note voucher group, the title "DEBIT NOTE" and
 * the Ac_DebitNote constructor.
 */
package px.accounts.v3ui.account.voucher.drnote;

import px.accounts.v3.db.account.AcVouchers;
import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.accounts.v3ui.account.voucher.entr.Ac_DebitNote;

public class DrNote_ViewAll extends AcVoucherList {

    public DrNote_ViewAll() {
        super(AcVouchers.DEBIT_NOTE, "DEBIT NOTE", Ac_DebitNote::new);
    }

}
