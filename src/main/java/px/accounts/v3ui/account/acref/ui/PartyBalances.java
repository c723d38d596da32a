/*
 * Shows each party ledger's closing debit, credit and balance at the end of the period, and sets
 * the total as the report's value. load takes closing sums from LedgerReports, the group tree from
 * parents and group names from LedgerGroups. It keeps the ledgers whose group lies under one of
 * partyGroups and that pass the side test, and adds one row for each.
 */
package px.accounts.v3ui.account.acref.ui;

import com.dordatix.desktop.utils.xtra.KeyValue;

import java.util.HashMap;

import px.accounts.v3.db.ledger.LedgerGroups;
import px.accounts.v3.db.ledger.LedgerReports;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.ledger.ui.LedgerReport;

// Balances of the party ledgers (in the groups given or in groups added beneath them) at the end of the period.
// side 1: only those owing us (debit balance), -1: only those we owe (credit balance), 0: all
public class PartyBalances extends LedgerReport {

    final long[] partyGroups;
    final int side;

    public PartyBalances(String title, long[] partyGroups, int side) {
        super(title, "party_balances", side == 0 ? "Balance" : "Outstanding",
                new String[]{"PARTY", "GROUP", "PHONE", "DEBIT", "CREDIT", "BALANCE"}, new int[]{-1, 160, 120, 120, 120, 140});
        this.partyGroups = partyGroups;
        this.side = side;
        // Called after partyGroups and side are assigned, so whatever it triggers can read them.
        reload();
    }

    @Override
    protected void load(long from, long to) {
        LedgerReports db = new LedgerReports();
        HashMap<Long, Long> parents = db.parents();
        HashMap<Long, String> groups = new HashMap<>();
        for (KeyValue kv : new LedgerGroups().list()) {
            groups.put(kv.getLong(), kv.toString());
        }
        double total = 0;
        for (Ledgers l : db.closing(to)) {
            // A positive balance means the ledger has a debit balance.
            double balance = l.getDebit() - l.getCredit();
            // balance * side below 0.005 drops ledgers on the wrong side and near-zero ones. With
            // side -1, a balance of -250 gives 250 and is kept, while 40 gives -40 and is dropped.
            // With side 0 only the group test applies.
            if (!inGroups(parents, l.getChildGroupId()) || (side != 0 && balance * side < 0.005)) {
                continue;
            }
            total += balance;
            addRow(l, l.getLedgerName(), groups.getOrDefault(l.getChildGroupId(), ""), l.getPhoneNo(), amount(l.getDebit()),
                    amount(l.getCredit()), drcr(balance));
        }
        // The side is fixed, so only the size of the total is shown, with two decimals: -1250.5
        // shows as 1250.50.
        setValueText(side == 0 ? drcr(total) : String.format("%.2f", Math.abs(total)));
    }

    /**
     * True when the group is one of partyGroups or lies beneath one, following parents through
     * under.
     */
    private boolean inGroups(HashMap<Long, Long> parents, long group) {
        for (long g : partyGroups) {
            if (LedgerReports.under(parents, group, g)) {
                return true;
            }
        }
        return false;
    }

}
