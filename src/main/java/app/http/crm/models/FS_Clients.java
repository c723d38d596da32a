/*
 * Plain holder of a client's fields: id is the document-store key as text, while slNo, localId and
 * the two times are numbers. localId has only a getter, and createOn and updateOn have only
 * setters, so from outside this package each is reachable in one direction only.
 */
package app.http.crm.models;

/**
 * Person account of the CRM document store (collection CRM_CLIENTS).
 */
public class FS_Clients {

	String id = "";
	long slNo = 0;
	long localId = 0;
	String name = "";
	String phoneNo = "";
	String email = "";
	String password = "";
	long createOn = 0;
	long updateOn = 0;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public long getSlNo() {
		return slNo;
	}
	public void setSlNo(long slNo) {
		this.slNo = slNo;
	}
	public long getLocalId() {
		return localId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setCreateOn(long createOn) {
		this.createOn = createOn;
	}
	public void setUpdateOn(long updateOn) {
		this.updateOn = updateOn;
	}
}
