/*
 * Saves the company record and adjusts counters directly in APP_COMPANY. save empties the table
 * when it holds more than one row, saves the given record, pushes it to RxCompany's company stream
 * and reports whether any row changed. Both update methods have no WHERE clause, so they change
 * every row.
 */
package com.dordatix.desktop.company.db;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;

public class Company_Save extends AppCompany {

	public boolean save(AppCompany cm) {

		String query = "SELECT COUNT(*) AS TOTAL FROM APP_COMPANY";
		DbLoader counter = new DbLoader();
		counter.setQuery(query);
		int count = counter.getCount();
		if (count > 1) {
			new DbUpdater<>().setQuery("DELETE FROM APP_COMPANY").execute();
		}

		DbUpdater updater = new DbUpdater<>();
		int rows = updater.save(cm);
		RxCompany.get().getCompany().onNext(cm);
		return rows > 0 ? true : false;
	}

	public void subtractSMSBalance() {
		// There is no floor on this update: a balance of 0 becomes -1.
		String query = "UPDATE APP_COMPANY SET SMS_BALANCE = SMS_BALANCE -1 ";
		new DbUpdater<>().setQuery(query).execute();
	}

	public void cutValidity() {
		String QUERY_CUT_VALIDITY = "UPDATE APP_COMPANY SET VALID_TILL = 1";
		new DbUpdater<>().setQuery(QUERY_CUT_VALIDITY).execute();
	}

}
