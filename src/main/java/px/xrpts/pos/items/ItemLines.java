/*
 * Renders voucher item lines as ten columns, with the voucher id in column 0. Subclasses supply
 * the lines through setItems. Lines that are VchItemRow provide the voucher number, party and item
 * name; any other InvVoucher takes these from an empty VchItemRow. After each fill the footer
 * shows the quantity sum and the amount sum.
 */
package px.xrpts.pos.items;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;

import px.dordatix.db.db.pos.vchitems.VchItemRow;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.RptFrame;

// Voucher item lines (of a party or of an item): column 0 holds the line's voucher id
public abstract class ItemLines extends RptFrame {

    /**
     * These match the positions of the QNTY and AMOUNT columns built in columns().
     */
    public static final int QNTY = 5, AMOUNT = 9;

    public void setItems(ArrayList<InvVoucher> lines) {
        // Null becomes an empty list, so rows() yields no rows.
        this.lines = lines == null ? new ArrayList<>() : lines;
    }

    public void setTotal() {
        // The two sums are joined with " | ".
        setValueText(qty(columnSum(QNTY)) + " | " + amt(columnSum(AMOUNT)));
    }

    @Override
    protected void onFilled() {
        setTotal();
    }

    // Voucher id of the selected line
    public long getMasterId() {
        return selectedLong(0);
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        idCol(cols);
        col(cols, "DATE", 90, 100, 110);
        col(cols, "VCH NO", 80, 100, 120);
        col(cols, "PARTY", 150, -1, -1);
        col(cols, "ITEM NAME", 180, -1, -1);
        col(cols, "QNTY", 80, 100, 120);
        col(cols, "RATE", 90, 100, 120);
        col(cols, "DISCOUNT", 80, 100, 120);
        // The tax rate is formatted with amt, the same as money columns.
        col(cols, "TAX %", 60, 70, 80);
        col(cols, "AMOUNT", 100, 120, 140);
        return cols;
    }

    @Override
    protected ArrayList<Object[]> rows() {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (InvVoucher v : lines) {
            VchItemRow r = v instanceof VchItemRow ? (VchItemRow) v : new VchItemRow();
            rows.add(new Object[]{v.getMasterId(), date(v.getLongdate()), r.getVchNo(), r.getPartyName(), r.getItemName(),
                qty(v.getQuantity()), amt(v.getRate()), amt(v.getDiscount()), amt(v.getTaxRate()), amt(v.getAmount())});
        }
        return rows;
    }

    protected ArrayList<InvVoucher> lines = new ArrayList<>();

}
