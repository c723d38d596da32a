/*
 * Turns InvVoucherMaster records into 57-cell rows that line up with headerColumns, and after each
 * fill shows the sum of amountCol in the footer. Subclasses keep the full column set or call
 * only(...) to show a subset. rows() here fills every position, so the column indexes stay aligned
 * whichever columns are shown.
 */
package px.xrpts.pos.cmn;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucherMaster;
import px.xrpts.RptFrame;

/**
 * Voucher headers in a table of 57 columns, the same for every voucher type (the type's report hides, names
 * and shows them): 1 VCH NO, 2 DATE, 3 PARTY, 5 AMOUNT (net), 6-8 gross/discount/tax, 9-10 received/balance,
 * 11-12 reference (supplier's or original) invoice no./date, 26-28 shipping; 29-56 are spare.
 */
public abstract class VchHeaders extends RptFrame {

    public static final int VCH_NO = 1, AMOUNT = 5;

    public void setItems(ArrayList<InvVoucherMaster> items) {
        // Null becomes an empty list, so rows() yields no rows.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setTotal() {
        setValueText(amt(columnSum(amountCol)));
    }

    @Override
    protected void onFilled() {
        setTotal();
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        return headerColumns();
    }

    private ArrayList<TableColumnCtrl> headerColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        idCol(cols);
        col(cols, "VCH NO", 80, 100, 120);
        col(cols, "DATE", 90, 100, 110);
        col(cols, "PARTY", 160, -1, -1);
        col(cols, "PHONE", 100, 120, 140);
        col(cols, "AMOUNT", 100, 120, 140);
        col(cols, "GROSS", 100, 120, 140);
        col(cols, "DISCOUNT", 90, 100, 120);
        col(cols, "TAX", 90, 100, 120);
        col(cols, "RECEIVED", 100, 120, 140);
        col(cols, "BALANCE", 100, 120, 140);
        off(cols, "REF NO");
        off(cols, "REF DATE");
        col(cols, "POINTS", 70, 80, 100);
        off(cols, "CREATED BY");
        off(cols, "TIME");
        off(cols, "TAXABLE");
        off(cols, "LEDGER ID");
        off(cols, "VCH TYPE");
        // Columns 0 to 18 are named above; seven blank hidden columns fill 19 to 25, so SHIP NAME
        // lands at 26.
        while (cols.size() < 26) {
            off(cols, "");
        }
        col(cols, "SHIP NAME", 120, 140, -1);
        col(cols, "SHIP PHONE", 100, 120, 140);
        col(cols, "SHIP ADDRESS", 140, 160, -1);
        // Pads 29 to 56 so the set matches the 57 cells that rows() builds.
        while (cols.size() < 57) {
            off(cols, "");
        }
        return cols;
    }

    // The header columns with only the given ones shown
    protected ArrayList<TableColumnCtrl> only(int... shown) {
        ArrayList<TableColumnCtrl> cols = headerColumns();
        for (TableColumnCtrl c : cols) {
            c.setIsActive("N");
        }
        for (int i : shown) {
            cols.get(i).setIsActive("Y");
        }
        return cols;
    }

    @Override
    protected ArrayList<Object[]> rows() {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (InvVoucherMaster m : items) {
            Object[] row = new Object[57];
            // Unused cells hold empty strings rather than null.
            java.util.Arrays.fill(row, "");
            // Positions 0 to 18 follow the column order. BALANCE is net minus received, for
            // example 500 minus 200 gives 300. TAXABLE is gross minus discount. TIME is blank when
            // the voucher has no date.
            Object[] head = {m.getId(), m.getVchNo(), date(m.getLongdate()), m.getPartyName(), m.getPhoneNo(), amt(m.getNetAmount()),
                amt(m.getGrossAmount()), amt(m.getDiscount()), amt(m.getTaxAmount()), amt(m.getReceived()),
                amt(m.getNetAmount() - m.getReceived()), m.getRefNo(), date(m.getRefDate()), amt(m.getPoints()), m.getCreateBy(),
                m.getLongdate() == 0 ? "" : dt.getStrDate(m.getLongdate(), "hh:mm a"), amt(m.getGrossAmount() - m.getDiscount()),
                m.getLedgerId(), m.getVchGroup()};
            System.arraycopy(head, 0, row, 0, head.length);
            // The shipping fields are placed directly at 26 to 28, past the padded gap.
            row[26] = m.getShipName();
            row[27] = m.getShipPhone();
            row[28] = m.getShipAddress();
            rows.add(row);
        }
        return rows;
    }

    protected ArrayList<InvVoucherMaster> items = new ArrayList<>();
    /**
     * The footer sums column 5, AMOUNT, unless a subclass changes this.
     */
    protected int amountCol = AMOUNT;

}
