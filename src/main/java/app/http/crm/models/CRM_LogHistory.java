/*
 * Holds one login record with plain getters and setters. It carries the company and client
 * identifiers, the client and system names, the login time and the application version.
 */
package app.http.crm.models;

import com.dordatix.desktop.conf.Application;

public class CRM_LogHistory {
	
	
	
	String companyId = "";
	String companyName = "";
	/**
	 * Two client identifiers sit side by side, a numeric clientId and a text fsClientId, each with
	 * its own default.
	 */
	long clientId = 0;
	String fsClientId = "";
	String clientName = "";
	String systemName = "";
	long logInAt = 0;
	/**
	 * appVersion is copied from Application.APP_VERSION when the object is built; setAppVersion
	 * replaces it for this record only.
	 */
	int appVersion = Application.APP_VERSION;

	
	
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setClientId(long clientId) {
		this.clientId = clientId;
	}

	public void setFsClientId(String fsClientId) {
		this.fsClientId = fsClientId;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setLogInAt(long logInAt) {
		this.logInAt = logInAt;
	}

	

	public String getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public long getClientId() {
		return clientId;
	}

	public String getFsClientId() {
		return fsClientId;
	}

	public String getClientName() {
		return clientName;
	}

	public String getSystemName() {
		return systemName;
	}

	public long getLogInAt() {
		return logInAt;
	}
	
	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}
	
	public int getAppVersion() {
		return appVersion;
	}

}
