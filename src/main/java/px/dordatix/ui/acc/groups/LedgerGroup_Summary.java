/*
 * Sums, for each ledger group, its ledgers' opening balance (debit less credit before the period)
 * and their debits and credits within the period, keyed by child group id. A zero triple is seeded
 * for every known group first, so that every listed group has an entry when the rows are written.
 * Rows are then written in the order of the group list, skipping any group whose three sums are
 * all zero, and the header value shows how many rows were written.
 */
package px.dordatix.ui.acc.groups;

import com.dordatix.desktop.utils.xtra.KeyValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import px.accounts.v3.db.ledger.LedgerGroups;
import px.accounts.v3.db.ledger.LedgerReports;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.ledger.ui.LedgerReport;

// "Group Summary": for each ledger group the balance of its ledgers brought forward, their debits and credits
// in the period and the balance carried forward
public class LedgerGroup_Summary extends LedgerReport {

    public LedgerGroup_Summary() {
        super("GROUP SUMMARY", "ledger_group_summary", "Groups", new String[]{"GROUP", "OPENING", "DEBIT", "CREDIT", "CLOSING"},
                new int[]{-1, 140, 140, 140, 140});
        reload();
    }

    @Override
    protected void load(long from, long to) {
        LedgerReports db = new LedgerReports();
        // group id -> {opening, debit, credit}
        LinkedHashMap<Long, double[]> sums = new LinkedHashMap<>();
        ArrayList<KeyValue> groups = new LedgerGroups().list();
        for (KeyValue kv : groups) {
            sums.put(kv.getLong(), new double[3]);
        }
        for (Ledgers l : db.opening(from)) {
            // A group id missing from the group list still gets a triple through computeIfAbsent,
            // but it is never printed, because rows are written by walking the group list.
            sums.computeIfAbsent(l.getChildGroupId(), g -> new double[3])[0] += l.getDebit() - l.getCredit();
        }
        for (Ledgers l : db.period(from, to)) {
            double[] s = sums.computeIfAbsent(l.getChildGroupId(), g -> new double[3]);
            s[1] += l.getDebit();
            s[2] += l.getCredit();
        }
        int count = 0;
        for (KeyValue kv : groups) {
            double[] s = sums.get(kv.getLong());
            if (s[0] == 0 && s[1] == 0 && s[2] == 0) {
                continue;
            }
            count++;
            // Closing is opening plus debit less credit: opening 500, debit 200 and credit 300
            // give 400.
            addRow(kv, kv.toString(), drcr(s[0]), amount(s[1]), amount(s[2]), drcr(s[0] + s[1] - s[2]));
        }
        setValueText(String.valueOf(count));
    }

}
