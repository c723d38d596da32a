package px.accounts.v3.db.account;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

// Opening balance of one ledger: its LEDGER_ACCOUNT row without a voucher (VCH_ID 0, VCH_GROUP 0)
public class AcOpener {

    long ledgerId;

    public AcOpener(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    // Replaces the ledger's opening row by one dated at the first day of the fiscal year
    public int create(double debit, double credit, long fyFirst) {
        // Any earlier opening row is deleted first, so saving again leaves at most one row.
        new DbUpdater().runQuery("DELETE FROM LEDGER_ACCOUNT WHERE VCH_ID = 0 AND VCH_GROUP = 0 AND LEDGER_ID = " + ledgerId);
        // Zero on both sides leaves the ledger with no opening row; get then returns zeros.
        if (debit == 0 && credit == 0) {
            return 0;
        }
        Map cols = new HashMap();
        cols.put("ID", AutoIncrement.get().getId());
        cols.put("LEDGER_ID", ledgerId);
        cols.put("VCH_ID", 0L);
        cols.put("VCH_GROUP", 0);
        // The reports count a row of group 0 as opening whatever its date.
        cols.put("LONGDATE", fyFirst);
        cols.put("DEBIT", debit);
        cols.put("CREDIT", credit);
        cols.put("NARRATION", "Opening Balance");
        cols.put("IS_ACTIVE", "Y");
        return new DbUpdater().insert("LEDGER_ACCOUNT", cols);
    }

    // {debit, credit} of the opening row, zeros when there is none
    public double[] get() {
        double[] op = new double[2];
        // Only an active row is read, and only the first if there are several; an SQL error leaves
        // zeros.
        new DbLoader().setQuery("SELECT DEBIT, CREDIT FROM LEDGER_ACCOUNT WHERE VCH_ID = 0 AND VCH_GROUP = 0 AND IS_ACTIVE = 'Y' AND LEDGER_ID = " + ledgerId)
                .load(rs -> {
                    try {
                        if (rs.next()) {
                            op[0] = rs.getDouble(1);
                            op[1] = rs.getDouble(2);
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        return op;
    }

}
