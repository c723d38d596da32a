/*
 * Receipt voucher list: hands AcVoucherList the receipt voucher group, the title "RECEIPT" and the
 * Ac_Receipt constructor.
 */
package px.accounts.v3ui.account.voucher.receipts;

import px.accounts.v3.db.account.AcVouchers;
import px.accounts.v3ui.account.voucher.AcVoucherList;
import px.accounts.v3ui.account.voucher.entr.Ac_Receipt;

public class Receipt_ViewAll extends AcVoucherList {

    public Receipt_ViewAll() {
        super(AcVouchers.RECEIPT, "RECEIPT", Ac_Receipt::new);
    }

}
