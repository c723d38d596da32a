package px.dordatix.ui.acc.ledger;

import px.accounts.v3.db.ledger.LedgerReports;
import px.accounts.v3ui.account.acref.ui.PartyBalances;

// "Debtors and Creditors": every sundry debtor and creditor with its balance
public class Ledger_DebtorNCreditor extends PartyBalances {

    public Ledger_DebtorNCreditor() {
        // Both group ids are passed, so debtors and creditors share one list.
        super("DEBTORS AND CREDITORS", new long[]{LedgerReports.DEBTORS, LedgerReports.CREDITORS}, 0);
    }

}
