/*
 * Static pass-through to Application: setCompany stores the model there and getCompany returns it.
 */
package com.dordatix.desktop.company.db;

import com.dordatix.desktop.conf.Application;

public class CompanyData {

	public static void setCompany(AppCompany model) {
		Application.setCompany(model);
	}

	public static AppCompany getCompany() {
		return Application.getCompany();
	}

}
