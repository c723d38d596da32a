/*
 * Abstract screen listing the item lines of the one party whose ledger id is fixed at
 * construction. Subclasses supply the headline, columns, data, printing and the ENTER action.
 * start adds the footer and loads the data once, and reload re-runs loadData alone.
 */
package px.xrpts.pos.party;

import px.xrpts.pos.items.ItemLines;

import uiAction.table.TableKeysAction;

// The item lines of one party's vouchers of a type in the period; ENTER opens the voucher
public abstract class Party_Items extends ItemLines {

    final long ledgerId;

    public Party_Items(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void loadLedger() {
        showLedger(ledgerId);
    }

    public abstract void setHeadLine();

    public abstract void loadData();

    public abstract void printReport();

    public abstract void setColumns();

    public abstract void onEnter(long vchId);

    @Override
    protected void start() {
        setHeadLine();
        setColumns();
        footer("ENTER =", "OPEN VOUCHER", "CTRL+P =", "PRINT", "F3 =", "SEARCH");
        loadData();
    }

    @Override
    protected void reload() {
        loadData();
    }

    @Override
    protected void printNow() {
        printReport();
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        // ENTER hands onEnter the value onRow reads from column 0, taken as the voucher id.
        tKey.onENTER(() -> onRow(0, this::onEnter));
    }

}
