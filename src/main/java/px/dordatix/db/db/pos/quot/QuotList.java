package px.dordatix.db.db.pos.quot;

import px.dordatix.db.db.pos.VchMasterList;

// Quotation headers (voucher group 25)
public class QuotList extends VchMasterList {

    public QuotList() {
        // 25 is VoucherSave.QUOTATION; it moves no stock and posts nothing.
        super(25);
    }

}
