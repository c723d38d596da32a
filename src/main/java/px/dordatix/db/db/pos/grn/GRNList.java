package px.dordatix.db.db.pos.grn;

import px.dordatix.db.db.pos.VchMasterList;
import px.dordatix.db.db.pos.entr.VoucherSave;

// Goods receipt note headers; the code names no group for them, the entry's VoucherSave.GRN is theirs
public class GRNList extends VchMasterList {

    /**
     * 4, which Stock_Reconciler counts inward; post() writes no ledger rows.
     */
    public static final int GR_NOTE = VoucherSave.GRN;

    public GRNList() {
        super(GR_NOTE);
    }

}
