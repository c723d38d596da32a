/*
 * Shows sales with their points using the VchHeaders layout, limited to VCH NO, DATE, customer,
 * AMOUNT and POINTS. The subclass does the loading. start also shows the ledger panel when partyId
 * is positive. ENTER and CTRL+ENTER pass column 0, the voucher id, to the subclass.
 */
package px.xrpts.pos.party;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;

import px.xrpts.pos.cmn.VchHeaders;

import uiAction.table.TableKeysAction;

// Sales with the points they earned, of one customer (party id > 0) or of all; ENTER opens the sale
public abstract class CustomerPointDetail extends VchHeaders {

    final long partyId;

    public CustomerPointDetail(long party_id) {
        this.partyId = party_id;
    }

    public long getPartyId() {
        return partyId;
    }

    public abstract void setHeadLine();

    public abstract void loadData();

    public abstract void printReport();

    public abstract void onEnter(long vchId);

    public abstract void onCtrlEntr(long masterId);

    @Override
    protected void start() {
        setHeadLine();
        setTColumns("sale-point-detail", getTColumns());
        footer("ENTER =", "OPEN", "CTRL+P =", "PRINT");
        loadData();
        // With partyId 0, meaning all customers, no ledger panel is shown.
        if (partyId > 0) {
            showLedger(partyId);
        }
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
        ArrayList<TableColumnCtrl> cols = only(1, 2, 3, 5, 13);
        // Index 3 is the PARTY column. Renaming it changes only this freshly built list.
        cols.get(3).setColName("CUSTOMER");
        return cols;
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        tKey.onENTER(() -> onRow(0, this::onEnter));
        tKey.onCtrlEnter(() -> onRow(0, this::onCtrlEntr));
    }

}
