/*
 * Ledger picker: each search text is upper-cased and passed to the ledger search with a limit of
 * 25, and picking a ledger opens its LedgerStatement through WindowOpener.
 */
package px.dordatix.ui.acc.ledger;

import px.accounts.v3.db.ledger.LedgerList2;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.ledger.ui.LedgerSelector;

import uiAction.win.WindowOpener;

// "Ledger Statements": pick a ledger, its statement opens
public class LedgerStatement0 extends LedgerSelector {

    @Override
    public void loadData(String search) {
        setList(new LedgerList2().search(search.toUpperCase(), 25L));
    }

    @Override
    public void onSelect(Ledgers ledger) {
        new WindowOpener(this).OpenDown(new LedgerStatement(ledger));
    }

}
