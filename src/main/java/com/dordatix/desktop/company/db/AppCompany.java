/*
 * Holds one company record from APP_COMPANY, the table named in @Table. Each private field carries
 * an @Fields column name, and its setter repeats that name in @Column; the two match for every
 * field, so renaming a column means changing both. Every field starts non-null, as an empty
 * string, a zero or a flag word ("N", "NO", "Y"), and stays so until a setter passes null.
 * Company_Loader fills it from the table, Company_Save writes it back and publishes it, and
 * CompanyInfoSave copies its bank fields into COMPANY_INFO.
 */
package com.dordatix.desktop.company.db;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "APP_COMPANY")
public class AppCompany {

	@Identity
	@Fields(column = "ID")
	private String id = "";

	@Fields(column = "SL_NO")
	private long slNo = 0;

	@Fields(column = "USER_ID")
	private String userId = "";

	@Fields(column = "PLAN_ID")
	private String planId = "";

	/**
	 * This field and totalUsers are the only int fields; every other numeric field is a long.
	 */
	@Fields(column = "PIN_NO")
	private int pinNo = 0;

	@Fields(column = "APP_NAME")
	private String appName = "";

	@Fields(column = "COMPANY_NAME")
	private String companyName = "";
	@Fields(column = "TAG_LINE")
	private String tagLine = "";

	@Fields(column = "EMAIL")
	private String email = "";

	@Fields(column = "PHONE_NO")
	private String phoneNo = "";

	@Fields(column = "GSTN")
	private String gstn = "";

	@Fields(column = "PAN_NO")
	private String panNo = "";

	@Fields(column = "TIN_NO")
	private String tinNo = "";

	@Fields(column = "CST_NO")
	private String cstNo = "";

	@Fields(column = "FSSAI_NO")
	private String fssaiNo = "";

	@Fields(column = "LICENSE_NO")
	private String licenseNo = "";

	@Fields(column = "ADDRESS")
	private String address = "";

	@Fields(column = "CITY")
	private String city = "";

	@Fields(column = "STATE")
	private String state = "";

	@Fields(column = "ZIP")
	private String zip = "";

	@Fields(column = "CURRENT_FYEAR")
	private String currentFyear = "";

	@Fields(column = "SYNC_URL")
	private String syncUrl = "";

	@Fields(column = "BACKUP_URL")
	private String backUpUrl = "";

	@Fields(column = "ONLINE_ACCESS_URLS")
	private String onlineAccessUrls = "";

	/**
	 * The flag columns use different default words: this one starts as "N", IS_LICENCED as "NO"
	 * and IS_ACTIVE as "Y". Callers compare text, so each check must use that column's own word.
	 */
	@Fields(column = "ONLINE_ACCESS")
	private String onlineAccess = "N";

	@Fields(column = "REGISTRANT_NAME")
	private String registrantName = "";

	@Fields(column = "REGISTRANT_TYPE")
	private String registrantType = "";

	/**
	 * REGISTER_ON, VALID_TILL, LICENCED_DATE, LAST_BACKUP and LAST_ACTIVE are all plain longs that
	 * start at 0 until a value is set.
	 */
	@Fields(column = "REGISTER_ON")
	private long registerOn = 0;

	/**
	 * Company_Save.cutValidity writes 1 into this column for every row directly in the table, so
	 * an instance loaded earlier keeps its old value until it is read again.
	 */
	@Fields(column = "VALID_TILL")
	private long validTill = 0;

	/**
	 * Company_Save.subtractSMSBalance lowers this column by one in the table without touching any
	 * loaded instance, so the balance shown here can be out of date.
	 */
	@Fields(column = "SMS_BALANCE")
	private long smsBalance = 0;

	@Fields(column = "ACTIVATION_CODE")
	private String activationCode = "";

	/**
	 * The field name is plural, but the column it maps to is TOTAL_USAGE.
	 */
	@Fields(column = "TOTAL_USAGE")
	private long totalUsages = 0;

	@Fields(column = "TOTAL_USERS")
	private int totalUsers = 0;

	@Fields(column = "SERVER_NAME")
	private String serverName = "";

	@Fields(column = "OS")
	private String os = "";

	@Fields(column = "PARTNER_ID")
	private String partnerId = "";

	@Fields(column = "SOLD_BY")
	private String soldBy = "";

	@Fields(column = "CONSULTANT_ID")
	private String consultantId = "";

	@Fields(column = "IS_LICENCED")
	private String isLicenced = "NO";

	@Fields(column = "LICENCED_DATE")
	private long licencedDate = 0;

	@Fields(column = "LAST_BACKUP")
	private long lastBackup = 0;

