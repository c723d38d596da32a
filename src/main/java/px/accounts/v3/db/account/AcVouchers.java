package px.accounts.v3.db.account;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import px.accounts.v3.models.Ledgers;

// Account vouchers: one AC_VOUCHER row per voucher (first debit and credit ledger, total), its lines
// posted to LEDGER_ACCOUNT under the voucher's id and group. A line is a Ledgers row: id, name, debit, credit.
public class AcVouchers {

    // Voucher groups of the account vouchers (the inventory ones are 1 to 10 and 25; 12 is also the receipt against a sale)
    public static final int PAYMENT = 11, RECEIPT = 12, JOURNAL = 13, CREDIT_NOTE = 14, DEBIT_NOTE = 15, CONTRA = 16;

    final int vchGroup;

    public AcVouchers(int vchGroup) {
        this.vchGroup = vchGroup;
    }

    // The vouchers of the type so far plus one, passed over while a voucher holds that number
    public String nextNo() {
        // Inactive vouchers count too. With numbers 1, 2 and 4, the count 3 gives 4, which is
        // taken, so "5". Numbers compare as text, so "05" does not block 5.
        int no = new DbLoader().setQuery("SELECT COUNT(*) AS TOTAL FROM AC_VOUCHER WHERE VCH_GROUP = " + vchGroup).getCount() + 1;
        while (new DbLoader().setQuery("SELECT COUNT(*) AS TOTAL FROM AC_VOUCHER WHERE VCH_GROUP = " + vchGroup + " AND VCH_NO = '" + no + "'").getCount() > 0) {
            no++;
        }
        return String.valueOf(no);
    }

    // Writes the voucher (a new one when id is 0) and replaces its postings; returns its id
    public long save(long id, String vchNo, long longdate, String narration, ArrayList<Ledgers> lines) {
        // AMOUNT is the debit total; credits are not added in.
        double amount = 0;
        long drLedger = 0, crLedger = 0;
        for (Ledgers l : lines) {
            amount += l.getDebit();
            // The first line with a debit and the first with a credit name the voucher: A Dr 100,
            // B Dr 50, C Cr 150 gives DR A, CR C, amount 150. With no such line the ledger is 0.
            drLedger = drLedger == 0 && l.getDebit() > 0 ? l.getId() : drLedger;
            crLedger = crLedger == 0 && l.getCredit() > 0 ? l.getId() : crLedger;
        }
        Map cols = new HashMap();
        cols.put("VCH_NO", vchNo);
        cols.put("LONGDATE", longdate);
        cols.put("DR_LEDGER", drLedger);
        cols.put("CR_LEDGER", crLedger);
        cols.put("AMOUNT", amount);
        cols.put("NARRATION", narration);
        // Group and creator are written only on insert; an edit keeps them.
        if (id == 0) {
            id = AutoIncrement.get().getId();
            cols.put("ID", id);
            cols.put("VCH_GROUP", vchGroup);
            cols.put("CREATE_BY", Application.USER_ID);
            new DbUpdater().insert("AC_VOUCHER", cols);
        } else {
            Map prms = new HashMap();
            prms.put("ID", id);
            new DbUpdater().update("AC_VOUCHER", cols, prms);
            // The old postings are deleted before every line is written again with new ids.
            deletePostings(id);
        }
        // Each line is posted as given, zero lines included, with the voucher's date and
        // narration; an empty list leaves a voucher without postings.
        for (Ledgers l : lines) {
            Map row = new HashMap();
            row.put("ID", AutoIncrement.get().getId());
            row.put("LEDGER_ID", l.getId());
            row.put("VCH_ID", id);
            row.put("VCH_GROUP", vchGroup);
            row.put("LONGDATE", longdate);
            row.put("DEBIT", l.getDebit());
            row.put("CREDIT", l.getCredit());
            row.put("NARRATION", narration);
            new DbUpdater().insert("LEDGER_ACCOUNT", row);
        }
        return id;
    }

    public void delete(long id) {
        // Postings go first, then the voucher row.
        deletePostings(id);
        new DbUpdater().runQuery("DELETE FROM AC_VOUCHER WHERE ID = " + id);
    }

    private void deletePostings(long id) {
        // VCH_ID points to INV_VOUCHER_MASTER for the inventory groups, so the group is needed to
        // match only this voucher's postings.
        new DbUpdater().runQuery("DELETE FROM LEDGER_ACCOUNT WHERE VCH_GROUP = " + vchGroup + " AND VCH_ID = " + id);
    }

    // {vch no, date, narration} of one voucher
    public Object[] get(long id) {
        // Returned unchanged when no voucher has the id.
        Object[] vch = {"", 0L, ""};
        new DbLoader().setQuery("SELECT VCH_NO, LONGDATE, NARRATION FROM AC_VOUCHER WHERE ID = " + id).load(rs -> {
            try {
                if (rs.next()) {
                    vch[0] = rs.getString(1);
                    vch[1] = rs.getLong(2);
                    vch[2] = rs.getString(3) == null ? "" : rs.getString(3);
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return vch;
    }

    public ArrayList<Ledgers> lines(long id) {
        DbList<Ledgers> db = new DbList<>(Ledgers.class);
        // Lines with no credit sort first, so debits come before credits, each in posting order; a
        // posting whose ledger row is missing is dropped by the inner join.
        db.setQuery("SELECT L.ID, L.LEDGER_NAME, A.DEBIT, A.CREDIT FROM LEDGER_ACCOUNT A INNER JOIN LEDGERS L ON L.ID = A.LEDGER_ID "
                + "WHERE A.VCH_GROUP = " + vchGroup + " AND A.VCH_ID = " + id + " ORDER BY A.CREDIT, A.ID");
        return db.getAll();
    }

    // {id, vch no, date, debit ledger, credit ledger, amount, narration} of the vouchers dated in the period
    public ArrayList<Object[]> list(long from, long to) {
        ArrayList<Object[]> list = new ArrayList<>();
        // Both dates are inclusive and inactive vouchers are left out; a missing ledger gives a
        // null name.
        String q = "SELECT V.ID, V.VCH_NO, V.LONGDATE, D.LEDGER_NAME, C.LEDGER_NAME, V.AMOUNT, V.NARRATION FROM AC_VOUCHER V "
                + "LEFT OUTER JOIN LEDGERS D ON D.ID = V.DR_LEDGER LEFT OUTER JOIN LEDGERS C ON C.ID = V.CR_LEDGER "
                + "WHERE V.VCH_GROUP = " + vchGroup + " AND V.IS_ACTIVE = 'Y' AND V.LONGDATE BETWEEN " + from + " AND " + to
                + " ORDER BY V.LONGDATE, V.ID";
        new DbLoader().setQuery(q).load(rs -> {
            try {
                while (rs.next()) {
                    list.add(new Object[]{rs.getLong(1), rs.getString(2), rs.getLong(3), rs.getString(4), rs.getString(5),
                        rs.getDouble(6), rs.getString(7) == null ? "" : rs.getString(7)});
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return list;
    }

}
