package px.dordatix.ui.pos.entr.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;

// Stock journal: items consumed go out, items produced come in; no party
public class StockJournal extends Entr_Voucher {

    public StockJournal() {
        // Id 0 starts a new journal; lines take the purchase price, and tax starts at 0.
        this(0L);
    }

    public StockJournal(long vchId) {
        super(VoucherSave.STOCK_JOURNAL, "STOCK JOURNAL", vchId);
    }

}
