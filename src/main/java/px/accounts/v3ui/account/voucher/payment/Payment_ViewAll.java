/*
 * Payment voucher list: hands AcVoucherList the payment voucher group, the title "PAYMENT" and the
 * Ac_Payment constructor.
 */
package px.accounts.v3ui.account.voucher.payment;

import px.accounts.v3.db.account.AcVouchers;
import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.accounts.v3ui.account.voucher.entr.Ac_Payment;

public class Payment_ViewAll extends AcVoucherList {

    public Payment_ViewAll() {
        super(AcVouchers.PAYMENT, "PAYMENT", Ac_Payment::new);
    }

}
