package px.xrpts.pos.party;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucherMaster;
import px.xrpts.pos.cmn.VchHeaders;

import uiAction.table.TableKeysAction;

// One row per party with the sums of its vouchers of a type in the period; ENTER opens its months
public abstract class PartySummary extends VchHeaders {

    public PartySummary() {
        // 6 is the index of AMOUNT in columns(), counting the id column added by idCol as 0, and
        // each row built in rows() holds the net amount at that same index.
        amountCol = 6;
    }

    public abstract void setHeadLine();

    public abstract void loadData();

    public abstract void printReport();

    public abstract void tblKeyENTER(long party);

    public abstract void tblKeyI(long party);

    public abstract void tblKeyL(long party);

    public abstract void setColumns();

    @Override
    protected void start() {
        setHeadLine();
        setColumns();
        footer("ENTER =", "MONTHLY", "CTRL+P =", "PRINT", "F3 =", "SEARCH");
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
        // rows() puts the ledger id in column 0, the column onRow is pointed at here for all three
        // keys.
        tKey.onENTER(() -> onRow(0, this::tblKeyENTER));
        tKey.onI(() -> onRow(0, this::tblKeyI));
        tKey.onL(() -> onRow(0, this::tblKeyL));
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        idCol(cols);
        col(cols, "PARTY", 180, -1, -1);
        col(cols, "PHONE", 100, 120, 140);
        col(cols, "GROSS", 100, 120, 140);
        col(cols, "DISCOUNT", 90, 100, 120);
        col(cols, "TAX", 90, 100, 120);
        col(cols, "AMOUNT", 100, 120, 140);
        col(cols, "RECEIVED", 100, 120, 140);
        col(cols, "BALANCE", 100, 120, 140);
        return cols;
    }

    @Override
    protected ArrayList<Object[]> rows() {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (InvVoucherMaster m : items) {
            // BALANCE is net minus received, so a net of 1500 with 600 received shows 900.
            rows.add(new Object[]{m.getLedgerId(), m.getPartyName(), m.getPhoneNo(), amt(m.getGrossAmount()), amt(m.getDiscount()),
                amt(m.getTaxAmount()), amt(m.getNetAmount()), amt(m.getReceived()), amt(m.getNetAmount() - m.getReceived())});
        }
        return rows;
    }

}
