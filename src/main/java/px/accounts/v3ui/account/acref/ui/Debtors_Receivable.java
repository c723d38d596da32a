package px.accounts.v3ui.account.acref.ui;

import px.accounts.v3.db.ledger.LedgerReports;

// "Outstanding | Receivable": the sundry debtors who owe us, after what they paid
public class Debtors_Receivable extends PartyBalances {

    public Debtors_Receivable() {
        // side 1 keeps only debit balances, the amounts the party owes us.
        super("OUTSTANDING | RECEIVABLE", new long[]{LedgerReports.DEBTORS}, 1);
    }

}
