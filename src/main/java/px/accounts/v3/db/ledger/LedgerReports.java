package px.accounts.v3.db.ledger;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbLoader;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import px.accounts.v3.models.Ledgers;

// What the ledger reports read from LEDGER_ACCOUNT. A row of VCH_GROUP 0 is an opening balance (AcOpener): it
// counts before every period of the year. Inventory vouchers post under their own group (1 sale, 2 sale return,
// 3 purchase, 5 purchase return), the account vouchers under 11 to 16 (AcVouchers).
public class LedgerReports {

    // Ledger groups of the default data
    public static final long CASH_BANK = 2, EXPENSES = 5, INCOMES = 6, PURCHASES = 10, SALES = 11, DEBTORS = 12, CREDITORS = 13;

    /**
     * Indexed by group minus 11, so 11 is PAYMENT and 16 CONTRA; the order must follow the
     * AcVouchers constants.
     */
    private static final String[] AC_NAMES = {"PAYMENT", "RECEIPT", "JOURNAL", "CREDIT NOTE", "DEBIT NOTE", "CONTRA"};

    // Every active ledger (and any other one with rows) with the sums of its rows that the condition picks
    private ArrayList<Ledgers> sums(String cond) {
        DbList<Ledgers> db = new DbList<>(Ledgers.class);
        // The condition is bracketed so an OR in it stays inside the IS_ACTIVE filter. An inactive
        // ledger still appears when rows match, so the totals stay whole.
        db.setQuery("SELECT L.ID, L.LEDGER_NAME, L.CHILD_GROUP_ID, L.PHONE_NO, COALESCE(A.DEBIT, 0) AS DEBIT, COALESCE(A.CREDIT, 0) AS CREDIT "
                + "FROM LEDGERS L LEFT OUTER JOIN (SELECT LEDGER_ID, SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT FROM LEDGER_ACCOUNT "
                + "WHERE IS_ACTIVE = 'Y' AND (" + cond + ") GROUP BY LEDGER_ID) A ON A.LEDGER_ID = L.ID "
                + "WHERE L.IS_ACTIVE = 'Y' OR A.LEDGER_ID IS NOT NULL ORDER BY L.LEDGER_NAME");
        return db.getAll();
    }

    // Balances brought forward to the start of the period
    public ArrayList<Ledgers> opening(long from) {
        // Opening rows count whatever their date, with every posting before the first day, earlier
        // years included.
        return sums("VCH_GROUP = 0 OR LONGDATE < " + from);
    }

    // Balances at the end of the period
    public ArrayList<Ledgers> closing(long to) {
        // For from <= to, closing(to) equals opening(from) plus period(from, to), ledger by
        // ledger, as the three sets of rows do not overlap.
        return sums("VCH_GROUP = 0 OR LONGDATE <= " + to);
    }

    // Postings of the vouchers dated in the period
    public ArrayList<Ledgers> period(long from, long to) {
        // Opening rows are left out; both ends are inclusive.
        return sums("VCH_GROUP <> 0 AND LONGDATE BETWEEN " + from + " AND " + to);
    }

    // {debit, credit} brought forward to the start of the period for one ledger
    public double[] opening(long ledgerId, long from) {
        double[] op = new double[2];
        // sums still lists every active ledger, with zeros, so the loop picks out this one; zeros
        // when it has no rows.
        for (Ledgers l : sums("LEDGER_ID = " + ledgerId + " AND (VCH_GROUP = 0 OR LONGDATE < " + from + ")")) {
            if (l.getId() == ledgerId) {
                op[0] = l.getDebit();
                op[1] = l.getCredit();
            }
        }
        return op;
    }

