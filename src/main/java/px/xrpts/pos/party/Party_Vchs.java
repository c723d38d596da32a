/*
 * Abstract screen of one party's vouchers, bound to the ledger id given at construction.
 * Subclasses load, print and act on rows, and start fixes the order: headline, columns, footer,
 * then data.
 */
package px.xrpts.pos.party;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import px.xrpts.pos.cmn.VchHeaders;

import uiAction.table.TableKeysAction;

// One party's vouchers of a type in the period, with the ledger on the header; I its items, M its months
public abstract class Party_Vchs extends VchHeaders {

    final long ledgerId;

    public Party_Vchs(long ledgerId) {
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

    public abstract void setColumns();

    public abstract void printReport();

    public abstract void viewItems(long ledgerId);

    public abstract void monthlySummary(long ledgerId);

    public abstract void onEnter(long vchId, boolean isCSale);

    public abstract void onDel(long vchId);

    public abstract void onCtrlT(long vchId);

    @Override
    protected void start() {
        setHeadLine();
        setColumns();
        footer("ENTER =", "OPEN", "I =", "ITEMS", "M =", "MONTHLY", "CTRL+P =", "PRINT");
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
        // ENTER always passes false for isCSale; ENTER, DELETE and CTRL+T all act on the id onRow
        // takes from column 0.
        tKey.onENTER(() -> onRow(0, id -> onEnter(id, false)));
        tKey.onDELETE(() -> onRow(0, id -> onDel(id)));
        tKey.runOnKey(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK, () -> onRow(0, id -> onCtrlT(id)));
        tKey.onI(() -> viewItems(ledgerId));
        tKey.onM(() -> monthlySummary(ledgerId));
    }

}
