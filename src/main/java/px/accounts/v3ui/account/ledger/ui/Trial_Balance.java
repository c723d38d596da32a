package px.accounts.v3ui.account.ledger.ui;

import com.dordatix.desktop.utils.xtra.KeyValue;

import java.util.HashMap;

import px.accounts.v3.db.ledger.LedgerGroups;
import px.accounts.v3.db.ledger.LedgerReports;
import px.accounts.v3.models.Ledgers;

// Balance of every ledger at the end of the period on its debit or credit side, and the two totals; they agree
// when the vouchers and the opening balances balance (the difference shows as the report's value)
public class Trial_Balance extends LedgerReport {

    public Trial_Balance() {
        super("TRIAL BALANCE", "trial_balance", "Difference", new String[]{"LEDGER NAME", "GROUP", "DEBIT", "CREDIT"},
                new int[]{-1, 200, 140, 140});
        reload();
    }

    @Override
    protected void load(long from, long to) {
        HashMap<Long, String> groups = new HashMap<>();
        for (KeyValue kv : new LedgerGroups().list()) {
            groups.put(kv.getLong(), kv.toString());
        }
        double debit = 0, credit = 0;
        for (Ledgers l : new LedgerReports().closing(to)) {
            double balance = l.getDebit() - l.getCredit();
            // Ledgers within 0.005 of zero are left out of both the rows and the totals.
            if (Math.abs(balance) < 0.005) {
                continue;
            }
            // Each ledger adds to one side only. 300 goes to debit as 300, and -120 goes to credit
            // as 120.
            debit += Math.max(balance, 0);
            credit += Math.max(-balance, 0);
            addRow(l, l.getLedgerName(), groups.getOrDefault(l.getChildGroupId(), ""), amount(Math.max(balance, 0)), amount(Math.max(-balance, 0)));
        }
        // The TOTAL row has a null key, so ENTER on it opens nothing. The search filters it like
        // any other row.
        addRow(null, "TOTAL", "", String.format("%.2f", debit), String.format("%.2f", credit));
        // Debit minus credit, which is 0.00 when the two agree.
        setValueText(String.format("%.2f", debit - credit));
    }

}
