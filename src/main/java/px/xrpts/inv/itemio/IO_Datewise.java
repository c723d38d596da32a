/*
 * The voucher ledger for one item. An OPENING row comes first, then one row for each voucher that
 * moves stock, with INWARD or OUTWARD and a running balance. The opening must be set before the
 * rows are built: setItem stores the item and its heading, setOpList adds the signed moves before
 * the period to the item's opening stock, and setItemList stores the period's vouchers.
 * setTableItems then builds the rows and the total. ENTER opens the voucher of the selected row
 * using its VCH GROUP column.
 */
package px.xrpts.inv.itemio;

import java.util.ArrayList;
import java.util.Map;

import px.dordatix.db.db.inv.stock.Stock_Reconciler;
import px.dordatix.db.db.pos.vchitems.VchItemRow;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.pos.InvVoucher;
import px.xrpts.inv.InvReport;

import uiAction.table.TableKeysAction;

// The vouchers that moved one item's stock over the period, datewise, after its opening (the item's opening stock
// and the movements before the period) with a running balance; ENTER opens the voucher, M the monthly summary
public abstract class IO_Datewise extends InvReport {

    public IO_Datewise(long itemId) {
        super("INWARD & OUTWARD OF ITEM", "inv-item-io", "Search Voucher", "ID", "DATE", "PARTICULARS", "VCH NO", "VCH TYPE",
                "VCH GROUP", "STOCK ID", "RATE", "INWARD", "OUTWARD", "BALANCE");
        this.itemId = itemId;
        addKey("ENTER", "VOUCHER");
        addKey("M", "MONTHLY");
        setColumns();
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        keys.onENTER(() -> {
            if (selectedId() > 0) {
                // Column 5 is VCH GROUP, which holds the numeric voucher group that also keys
                // TYPES.
                openVoucher(selectedId(), (int) selectedLong(5));
            }
        });
        keys.onM(() -> openMonthlySummary());
    }

    @Override
    protected void reload() {
        loadData();
    }

    public abstract void loadData();

    public abstract void loadOpening();

    public abstract void openVoucher(long masterId, int vchGroup);

    public abstract void setColumns();

    public abstract void openMonthlySummary();

    public long getItemId() {
        return itemId;
    }

    public void setItemList(ArrayList<InvVoucher> list) {
        this.list = list;
    }

    /**
     * This reads the opening stock of the item stored by setItem, so setItem has to run first.
     * Otherwise the opening starts from a blank InvStock.
     */
    public void setOpList(ArrayList<InvVoucher> list) {
        opening = item.getOpeningStock();
        for (InvVoucher v : list) {
            opening += Stock_Reconciler.signed(v.getVchGroup(), v.getQuantity());
        }
    }

    public void setItem(InvStock item) {
        this.item = item;
        setHeadLine("INWARD & OUTWARD | " + item.getItemName());
    }

    public void setTableItems() {
        clearRows();
        // The OPENING row has id 0, so ENTER on it opens nothing.
        addRow(0L, "", "OPENING", "", "", 0, 0L, "", "", "", amt(opening));
        double balance = opening;
        for (InvVoucher v : list) {
            double move = Stock_Reconciler.signed(v.getVchGroup(), v.getQuantity());
            // Vouchers whose signed move is 0 are left out and do not change the balance.
            if (move == 0) {
                continue;
            }
            balance += move;
            // The list's entries are read as VchItemRow to get the party name and voucher number.
            VchItemRow r = (VchItemRow) v;
            // A move of +4 shows 4 under INWARD and -4 shows 4 under OUTWARD. A group missing from
            // TYPES leaves VCH TYPE empty.
            addRow(v.getMasterId(), date(v.getLongdate()), r.getPartyName(), r.getVchNo(), TYPES.get(v.getVchGroup()), v.getVchGroup(),
                    v.getStockId(), amt(v.getRate()), move > 0 ? amt(move) : "", move < 0 ? amt(-move) : "", amt(balance));
        }
        // The footer shows the closing balance after the last voucher.
        setTotal(balance);
    }

    public void setTotals() {
        setTableItems();
    }

    /**
     * Voucher group numbers mapped to the names shown in the VCH TYPE column.
     */
    static final Map<Integer, String> TYPES = Map.of(1, "SALE", 2, "SALE RETURN", 3, "PURCHASE", 4, "GR NOTE", 5, "PURCHASE RETURN",
            6, "DEBIT NOTE", 7, "CHALLAN", 20, "STOCK JOURNAL");

    final long itemId;
    InvStock item = new InvStock();
    double opening = 0;
    ArrayList<InvVoucher> list = new ArrayList<>();

}
