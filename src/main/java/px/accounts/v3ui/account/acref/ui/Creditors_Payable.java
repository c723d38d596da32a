package px.accounts.v3ui.account.acref.ui;

import px.accounts.v3.db.ledger.LedgerReports;

// "Outstanding | Payable": the sundry creditors we owe, after what we paid them
public class Creditors_Payable extends PartyBalances {

    public Creditors_Payable() {
        // side -1 keeps only credit balances, the amounts we owe.
        super("OUTSTANDING | PAYABLE", new long[]{LedgerReports.CREDITORS}, -1);
    }

}
