/*
 * Holds one invoice row: each setter is tagged with @Column naming the result column it receives,
 * and getters return stored values unchanged except the company name.
 */
package app.http.crm.req;

import com.dordatix.desktop.db2.schema.Column;

public class Mdl_Invoice {

    /**
     * Numeric fields default to 0 and text fields to empty strings, so an unset column still reads
     * as a usable value.
     */
    private long id = 0;
    private long companyId = 0;
    private String vchType = "";
    private String particulars = "";
    /**
     * INV_DATE, DATE_FROM, DATE_TO and PAYMENT_DATE are held as long, while INST_DATE is a String.
     */
    private long invDate = 0;
    private double invCharge = 0;
    private int month = 0;
    private long dateFrom = 0;
    private long dateTo = 0;
    private double invAmount = 0;
    private double discountPercentage = 0;
    private double discountAmount = 0;
    private double payableAmount = 0;
    /**
     * Unlike the other text fields this starts at N, so getIsPaid returns N until a value is set.
     */
    private String isPaid = "N";
    private long paymentDate = 0;
    private String paymentMode = "";
    private String instNo = "";
    private String instDate = "";
    /**
     * Starts empty, not N or Y, so an unset IS_ACTIVE reads as an empty string.
     */
    private String isActive = "";

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "COMPANY_ID")
    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    @Column(name = "VCH_TYPE")
    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    @Column(name = "PARTICULARS")
    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    @Column(name = "INV_DATE")
    public void setInvDate(long invDate) {
        this.invDate = invDate;
    }

    @Column(name = "INV_CHARGE")
    public void setInvCharge(double invCharge) {
        this.invCharge = invCharge;
    }

    /**
     * The only int field; stored as given with no range check.
     */
    @Column(name = "MONTH")
    public void setMonth(int month) {
        this.month = month;
    }

    @Column(name = "DATE_FROM")
    public void setDateFrom(long dateFrom) {
        this.dateFrom = dateFrom;
    }

    @Column(name = "DATE_TO")
    public void setDateTo(long dateTo) {
        this.dateTo = dateTo;
    }

    @Column(name = "INV_AMOUNT")
    public void setInvAmount(double invAmount) {
        this.invAmount = invAmount;
    }

    /**
     * Discount percentage and amount are stored separately; nothing here derives one from the
     * other or computes the payable amount.
     */
    @Column(name = "DISCOUNT_PERCENTAGE")
    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    @Column(name = "DISCOUNT_AMOUNT")
    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    @Column(name = "PAYABLE_AMOUNT")
    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    @Column(name = "IS_PAID")
    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    @Column(name = "PAYMENT_DATE")
    public void setPaymentDate(long paymentDate) {
        this.paymentDate = paymentDate;
    }

    @Column(name = "PAYMENT_MODE")
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    @Column(name = "INST_NO")
    public void setInstNo(String instNo) {
        this.instNo = instNo;
    }

    @Column(name = "INST_DATE")
    public void setInstDate(String instDate) {
        this.instDate = instDate;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Getters apply no formatting or defaults beyond the field initialisers.
     */
    public long getId() {
        return id;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getVchType() {
        return vchType;
    }

    public String getParticulars() {
        return particulars;
    }

    public long getInvDate() {
        return invDate;
    }

    public double getInvCharge() {
        return invCharge;
    }

    public int getMonth() {
        return month;
    }

    public long getDateFrom() {
        return dateFrom;
    }

    public long getDateTo() {
        return dateTo;
    }

    public double getInvAmount() {
        return invAmount;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public long getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getInstNo() {
        return instNo;
    }

    public String getInstDate() {
        return instDate;
    }

    public String getIsActive() {
        return isActive;
    }

    /**
     * Comes from a COMPANY_NAME column in the same row, next to the invoice columns.
     */
    private String companyName = "";

    @Column(name = "COMPANY_NAME")
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Upper-cases on every read while the stored value stays as set, so a stored acme returns
     * ACME; a null set here makes this call throw.
     */
    public String getCompanyName() {
        return this.companyName.toUpperCase();
    }

}
