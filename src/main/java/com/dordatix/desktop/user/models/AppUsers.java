/*
 * Maps one APP_USERS row onto an object. @Table names the table, @Identity marks ID as the key,
 * each field names its column through @Fields, and each setter names the same column through
 * @Column. Fields that have not been set hold an empty string or zero rather than null. Getters
 * carry no annotations, so only fields and setters tie this class to column names.
 */
package com.dordatix.desktop.user.models;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;
import com.dordatix.desktop.user.tables.T__AppUsers;

/**
 * The table name here must match the table that UserLoader and User_Save name in their SQL
 * strings.
 */
@Table(tableName = "APP_USERS")
public class AppUsers implements T__AppUsers {

	/**
	 * The identity is a String here, while Users uses a long ID.
	 */
	@Identity
	@Fields(column = "ID")
	private String id = "";

	@Fields(column = "IID")
	private String iid = "";

	@Fields(column = "COMPANY_ID")
	String companyId = "";

	@Fields(column = "CONTACT_ID")
	String contactId = "";

	@Fields(column = "CONTACT_NAME")
	String contactName = "";

	@Fields(column = "PHONE_NO")
	String phoneNo = "";

	@Fields(column = "EMAIL")
	String email = "";

	@Fields(column = "ACCESS")
	String access = "";
	
	@Fields(column = "PASSWORD")
	String password = "";

	/**
	 * The two serial numbers are stored as long values and default to zero.
	 */
	@Fields(column = "CONT_SL_NO")
	long contSlNo = 0L;

	@Fields(column = "COMP_SL_NO")
	long compSlNo = 0L;

	@Fields(column = "COMPANY_NAME")
	String companyName = "";

	@Fields(column = "APP_NAME")
	String appName = "";
	
	@Fields(column = "COMPANY_ADDR")
	String companyAddr = "";
	
	@Fields(column = "COMPANY_CITY")
	String companyCity = "";

	@Fields(column = "COMPANY_PHONE")
	String companyPhone = "";

	@Fields(column = "COMPANY_EMAIL")
	String companyEmail = "";

	@Fields(column = "SOLD_BY")
	String soldBy = "";

	@Fields(column = "CONSULTANT")
	String consultant = "";

	/**
	 * These time-like columns are long values that default to zero, and this class does not
	 * convert or check them.
	 */
	@Fields(column = "VALID_TILL")
	long validTill = 0L;

	@Fields(column = "CREATE_ON")
	long createOn = 0L;

	@Fields(column = "LAST_ACTIVE")
	long lastActive = 0L;

	/**
	 * Held as an int with 0 as its default, not as a boolean.
	 */
	@Fields(column = "IS_LOGGED")
	int isLogged = 0;

	/**
	 * The field name starts with a capital letter, but its accessors are still getSystemName and
	 * setSystemName, and its column is SYSTEM_NAME.
	 */
	@Fields(column = "SYSTEM_NAME")
	String SystemName = "";

	@Fields(column = "UPDATE_ON")
	long updateOn = 0L;

	@Column(name = "ID")
	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "IID")
	public void setIid(String iid) {
		this.iid = iid;
	}

	@Column(name = "COMPANY_ID")
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	@Column(name = "CONTACT_ID")
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	@Column(name = "CONTACT_NAME")
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	@Column(name = "PHONE_NO")
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	@Column(name = "EMAIL")
	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "ACCESS")
	public void setAccess(String access) {
		this.access = access;
	}
	
	/**
	 * The password is stored exactly as given, and this class does no hashing or checking.
	 */
	@Column(name = "PASSWORD")
	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "CONT_SL_NO")
	public void setContSlNo(long contSlNo) {
		this.contSlNo = contSlNo;
	}

	@Column(name = "COMP_SL_NO")
	public void setCompSlNo(long compSlNo) {
		this.compSlNo = compSlNo;
	}

	@Column(name = "COMPANY_NAME")
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	@Column(name = "APP_NAME")
	public void setAppName(String appName) {
		this.appName = appName;
	}

	@Column(name = "COMPANY_ADDR")
	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}

	@Column(name = "COMPANY_CITY")
	public void setCompanyCity(String companyCity) {
		this.companyCity = companyCity;
	}

	@Column(name = "COMPANY_PHONE")
	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	@Column(name = "COMPANY_EMAIL")
	public void setCompanyEmail(String companyEmail) {
		this.companyEmail = companyEmail;
	}

	@Column(name = "SOLD_BY")
	public void setSoldBy(String soldBy) {
		this.soldBy = soldBy;
	}

	@Column(name = "CONSULTANT")
	public void setConsultant(String consultant) {
		this.consultant = consultant;
	}

	@Column(name = "VALID_TILL")
	public void setValidTill(long validTill) {
		this.validTill = validTill;
	}

	@Column(name = "CREATE_ON")
	public void setCreateOn(long createOn) {
		this.createOn = createOn;
	}

	@Column(name = "LAST_ACTIVE")
	public void setLastActive(long lastActive) {
		this.lastActive = lastActive;
	}

	@Column(name = "UPDATE_ON")
	public void setUpdateOn(long updateOn) {
		this.updateOn = updateOn;
	}

	/**
	 * Getters return the stored value directly, so before any setter runs they return the defaults
	 * (empty string or zero).
	 */
	public String getId() {
		return id;
	}

	public String getIid() {
		return iid;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getContactId() {
		return contactId;
	}

	public String getContactName() {
		return contactName;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getEmail() {
		return email;
	}

	public String getAccess() {
		return access;
	}
	public String getPassword() {
		return password;
	}

	public long getContSlNo() {
		return contSlNo;
	}

	public long getCompSlNo() {
		return compSlNo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getAppName() {
		return appName;
	}

	public String getCompanyAddr() {
		return companyAddr;
	}

	public String getCompanyCity() {
		return companyCity;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public String getCompanyEmail() {
		return companyEmail;
	}

	public String getSoldBy() {
		return soldBy;
	}

	public String getConsultant() {
		return consultant;
	}

	public long getValidTill() {
		return validTill;
	}

	public long getCreateOn() {
		return createOn;
	}

	public long getLastActive() {
		return lastActive;
	}

	public long getUpdateOn() {
		return updateOn;
	}

	/**
	 * Like the other numeric getters, this returns 0 until the IS_LOGGED setter has run.
	 */
	public int getIsLogged() {
		return isLogged;
	}

	public String getSystemName() {
		return SystemName;
	}

    @Column(name = "IS_LOGGED")
    public void setIsLogged(int isLogged) {
        this.isLogged = isLogged;
    }


    @Column(name = "SYSTEM_NAME")
    public void setSystemName(String SystemName) {
        this.SystemName = SystemName;
    }

	
}
