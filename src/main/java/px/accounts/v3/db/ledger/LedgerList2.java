/*
 * Loads active ledgers with their details and their total debit and credit over active
 * LEDGER_ACCOUNT rows, either by search key or by id. It also checks a name against other active
 * ledgers. Each query appends "AND ..." to Q, which already ends in its WHERE clause.
 */
package px.accounts.v3.db.ledger;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbModel;

import java.util.ArrayList;

import px.accounts.v3.models.Ledgers;

// Ledgers with the sums of their LEDGER_ACCOUNT rows
public class LedgerList2 {

    /**
     * COALESCE turns a ledger with no rows into 0 and 0 instead of nulls. The trailing space lets
     * the next clause be joined on directly.
     */
    private static final String Q = "SELECT L.ID, L.LEDGER_NAME, L.CHILD_GROUP_ID, L.PHONE_NO, L.ADDRESS, L.STATE, L.GSTN, L.PAN_IT_NO, L.IS_ACTIVE, "
            + "COALESCE(A.DEBIT, 0) AS DEBIT, COALESCE(A.CREDIT, 0) AS CREDIT FROM LEDGERS L "
            + "LEFT OUTER JOIN (SELECT LEDGER_ID, SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT FROM LEDGER_ACCOUNT WHERE IS_ACTIVE = 'Y' GROUP BY LEDGER_ID) A "
            + "ON A.LEDGER_ID = L.ID WHERE L.IS_ACTIVE = 'Y' ";

    // key is upper-cased by the caller; matches name, phone or GSTIN
    public ArrayList<Ledgers> search(String key, long limit) {
        // Wrapping the key in % lets it match anywhere, for example "ROY" matches "FARROY
        // TRADERS". The phone number is matched as given, not upper-cased.
        String like = "%" + key + "%";
        DbList<Ledgers> db = new DbList<>(Ledgers.class);
        // The limit is joined into FETCH FIRST, and the three bindParam calls fill the three
        // placeholders in order.
        db.setQuery(Q + "AND (UPPER(L.LEDGER_NAME) LIKE ? OR L.PHONE_NO LIKE ? OR UPPER(L.GSTN) LIKE ?) "
                + "ORDER BY L.LEDGER_NAME FETCH FIRST " + limit + " ROWS ONLY")
                .bindParam(like).bindParam(like).bindParam(like);
        return db.getAll();
    }

    public Ledgers byId(long id) {
        DbModel<Ledgers> db = new DbModel<>(Ledgers.class);
        db.setQuery(Q + "AND L.ID = " + id);
        Ledgers l = db.get();
        // With no match this returns a new Ledgers with id 0 instead of null.
        return l == null ? new Ledgers() : l;
    }

    /**
     * Only active ledgers count, and the one whose id is exceptId is left out, so a ledger being
     * edited does not clash with its own name.
     */
    public boolean nameExists(String name, long exceptId) {
        DbLoader db = new DbLoader();
        db.setQuery("SELECT COUNT(*) AS TOTAL FROM LEDGERS WHERE IS_ACTIVE = 'Y' AND UPPER(LEDGER_NAME) = ? AND ID <> " + exceptId)
                .bindParam(name.trim().toUpperCase());
        return db.getCount() > 0;
    }

}