    // {vch id, vch group, date, vch type, vch no, other ledger, debit, credit} of the ledger's rows in the period
    public ArrayList<Object[]> statement(long ledgerId, long from, long to) {
        ArrayList<Object[]> list = new ArrayList<>();
        // The number comes from AC_VOUCHER for groups 11 to 16 and from INV_VOUCHER_MASTER below
        // 11; a group above 16, like 25, gets an empty number. The other ledger is the first by
        // name among the voucher's other ledgers, empty when there is none.
        String q = "SELECT A.VCH_ID, A.VCH_GROUP, A.LONGDATE, T.VCH_NAME, COALESCE(V.VCH_NO, M.VCH_NO), "
                + "(SELECT MIN(O.LEDGER_NAME) FROM LEDGER_ACCOUNT B INNER JOIN LEDGERS O ON O.ID = B.LEDGER_ID "
                + "WHERE B.VCH_ID = A.VCH_ID AND B.VCH_GROUP = A.VCH_GROUP AND B.LEDGER_ID <> A.LEDGER_ID), A.DEBIT, A.CREDIT "
                + "FROM LEDGER_ACCOUNT A LEFT OUTER JOIN AC_VOUCHER V ON V.ID = A.VCH_ID AND A.VCH_GROUP BETWEEN 11 AND 16 "
                + "LEFT OUTER JOIN INV_VOUCHER_MASTER M ON M.ID = A.VCH_ID AND A.VCH_GROUP < 11 "
                + "LEFT OUTER JOIN VOUCHER_TYPES T ON T.ID = A.VCH_GROUP "
                + "WHERE A.IS_ACTIVE = 'Y' AND A.VCH_GROUP <> 0 AND A.LEDGER_ID = " + ledgerId
                + " AND A.LONGDATE BETWEEN " + from + " AND " + to + " ORDER BY A.LONGDATE, A.ID";
        new DbLoader().setQuery(q).load(rs -> {
            try {
                while (rs.next()) {
                    int group = rs.getInt(2);
                    // Account voucher names are fixed here; other groups take their VOUCHER_TYPES
                    // name.
                    String type = group >= 11 && group <= 16 ? AC_NAMES[group - 11] : rs.getString(4);
                    list.add(new Object[]{rs.getLong(1), group, rs.getLong(3), type == null ? "" : type, text(rs.getString(5)),
                        text(rs.getString(6)), rs.getDouble(7), rs.getDouble(8)});
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return list;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    // Parent of each ledger group
    public HashMap<Long, Long> parents() {
        HashMap<Long, Long> map = new HashMap<>();
        new DbLoader().setQuery("SELECT ID, PARENT_ID FROM LEDGER_GROUPS").load(rs -> {
            try {
                while (rs.next()) {
                    // A NULL parent is read as 0, which marks a top group.
                    map.put(rs.getLong(1), rs.getLong(2));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return map;
    }

    // The group is the given one or one of those the user added beneath it
    public static boolean under(HashMap<Long, Long> parents, long group, long ancestor) {
        // Climbs the parents until the ancestor, group 0 or an unknown group, at most 20 steps so
        // a loop in the data cannot hang. With 15 under 12 and 12 under 2, under(15, 2) is true.
        for (int depth = 0; group > 0 && depth < 20; depth++) {
            if (group == ancestor) {
                return true;
            }
            group = parents.getOrDefault(group, 0L);
        }
        return false;
    }

    // Cash and bank: group 2 or a group added beneath it, but not Sundry Debtors (also beneath 2) nor its groups
    public static boolean cashBank(HashMap<Long, Long> parents, long group) {
        // With Debtors under 2, group 2 passes but 12 and any group beneath 12 do not.
        return under(parents, group, CASH_BANK) && !under(parents, group, DEBTORS);
    }

    // {balance brought forward, received, paid} of the cash and bank ledgers (group 2 and beneath) for the period; a
    // contra only moves money between them, so it is neither received nor paid
    public double[] cashFlow(long from, long to) {
        double[] v = new double[3];
        HashMap<Long, Long> parents = parents();
        // Group 2 is listed even without a LEDGER_GROUPS row; it may appear twice, which IN
        // ignores.
        StringBuilder groups = new StringBuilder("" + CASH_BANK);
        parents.keySet().forEach(g -> groups.append(cashBank(parents, g) ? ", " + g : ""));
        // The first sum is debit minus credit. Opening 1000 Dr, a receipt of 500, a payment of 200
        // and a 300 cash-to-bank contra give {1000, 500, 200}. Rows of inactive ledgers count too.
        String q = "SELECT COALESCE(SUM(CASE WHEN VCH_GROUP = 0 OR LONGDATE < " + from + " THEN DEBIT - CREDIT ELSE 0 END), 0), "
                + "COALESCE(SUM(CASE WHEN VCH_GROUP NOT IN (0, 16) AND LONGDATE BETWEEN " + from + " AND " + to + " THEN DEBIT ELSE 0 END), 0), "
                + "COALESCE(SUM(CASE WHEN VCH_GROUP NOT IN (0, 16) AND LONGDATE BETWEEN " + from + " AND " + to + " THEN CREDIT ELSE 0 END), 0) "
                + "FROM LEDGER_ACCOUNT WHERE IS_ACTIVE = 'Y' AND LEDGER_ID IN (SELECT ID FROM LEDGERS WHERE CHILD_GROUP_ID IN (" + groups + "))";
        new DbLoader().setQuery(q).load(rs -> {
            try {
                if (rs.next()) {
                    for (int i = 0; i < 3; i++) {
                        v[i] = rs.getDouble(i + 1);
                    }
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return v;
    }

    // {opening value, closing value} of the stock: INVENTORY_STOCKS at the purchase price (Stock_Reconciler)
    public double[] stockValues() {
        double[] v = new double[2];
        // Not limited to a period; zeros when there are no active stock rows.
        new DbLoader().setQuery("SELECT COALESCE(SUM(OPENING_VALUE), 0), COALESCE(SUM(CLOSING_VALUE), 0) FROM INVENTORY_STOCKS WHERE IS_ACTIVE = 'Y'")
                .load(rs -> {
                    try {
                        if (rs.next()) {
                            v[0] = rs.getDouble(1);
                            v[1] = rs.getDouble(2);
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        return v;
    }

}
