/*
 * Plain data model for one invoice record, filled by Gson from the server's CONTENTS array and
 * read through its getters. It stores identifiers, voucher details, dates as long values, amounts
 * as doubles and payment details, and it has no logic of its own.
 */
package app.http.crm.models;

public class CRM_Invoice {

	/**
	 * Every field has a starting value. Gson creates instances through the implicit no-argument
	 * constructor, so keys absent from the JSON keep these defaults rather than becoming null.
	 */
	private String id = "";
	private String companyId = "";
	private String companyName = "";
	/**
	 * Gson maps JSON keys to field names exactly, so the server must send fYear, vchNo and the
	 * rest with this spelling and case.
	 */
	private String fYear = "";
	private String vchType = "";
	private String vchNo = "";
	private String particulars = "";
	/**
	 * Dates and period bounds are longs that stay 0 until set, while instDate is kept as text;
	 * nothing here converts between the two forms.
	 */
	private long invDate = 0;
	private double invCharge = 0;
	private double invAmount = 0;
	private int month = 0;
	private long dateFrom = 0;
	private long dateTo = 0;
	/**
	 * Discount, tax, gross and payable amounts are stored as given; no method derives one from
	 * another or checks that they agree.
	 */
	private double discP = 0.00;
	private double discA = 0.00;
	private double taxA = 0.00;
	private double payableA = 0.00;
	/**
	 * isPaid starts as "N"; only the setter or the parsed JSON change it, and no value is checked.
	 */
	private String isPaid = "N";
	private long paymentDate = 0;
	private String rcvOn = "";
	private String rcvBy = "";
	private String instNo = "";
	private String instDate = "";
	private long updateOn = 0;
	private String isActive = "";
	private double grossA = 0.00;

	public String getId() {
		return id;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	/**
	 * The accessors keep the field's lowercase f, giving getfYear and setfYear.
	 */
	public String getfYear() {
		return fYear;
	}

	public String getVchType() {
		return vchType;
	}

	public String getVchNo() {
		return vchNo;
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

	public double getInvAmount() {
		return invAmount;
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

	public double getDiscP() {
		return discP;
	}

	public double getDiscA() {
		return discA;
	}

	public double getTaxA() {
		return taxA;
	}

	public double getGrossA() {
		return grossA;
	}

	public double getPayableA() {
		return payableA;
	}

	public String getIsPaid() {
		return isPaid;
	}

	public long getPaymentDate() {
		return paymentDate;
	}

	public String getRcvOn() {
		return rcvOn;
	}

	public String getRcvBy() {
		return rcvBy;
	}

	public String getInstNo() {
		return instNo;
	}

	public String getInstDate() {
		return instDate;
	}

	public long getUpdateOn() {
		return updateOn;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setfYear(String fYear) {
		this.fYear = fYear;
	}

	public void setVchType(String vchType) {
		this.vchType = vchType;
	}

	public void setVchNo(String vchNo) {
		this.vchNo = vchNo;
	}

	public void setParticulars(String particulars) {
		this.particulars = particulars;
	}

	public void setInvDate(long invDate) {
		this.invDate = invDate;
	}

	public void setInvCharge(double invCharge) {
		this.invCharge = invCharge;
	}

	public void setInvAmount(double invAmount) {
		this.invAmount = invAmount;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setDateFrom(long dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateTo(long dateTo) {
		this.dateTo = dateTo;
	}

	public void setDiscP(double discP) {
		this.discP = discP;
	}

	public void setDiscA(double discA) {
		this.discA = discA;
	}

	public void setTaxA(double taxA) {
		this.taxA = taxA;
	}

	public void setGrossA(double grossA) {
		this.grossA = grossA;
	}

	public void setPayableA(double payableA) {
		this.payableA = payableA;
	}

	public void setIsPaid(String isPaid) {
		this.isPaid = isPaid;
	}

	public void setPaymentDate(long paymentDate) {
		this.paymentDate = paymentDate;
	}

	public void setRcvOn(String rcvOn) {
		this.rcvOn = rcvOn;
	}

	public void setRcvBy(String rcvBy) {
		this.rcvBy = rcvBy;
	}

	public void setInstNo(String instNo) {
		this.instNo = instNo;
	}

	public void setInstDate(String instDate) {
		this.instDate = instDate;
	}

	public void setUpdateOn(long updateOn) {
		this.updateOn = updateOn;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}
