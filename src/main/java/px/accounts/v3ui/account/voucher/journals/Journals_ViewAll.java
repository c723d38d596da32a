/*
 * Journal voucher list: hands AcVoucherList the journal voucher group, the title "JOURNAL" and the
 * Ac_Journal constructor.
 */
package px.accounts.v3ui.account.voucher.journals;

import px.accounts.v3.db.account.AcVouchers;
import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.accounts.v3ui.account.voucher.entr.Ac_Journal;

public class Journals_ViewAll extends AcVoucherList {

    public Journals_ViewAll() {
        super(AcVouchers.JOURNAL, "JOURNAL", Ac_Journal::new);
    }

}