	@Fields(column = "LAST_ACTIVE")
	private long lastActive = 0;

	@Fields(column = "IS_ACTIVE")
	private String isActive = "Y";

	/**
	 * CompanyInfoSave copies this value into COMPANY_INFO under the column BANK_AC_NUMBER, not
	 * BANK_AC_NO.
	 */
	@Fields(column = "BANK_AC_NO")
	private String bankAcNo = "";
	/**
	 * This and the bank fields below keep the same column names when CompanyInfoSave copies them
	 * into COMPANY_INFO.
	 */
	@Fields(column = "BANK_NAME")
	private String bankName = "";
	@Fields(column = "BANK_AC_HOLDER")
	private String bankAcHolder = "";
	@Fields(column = "BANK_BRANCH_NAME")
	private String bankBranchName = "";
	@Fields(column = "BANK_IFSC")
	private String bankIFSC = "";
	@Fields(column = "BANK_UPI_ID")
	private String bankUpiId = "";
	@Fields(column = "BANK_UPI_HOLDER")
	private String bankUpiHolder = "";

	/**
	 * Right after Company_Loader.getCurrentCompany, this returns Application.FS_COMPANY_ID,
	 * whatever ID the stored row held.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Setters assign the argument as given, with no trimming or null check, so passing null
	 * replaces the non-null default.
	 */
	@Column(name = "ID")
	public void setId(String id) {
		this.id = id;
	}

	public long getSlNo() {
		return slNo;
	}

	@Column(name = "SL_NO")
	public void setSlNo(long slNo) {
		this.slNo = slNo;
	}

	public int getPinNo() {
		return pinNo;
	}

	@Column(name = "PIN_NO")
	public void setPinNo(int pinNo) {
		this.pinNo = pinNo;
	}

	public String getCompanyName() {
		return companyName;
	}

	@Column(name = "COMPANY_NAME")
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getEmail() {
		return email;
	}

	@Column(name = "EMAIL")
	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	@Column(name = "PHONE_NO")
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getGstn() {
		return gstn;
	}

	@Column(name = "GSTN")
	public void setGstn(String gstn) {
		this.gstn = gstn;
	}

	public String getAddress() {
		return address;
	}

	@Column(name = "ADDRESS")
	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	@Column(name = "CITY")
	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	@Column(name = "STATE")
	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	@Column(name = "ZIP")
	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCurrentFyear() {
		return currentFyear;
	}

	@Column(name = "CURRENT_FYEAR")
	public void setCurrentFyear(String currentFyear) {
		this.currentFyear = currentFyear;
	}

	public String getSyncUrl() {
		return syncUrl;
	}

	@Column(name = "SYNC_URL")
	public void setSyncUrl(String syncUrl) {
		this.syncUrl = syncUrl;
	}

	public String getBackUpUrl() {
		return backUpUrl;
	}

	@Column(name = "BACKUP_URL")
	public void setBackUpUrl(String backUpUrl) {
		this.backUpUrl = backUpUrl;
	}

	public String getOnlineAccessUrls() {
		return onlineAccessUrls;
	}

	@Column(name = "ONLINE_ACCESS_URLS")
	public void setOnlineAccessUrls(String onlineAccessUrl) {
		this.onlineAccessUrls = onlineAccessUrl;
	}

	public String getRegistrantName() {
		return registrantName;
	}

	@Column(name = "REGISTRANT_NAME")
	public void setRegistrantName(String registrantName) {
		this.registrantName = registrantName;
	}

	public String getRegistrantType() {
		return registrantType;
	}

	@Column(name = "REGISTRANT_TYPE")
	public void setRegistrantType(String registrantType) {
		this.registrantType = registrantType;
	}

	public long getRegisterOn() {
		return registerOn;
	}

	@Column(name = "REGISTER_ON")
	public void setRegisterOn(long registerOn) {
		this.registerOn = registerOn;
	}

	public long getValidTill() {
		return validTill;
	}

	@Column(name = "VALID_TILL")
	public void setValidTill(long validTill) {
		this.validTill = validTill;
	}

	public String getActivationCode() {
		return activationCode;
	}

	@Column(name = "ACTIVATION_CODE")
	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	public long getTotalUsages() {
		return totalUsages;
	}

	@Column(name = "TOTAL_USAGE")
	public void setTotalUsages(long totalUsages) {
		this.totalUsages = totalUsages;
	}

	public int getTotalUsers() {
		return totalUsers;
	}

	@Column(name = "TOTAL_USERS")
	public void setTotalUsers(int totalUsers) {
		this.totalUsers = totalUsers;
	}

	public String getServerName() {
		return serverName;
	}

	@Column(name = "SERVER_NAME")
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getOs() {
		return os;
	}

