/*
 * Lists debit-note vouchers whose LONGDATE lies between the two bound period values, ordered by
 * date then id. DrNote::new is handed over to open a row's voucher.
 */
package px.dordatix.ui.pos.drnote.ui;

import px.dordatix.db.db.pos.entr.VoucherSave;
import px.dordatix.ui.pos.entr.ui.DrNote;
import px.dordatix.ui.pos.jrnl.ui.VchPeriodList;

// Debit notes (invoice mode) of the period
public class DrNote_Datewise extends VchPeriodList {

    public DrNote_Datewise() {
        super("DEBIT NOTE | DATEWISE", "drnote-datewise",
                "SELECT ID, LONGDATE, VCH_NO, PARTY_NAME, NET_AMOUNT FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = " + VoucherSave.DEBIT_NOTE
                + " AND LONGDATE BETWEEN ? AND ? ORDER BY LONGDATE, ID",
                new String[]{"ID", "DATE", "VCH NO", "PARTY", "AMOUNT"}, DrNote::new);
    }

}
