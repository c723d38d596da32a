/*
 * Data model for a software user as the server returns it, combining the user's contact details
 * with details of the company it belongs to. J_SoftUser fills it through Gson, so field names
 * double as JSON keys. Each field starts at an empty string or zero until set.
 */
package app.http.crm.models;

public class FS_SoftUser {
	
	/**
	 * id and iid are separate text identifiers; neither is derived from the other here.
	 */
	String id ="";
	String iid ="";
	String companyId ="";
	String contactId ="";
	String contactName ="";
	String phoneNo ="";
	String email ="";
	String access ="";
	
	/**
	 * password is held as given, in the same text form as the other fields, and its accessors sit
	 * at the end of the class.
	 */
	String password = "";
	
	
	/**
	 * contSlNo and compSlNo are numeric serials beside the text contactId and companyId. They
	 * default to 0, and no code here ties them to those ids.
	 */
	long contSlNo = 0;
	long compSlNo = 0;
	
	
	
	/**
	 * Company details are copied onto each user record, so two users of one company each carry
	 * their own copy, which the setters change independently.
	 */
	String companyName ="";
	String appName ="";
	String companyAddr ="";
	String companyCity ="";
	String companyPhone ="";
	String companyEmail ="";
	String soldBy ="";
	String consultant ="";
	/**
	 * validTill, createOn and lastActive are longs left at 0 when the JSON omits them; no method
	 * compares them or checks expiry.
	 */
	long validTill =0;
	long createOn=0;
	long lastActive =0;
	
	
	
	
	public void setId(String id) {
		this.id = id;
	}
	public void setIid(String iid) {
		this.iid = iid;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setAccess(String access) {
		this.access = access;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}
	public void setCompanyCity(String companyCity) {
		this.companyCity = companyCity;
	}
	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}
	public void setCompanyEmail(String companyEmail) {
		this.companyEmail = companyEmail;
	}
	public void setSoldBy(String soldBy) {
		this.soldBy = soldBy;
	}
	public void setConsultant(String consultant) {
		this.consultant = consultant;
	}
	public void setValidTill(long validTill) {
		this.validTill = validTill;
	}
	public void setCreateOn(long createOn) {
		this.createOn = createOn;
	}
	public void setLastActive(long lastActive) {
		this.lastActive = lastActive;
	}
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
	
	
	public void setContSlNo(long contSlNo) {
		this.contSlNo = contSlNo;
	}
	
	public void setCompSlNo(long compSlNo) {
		this.compSlNo = compSlNo;
	}
	
	public long getContSlNo() {
		return contSlNo;
	}
	
	public long getCompSlNo() {
		return compSlNo;
	}
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}


}
