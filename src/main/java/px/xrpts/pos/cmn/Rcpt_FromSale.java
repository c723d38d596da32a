/*
 * Frames a list of sales with what was received against them, over VchHeaders' 57-column layout.
 * start sets the title, with the user id when it is positive, then the headline, columns and
 * footer, and then asks the subclass to load. ENTER and CTRL+ENTER pass column 0, the voucher id,
 * to the subclass, and S opens the per-user summary.
 */
package px.xrpts.pos.cmn;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;

import uiAction.table.TableKeysAction;

// Sales of the period (of one creating user when given) with what was received against them;
// ENTER opens the sale, CTRL+ENTER a receipt against it, S the summary per user
public abstract class Rcpt_FromSale extends VchHeaders {

    /**
     * 0 from the no-argument constructor means sales of every user.
     */
    final long userId;

    public Rcpt_FromSale() {
        this(0);
    }

    public Rcpt_FromSale(long uid) {
        this.userId = uid;
    }

    public long getUserId() {
        return userId;
    }

    public abstract void setHeadLine();

    public abstract void loadData();

    public abstract void viewSummary();

    public abstract void printReport();

    public abstract void onTblEntr(long id);

    public abstract void onTblCtrlEntr(long masterId);

    @Override
    protected void start() {
        setTitlE(userId > 0 ? "RECEIPT AGAINST SALE | USER " + userId : "RECEIPT AGAINST SALE");
        setHeadLine();
        setTColumns("pos-rcpt-sale", getTColumns());
        footer("ENTER =", "SALE", "CTRL+ENTER =", "RECEIPT", "S =", "USER SUMMARY", "CTRL+P =", "PRINT");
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
    protected ArrayList<TableColumnCtrl> columns() {
        // These indexes show VCH NO, DATE, PARTY, PHONE, AMOUNT, RECEIVED and BALANCE and hide
        // every other header column.
        return only(1, 2, 3, 4, 5, 9, 10);
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        tKey.onENTER(() -> onRow(0, this::onTblEntr));
        tKey.onCtrlEnter(() -> onRow(0, this::onTblCtrlEntr));
        tKey.onS(() -> viewSummary());
    }

}
