/*
 * Queries INV_VOUCHER_MASTER for one voucher group fixed at construction. A query method sets the
 * SQL and binds the group, then its own values, on the shared DbList, returning this so get() can
 * follow in the same chain; one must run before get(). get() loads the rows and, for sales, fills
 * in points.
 */
package px.dordatix.db.db.pos;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucherMaster;

// Voucher headers of one type (VCH_GROUP code); each call sets the query, get() runs it
public class VchMasterList {

    final int vchGroup;
    DbList<InvVoucherMaster> dbList = new DbList<>(InvVoucherMaster.class);
    /**
     * Set by partySummary and never cleared, so that object's get() fills no points afterwards.
     */
    boolean summary = false;

    public VchMasterList(int vchGroup) {
        this.vchGroup = vchGroup;
    }

    /**
     * BETWEEN includes both from and to.
     */
    public VchMasterList byDate(long from, long to) {
        dbList.setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ? AND LONGDATE BETWEEN ? AND ? AND IS_ACTIVE = 'Y' ORDER BY LONGDATE, ID");
        dbList.bindParam(vchGroup).bindParam(from).bindParam(to);
        return this;
    }

    public VchMasterList byParty(long ledgerId, long from, long to) {
        dbList.setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ? AND LEDGER_ID = ? AND LONGDATE BETWEEN ? AND ? AND IS_ACTIVE = 'Y' ORDER BY LONGDATE, ID");
        dbList.bindParam(vchGroup).bindParam(ledgerId).bindParam(from).bindParam(to);
        return this;
    }

    /**
     * period[0] is the start, period[1] the end.
     */
    public VchMasterList byCreator(long userId, long[] period) {
        dbList.setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ? AND CREATE_BY = ? AND LONGDATE BETWEEN ? AND ? AND IS_ACTIVE = 'Y' ORDER BY LONGDATE, ID");
        dbList.bindParam(vchGroup).bindParam(userId).bindParam(period[0]).bindParam(period[1]);
        return this;
    }

    // Any date: voucher no., party, phone or reference no. containing the text
    public VchMasterList search(String text) {
        // Example: " ab " becomes %AB%, matched against upper-cased columns, so case is ignored; a
        // % or _ in the text acts as a wildcard.
        String like = "%" + text.trim().toUpperCase() + "%";
        dbList.setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ? AND IS_ACTIVE = 'Y' AND (UPPER(VCH_NO) LIKE ? OR UPPER(PARTY_NAME) LIKE ? "
                + "OR UPPER(PHONE_NO) LIKE ? OR UPPER(REF_NO) LIKE ?) ORDER BY LONGDATE, ID");
        // One pattern bound four times, once per LIKE.
        dbList.bindParam(vchGroup).bindParam(like).bindParam(like).bindParam(like).bindParam(like);
        return this;
    }

    // One row per party: the sums of its vouchers in the period
    public VchMasterList partySummary(long from, long to) {
        summary = true;
        // MAX keeps one name and phone among the party's vouchers; amounts and points are summed.
        dbList.setQuery("SELECT LEDGER_ID, MAX(PARTY_NAME) AS PARTY_NAME, MAX(PHONE_NO) AS PHONE_NO, SUM(GROSS_AMOUNT) AS GROSS_AMOUNT, "
                + "SUM(DISCOUNT) AS DISCOUNT, SUM(TAX_AMOUNT) AS TAX_AMOUNT, SUM(NET_AMOUNT) AS NET_AMOUNT, SUM(RECEIVED) AS RECEIVED, "
                + "SUM(POINTS) AS POINTS FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ? AND LONGDATE BETWEEN ? AND ? AND IS_ACTIVE = 'Y' "
                + "GROUP BY LEDGER_ID ORDER BY PARTY_NAME");
        dbList.bindParam(vchGroup).bindParam(from).bindParam(to);
        return this;
    }

    // Sales not holding points of their own get them from the point rules
    public ArrayList<InvVoucherMaster> get() {
        ArrayList<InvVoucherMaster> list = dbList.getAll();
        if (vchGroup == 1 && !summary) {
            PointRules rules = new PointRules();
            for (InvVoucherMaster m : list) {
                // Stored non-zero points stay; 0 becomes floor(net / amount per point) of the rule
                // in force, e.g. 250 at 100 per point gives 2, and 0 when no rule had begun by
                // that date.
                m.setPoints(m.getPoints() == 0 ? rules.points(m.getLongdate(), m.getNetAmount()) : m.getPoints());
            }
        }
        return list;
    }

}
