/*
 * Serves company details to report expressions as a JasperReports scriptlet. Each getter reads
 * Application.getCompany() on every call, so a report shows whichever company is current while it
 * fills. afterPageInit resets text to empty at the start of every page; nothing in this class
 * reads text.
 */
package com.dordatix.desktop.print.scripts;

import com.dordatix.desktop.conf.Application;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class Company extends JRDefaultScriptlet {

	@Override
	public void afterPageInit() throws JRScriptletException {
		text = "";
	}

	public String getId() {
		// The numeric id is converted so that every getter here returns a String.
		return String.valueOf(Application.getCompany().getId());
	}

	public String getCompanyName() {
		return Application.getCompany().getCompanyName();
	}

	public String getTagLine() {
		return Application.getCompany().getTagLine();
	}

	public String getAddress() {
		return Application.getCompany().getAddress();
	}

	public String getPhoneNo() {
		return Application.getCompany().getPhoneNo();
	}

	public String getEmail() {
		return Application.getCompany().getEmail();
	}

	public String getCity() {
		return Application.getCompany().getCity();
	}

	public String getState() {
		return Application.getCompany().getState();
	}

	public String getZip() {
		return Application.getCompany().getZip();
	}

	/**
	 * Report expressions must use these scriptlet names, which differ in case from the company
	 * accessors, for example getGSTN and getGstn.
	 */
	public String getGSTN() {
		return Application.getCompany().getGstn();
	}

	public String getPanNo() {
		return Application.getCompany().getPanNo();
	}

	public String getTINNo() {
		return Application.getCompany().getTinNo();
	}

	public String getCST() {
		return Application.getCompany().getCstNo();
	}

	public String getLicenseNo() {
		return Application.getCompany().getLicenseNo();
	}

	public String getFssaiNo() {
		return Application.getCompany().getFssaiNo();
	}

	String text = "";

}