	@Column(name = "OS")
	public void setOs(String os) {
		this.os = os;
	}

	/**
	 * Returns the raw flag text, "Y" by default; no conversion to boolean is done here.
	 */
	public String getIsActive() {
		return isActive;
	}

	@Column(name = "IS_ACTIVE")
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getTagLine() {
		return tagLine;
	}

	@Column(name = "TAG_LINE")
	public void setTagLine(String tagLine) {
		this.tagLine = tagLine;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getSoldBy() {
		return soldBy;
	}

	public String getConsultantId() {
		return consultantId;
	}

	/**
	 * Returns "NO" until a value is set; note the two-letter word, unlike the "N" used by
	 * ONLINE_ACCESS.
	 */
	public String getIsLicenced() {
		return isLicenced;
	}

	public long getLicencedDate() {
		return licencedDate;
	}

	@Column(name = "PARTNER_ID")
	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	@Column(name = "SOLD_BY")
	public void setSoldBy(String soldBy) {
		this.soldBy = soldBy;
	}

	@Column(name = "CONSULTANT_ID")
	public void setConsultantId(String consultantId) {
		this.consultantId = consultantId;
	}

	@Column(name = "IS_LICENCED")
	public void setIsLicenced(String isLicenced) {
		this.isLicenced = isLicenced;
	}

	@Column(name = "LICENCED_DATE")
	public void setLicencedDate(long licencedDate) {
		this.licencedDate = licencedDate;
	}

	public String getPanNo() {
		return panNo;
	}

	public String getTinNo() {
		return tinNo;
	}

	public String getCstNo() {
		return cstNo;
	}

	@Column(name = "PAN_NO")
	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	@Column(name = "TIN_NO")
	public void setTinNo(String tinNo) {
		this.tinNo = tinNo;
	}

	@Column(name = "CST_NO")
	public void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	public String getUserId() {
		return userId;
	}

	@Column(name = "USER_ID")
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAppName() {
		return appName;
	}

	@Column(name = "APP_NAME")
	public void setAppName(String appName) {
		this.appName = appName;
	}

	public long getLastBackup() {
		return lastBackup;
	}

	public long getLastActive() {
		return lastActive;
	}

	@Column(name = "LAST_BACKUP")
	public void setLastBackup(long lastBackup) {
		this.lastBackup = lastBackup;
	}

	@Column(name = "LAST_ACTIVE")
	public void setLastActive(long lastActive) {
		this.lastActive = lastActive;
	}

	public String getPlanId() {
		return planId;
	}

	@Column(name = "PLAN_ID")
	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getFssaiNo() {
		return fssaiNo;
	}

	@Column(name = "FSSAI_NO")
	public void setFssaiNo(String fssaiNo) {
		this.fssaiNo = fssaiNo;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	@Column(name = "LICENSE_NO")
	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	@Column(name = "SMS_BALANCE")
	public void setSmsBalance(long smsBalance) {
		this.smsBalance = smsBalance;
	}

	/**
	 * The value can be below zero, because subtractSMSBalance takes a balance of 0 to -1 in the
	 * table.
	 */
	public long getSmsBalance() {
		return smsBalance;
	}

	public String getBankName() {
		return bankName;
	}

	@Column(name = "BANK_NAME")
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAcHolder() {
		return bankAcHolder;
	}

	@Column(name = "BANK_AC_HOLDER")
	public void setBankAcHolder(String bankAcHolder) {
		this.bankAcHolder = bankAcHolder;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	@Column(name = "BANK_BRANCH_NAME")
	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getBankIFSC() {
		return bankIFSC;
	}

	@Column(name = "BANK_IFSC")
	public void setBankIFSC(String bankIFSC) {
		this.bankIFSC = bankIFSC;
	}

	public String getBankUpiId() {
		return bankUpiId;
	}

	@Column(name = "BANK_UPI_ID")
	public void setBankUpiId(String bankUpiId) {
		this.bankUpiId = bankUpiId;
	}

	public String getBankUpiHolder() {
		return bankUpiHolder;
	}

	@Column(name = "BANK_UPI_HOLDER")
	public void setBankUpiHolder(String bankUpiHolder) {
		this.bankUpiHolder = bankUpiHolder;
	}

	@Column(name = "BANK_AC_NO")
	public void setBankAcNo(String bankAcNo) {
		this.bankAcNo = bankAcNo;
	}

	public String getBankAcNo() {
		return bankAcNo;
	}

	@Column(name = "ONLINE_ACCESS")
	public void setOnlineAccess(String onlineAccess) {
		this.onlineAccess = onlineAccess;
	}

	public String getOnlineAccess() {
		return onlineAccess;
	}

}
