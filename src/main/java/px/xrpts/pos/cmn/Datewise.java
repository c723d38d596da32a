/*
 * Abstract voucher list of one type. start sets the headline and columns, shows the key footer and
 * loads. reload, search and print all pass to the subclass. Each table key reads the voucher id
 * from column 0 and hands it to the subclass.
 */
package px.xrpts.pos.cmn;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import uiAction.table.TableKeysAction;

// Vouchers of one type in the period: ENTER opens one in its entry, DELETE deletes it, ENTER in search looks in every date
public abstract class Datewise extends VchHeaders {

    public abstract void setHeadLine();

    public abstract void loadData();

    public abstract void search(String sea);

    public abstract void printReport();

    public abstract void onEnter(long vchId, boolean isCs);

    public abstract void onDel(long vchId);

    public abstract void onCtrlT(long vchId);

    public abstract void setColumns();

    @Override
    protected void start() {
        setHeadLine();
        setColumns();
        footer("ENTER =", "OPEN", "DELETE =", "DELETE", "CTRL+P =", "PRINT", "F3 =", "SEARCH");
        loadData();
    }

    @Override
    protected void reload() {
        loadData();
    }

    @Override
    protected void onSearch(String text) {
        search(text);
    }

    @Override
    protected void printNow() {
        printReport();
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        // ENTER always passes false as the second flag.
        tKey.onENTER(() -> onRow(0, id -> onEnter(id, false)));
        tKey.onDELETE(() -> onRow(0, id -> onDel(id)));
        // CTRL+T is bound here, though the footer doesn't list it.
        tKey.runOnKey(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK, () -> onRow(0, id -> onCtrlT(id)));
    }

}
