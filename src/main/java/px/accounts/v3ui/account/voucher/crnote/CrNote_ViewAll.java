/*
 * Credit note list: hands AcVoucherList the credit note voucher group, the title "CREDIT NOTE" and
 * the Ac_CreditNote constructor.
 */
package px.accounts.v3ui.account.voucher.crnote;

import px.accounts.v3.db.account.AcVouchers;
import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.accounts.v3ui.account.voucher.entr.Ac_CreditNote;

public class CrNote_ViewAll extends AcVoucherList {

    public CrNote_ViewAll() {
        super(AcVouchers.CREDIT_NOTE, "CREDIT NOTE", Ac_CreditNote::new);
    }

}
