package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Sales order: moves no stock, posts nothing
public class Entr_SaleOrder extends Entr_Voucher {

    public Entr_SaleOrder() {
        // Id 0 opens a new, empty order with the next number.
        this(0L);
    }

    public Entr_SaleOrder(long vchId) {
        super(VoucherSave.SALES_ORDER, "SALES ORDER", vchId);
    }

}
