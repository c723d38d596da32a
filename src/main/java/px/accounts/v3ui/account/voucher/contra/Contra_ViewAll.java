/*
 * Contra voucher list: hands AcVoucherList the contra voucher group, the title "CONTRA" and the
 * Ac_Contra constructor.
 */
package px.accounts.v3ui.account.voucher.contra;

import px.accounts.v3.db.account.AcVouchers;
import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.accounts.v3ui.account.voucher.entr.Ac_Contra;

public class Contra_ViewAll extends AcVoucherList {

    public Contra_ViewAll() {
        super(AcVouchers.CONTRA, "CONTRA", Ac_Contra::new);
    }

}
