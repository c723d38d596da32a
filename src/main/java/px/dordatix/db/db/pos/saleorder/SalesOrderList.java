package px.dordatix.db.db.pos.saleorder;

import px.dordatix.db.db.pos.VchMasterList;

// Sales order headers (voucher group 9)
public class SalesOrderList extends VchMasterList {

    public SalesOrderList() {
        // 9 is VoucherSave.SALES_ORDER; it moves no stock and posts nothing.
        super(9);
    }

}
