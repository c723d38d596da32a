/*
 * Maps one INV_VOUCHER_ITEM row, a voucher line that names an item and a stock row with a
 * quantity, rate, discount, tax rate and amount. Besides masterId it stores vchGroup, longdate and
 * ledgerId, the same fields that InvVoucherMaster holds, each tied to a T_InvVoucherItem constant
 * through @Fields and @Column.
 */
package px.dordatix.db.models.pos;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import px.dordatix.db.schema.tables.T_InvVoucherItem;

@Table(tableName = "INV_VOUCHER_ITEM")
public class InvVoucher implements T_InvVoucherItem {

    @Identity
    @Fields(column = ID)
    long id = 0L;

    /**
     * Master id stored under MASTER_ID, 0 until set.
     */
    @Fields(column = MASTER_ID)
    long masterId = 0L;

    /**
     * Voucher group as an int, the same type as InvVoucherMaster.vchGroup.
     */
    @Fields(column = VCH_GROUP)
    int vchGroup = 0;

    /**
     * Voucher date as a plain long, 0 until set.
     */
    @Fields(column = LONGDATE)
    long longdate = 0L;

    @Fields(column = LEDGER_ID)
    long ledgerId = 0L;

    /**
     * The item id and the stock row id are stored apart; InvStock keeps the same pairing in its
     * invId and id fields.
     */
    @Fields(column = INV_ID)
    long invId = 0L;

    @Fields(column = STOCK_ID)
    long stockId = 0L;

    /**
     * Quantity, rate, discount, tax rate and amount are stored as given; nothing in this class
     * computes amount from the others, so callers must keep them consistent.
     */
    @Fields(column = QUANTITY)
    double quantity = 0;

    @Fields(column = RATE)
    double rate = 0;

    @Fields(column = DISCOUNT)
    double discount = 0;

    @Fields(column = TAX_RATE)
    double taxRate = 0;

    @Fields(column = AMOUNT)
    double amount = 0;

    /**
     * New lines start active, 'Y'.
     */
    @Fields(column = IS_ACTIVE)
    String isActive = "Y";

    @Column(name = ID)
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = MASTER_ID)
    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    @Column(name = VCH_GROUP)
    public void setVchGroup(int vchGroup) {
        this.vchGroup = vchGroup;
    }

    @Column(name = LONGDATE)
    public void setLongdate(long longdate) {
        this.longdate = longdate;
    }

    @Column(name = LEDGER_ID)
    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    @Column(name = INV_ID)
    public void setInvId(long invId) {
        this.invId = invId;
    }

    public long getStockId() {
        return stockId;
    }

    @Column(name = STOCK_ID)
    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    @Column(name = QUANTITY)
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    @Column(name = RATE)
    public void setRate(double rate) {
        this.rate = rate;
    }

    @Column(name = DISCOUNT)
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Column(name = TAX_RATE)
    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    @Column(name = AMOUNT)
    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Column(name = IS_ACTIVE)
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public long getId() {
        return id;
    }

    public long getMasterId() {
        return masterId;
    }

    public int getVchGroup() {
        return vchGroup;
    }

    public long getLongdate() {
        return longdate;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public long getInvId() {
        return invId;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getRate() {
        return rate;
    }

    public double getDiscount() {
        return discount;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getAmount() {
        return amount;
    }
}
