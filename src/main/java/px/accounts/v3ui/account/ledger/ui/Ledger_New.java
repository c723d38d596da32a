package px.accounts.v3ui.account.ledger.ui;

import px.accounts.v3ui.account.ledger.entr.Entr_Ledger;

// Older name of the "New Ledger" form, kept for the keyboard menu
public class Ledger_New extends Entr_Ledger {

}
