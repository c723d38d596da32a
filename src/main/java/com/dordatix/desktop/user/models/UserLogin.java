/*
 * Maps one USER_LOGIN row describing a session: the user, the machine, the start and end times,
 * and whether the session has been logged and synced. Every default is captured when an instance
 * is built. Both times therefore start equal, IS_LOGGED and IS_SYNCED start as N, and the user
 * name is copied from Application.USERNAME at that moment.
 */
package com.dordatix.desktop.user.models;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;
import com.dordatix.desktop.user.tables.T__UserLogin;

import java.net.InetAddress;
import java.net.UnknownHostException;

@Table(tableName = "USER_LOGIN")
public class UserLogin implements T__UserLogin {

	@Identity
	@Fields(column = "ID")
	private long id = 0;
	
	@Fields(column = "USERNAME")
	private String userName = Application.USERNAME;
	
	@Fields(column = "SYSTEM_NAME")
	private String systemName = "";
	
	@Fields(column = "LOGIN_FROM")
	private long loginFrom = System.currentTimeMillis();
	
	@Fields(column = "LOGIN_TO")
	private long loginTo = System.currentTimeMillis();
	
	@Fields(column = "IS_LOGGED")
	private String isLogged = "N";
	
	@Fields(column = "IS_SYNCED")
	private String isSynced = "N";

	public UserLogin() {
	}

	public long getId() {
		return id;
	}
	
	@Column(name = "ID")
	public void setId(long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}
	
	@Column(name = "USERNAME")
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSystemName() {
		// Any value given to setSystemName is overwritten: each call stores and returns the
		// upper-cased host name, a slash and the upper-cased OS name, such as HOST1/LINUX. If the
		// host cannot be resolved, the result stays Unknown.
		systemName = "Unknown";
		String osName = System.getProperty("os.name").trim().toUpperCase();
		try {
			systemName = InetAddress.getLocalHost().getHostName().toUpperCase().trim() + "/" + osName;
		} catch (UnknownHostException ex) {
			System.out.println("System Name not found");
		}
		return systemName;
	}
	
	@Column(name = "SYSTEM_NAME")
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public long getLoginFrom() {
		return loginFrom;
	}
	
	@Column(name = "LOGIN_FROM")
	public void setLoginFrom(long loginFrom) {
		this.loginFrom = loginFrom;
	}

	public long getLoginTo() {
		return loginTo;
	}
	
	@Column(name = "LOGIN_TO")
	public void setLoginTo(long loginTo) {
		this.loginTo = loginTo;
	}

	public String getIsLogged() {
		return isLogged;
	}
	
	@Column(name = "IS_LOGGED")
	public void setIsLogged(String isLogged) {
		this.isLogged = isLogged;
	}

	public String getIsSynced() {
		return isSynced;
	}
	
	@Column(name = "IS_SYNCED")
	public void setIsSynced(String isSynced) {
		this.isSynced = isSynced;
	}

}
