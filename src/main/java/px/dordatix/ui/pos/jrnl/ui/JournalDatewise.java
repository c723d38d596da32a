package px.dordatix.ui.pos.jrnl.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;
import px.dordatix.ui.pos.entr.ui.StockJournal;

// Stock journals of the period; the amount is the value produced less the value consumed
public class JournalDatewise extends VchPeriodList {

    public JournalDatewise() {
        // Rows open in StockJournal by master id: ENTER edits that voucher and DELETE deletes it.
        super("STOCK JOURNAL | DATEWISE", "jrnl-datewise",
                "SELECT ID, LONGDATE, VCH_NO, REF_NO, NET_AMOUNT FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = " + VoucherSave.STOCK_JOURNAL
                + " AND LONGDATE BETWEEN ? AND ? ORDER BY LONGDATE, ID",
                new String[]{"ID", "DATE", "VCH NO", "REF NO", "AMOUNT"}, StockJournal::new);
    }

}
