package px.dordatix.db.db.pos.prof;

import px.dordatix.db.db.pos.VchMasterList;

// Proforma invoice headers (voucher group 8)
public class ProfList extends VchMasterList {

    public ProfList() {
        // 8 is VoucherSave.PROFORMA, in neither stock list, so it moves no stock.
        super(8);
    }

}
