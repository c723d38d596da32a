/*
 * Fetches the oldest unsynced login, the lowest ID with IS_SYNCED of N, as a single row, so
 * callers work through the queue one entry at a time.
 */
package com.dordatix.desktop.user.db;

import com.dordatix.desktop.db2.query.DbModel;
import com.dordatix.desktop.user.models.UserLogin;

public class LoginHistory_Loader {

	public LoginHistory_Loader() {
	}

	public UserLogin load_Unsynced() {
		String Q = "SELECT * FROM USER_LOGIN WHERE IS_SYNCED = 'N' ORDER BY ID ASC FETCH FIRST 1 ROW ONLY";
		DbModel<UserLogin> db = new DbModel<>(UserLogin.class);
		db.setQuery(Q);
		return db.get();
	}

}
