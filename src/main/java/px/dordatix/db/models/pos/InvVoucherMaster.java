/*
 * Maps one INV_VOUCHER_MASTER row, the header of an inventory voucher. It holds the voucher's
 * group, number and date, the party as a ledger id and as a name and phone, a reference number and
 * date, a shipping name, phone and address, the totals, the amount received, points and the id of
 * the user who created it. Each stored field is marked @Fields with a T_InvVoucherMaster constant
 * and filled through an @Column setter, and every field except isActive has a getter.
 */
package px.dordatix.db.models.pos;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import px.dordatix.db.schema.tables.T_InvVoucherMaster;

@Table(tableName = "INV_VOUCHER_MASTER")
public class InvVoucherMaster implements T_InvVoucherMaster {

    @Identity
    @Fields(column = ID)
    long id = 0L;

    /**
     * Voucher group, an int like the vchGroup on each InvVoucher line.
     */
    @Fields(column = VCH_GROUP)
    int vchGroup = 0;

    /**
     * Voucher number kept as text; this class neither builds nor numbers it.
     */
    @Fields(column = VCH_NO)
    String vchNo = "";

    /**
     * The voucher date and refDate are plain longs, 0 until set.
     */
    @Fields(column = LONGDATE)
    long longdate = 0L;

    /**
     * The party is stored both as a ledger id and as free-text name and phone; the two are not
     * tied together here.
     */
    @Fields(column = LEDGER_ID)
    long ledgerId = 0L;

    @Fields(column = PARTY_NAME)
    String partyName = "";

    @Fields(column = PHONE_NO)
    String phoneNo = "";

    /**
     * Reference number and date, empty and 0 until set.
     */
    @Fields(column = REF_NO)
    String refNo = "";

    @Fields(column = REF_DATE)
    long refDate = 0L;

    /**
     * The shipping contact is kept on the header as three text fields, empty by default.
     */
    @Fields(column = SHIP_NAME)
    String shipName = "";

    @Fields(column = SHIP_PHONE)
    String shipPhone = "";

    @Fields(column = SHIP_ADDRESS)
    String shipAddress = "";

    /**
     * Totals are stored exactly as passed; nothing here derives netAmount from grossAmount,
     * discount and taxAmount, so the caller must compute them together.
     */
    @Fields(column = GROSS_AMOUNT)
    double grossAmount = 0;

    @Fields(column = DISCOUNT)
    double discount = 0;

    @Fields(column = TAX_AMOUNT)
    double taxAmount = 0;

    @Fields(column = NET_AMOUNT)
    double netAmount = 0;

    /**
     * Amount received, kept apart from netAmount; the class computes no balance between them.
     */
    @Fields(column = RECEIVED)
    double received = 0;

    /**
     * Points as a double, 0 by default.
     */
    @Fields(column = POINTS)
    double points = 0;

    /**
     * Id of the creating user, 0 until set.
     */
    @Fields(column = CREATE_BY)
    long createBy = 0L;

    /**
     * New vouchers start active, 'Y'; this field has only a setter and no getter.
     */
    @Fields(column = IS_ACTIVE)
    String isActive = "Y";

    public long getId() {
        return id;
    }

    @Column(name = ID)
    public void setId(long id) {
        this.id = id;
    }

    public int getVchGroup() {
        return vchGroup;
    }

    @Column(name = VCH_GROUP)
    public void setVchGroup(int vchGroup) {
        this.vchGroup = vchGroup;
    }

    public String getVchNo() {
        return vchNo;
    }

    @Column(name = VCH_NO)
    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public long getLongdate() {
        return longdate;
    }

    @Column(name = LONGDATE)
    public void setLongdate(long longdate) {
        this.longdate = longdate;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    @Column(name = LEDGER_ID)
    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    @Column(name = PARTY_NAME)
    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    @Column(name = PHONE_NO)
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Column(name = REF_NO)
    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    @Column(name = REF_DATE)
    public void setRefDate(long refDate) {
        this.refDate = refDate;
    }

    @Column(name = SHIP_NAME)
    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    @Column(name = SHIP_PHONE)
    public void setShipPhone(String shipPhone) {
        this.shipPhone = shipPhone;
    }

    @Column(name = SHIP_ADDRESS)
    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }

    @Column(name = GROSS_AMOUNT)
    public void setGrossAmount(double grossAmount) {
        this.grossAmount = grossAmount;
    }

    @Column(name = DISCOUNT)
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Column(name = TAX_AMOUNT)
    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getNetAmount() {
        return netAmount;
    }

    @Column(name = NET_AMOUNT)
    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    @Column(name = RECEIVED)
    public void setReceived(double received) {
        this.received = received;
    }

    @Column(name = POINTS)
    public void setPoints(double points) {
        this.points = points;
    }

    @Column(name = CREATE_BY)
    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    @Column(name = IS_ACTIVE)
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public long getRefDate() {
        return refDate;
    }

    public String getShipName() {
        return shipName;
    }

    public String getShipPhone() {
        return shipPhone;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public double getGrossAmount() {
        return grossAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public double getReceived() {
        return received;
    }

    public double getPoints() {
        return points;
    }

    public long getCreateBy() {
        return createBy;
    }
}
