/*
 * Records logins in USER_LOGIN and deletes them once they are synced. insert builds the record on
 * a background thread and marks it unsynced, which lets the loader pick it up. dataSyncedToServer
 * deletes the row by ID.
 */
package com.dordatix.desktop.user.db;

import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.user.models.UserLogin;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LoginHistory_Save {

	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
	PreparedStatement stmt = null;
	PreparedStatement stmt2 = null;

	public LoginHistory_Save() {
	}

	public void insert() {
		Runnable r = () -> {
			UserLogin userLogin = new UserLogin();
			userLogin.setId(AutoIncrement.get().getId());
			userLogin.setIsSynced("N");
			int row = new DbUpdater<UserLogin>().insert(userLogin);
			if (row > 0)
				System.out.println("Log history saved...");
		};
		// insert returns at once, and the row is written about two seconds later; LOGIN_FROM and
		// LOGIN_TO take the time at which the task builds the UserLogin, not the time of the call.
		Executors.newSingleThreadScheduledExecutor().schedule(r, 2, TimeUnit.SECONDS);
	}

	public boolean dataSyncedToServer(long id) {

		String delete = "DELETE FROM USER_LOGIN WHERE ID = "+id;

		DbUpdater<UserLogin> updater = new DbUpdater<UserLogin>().setQuery(delete);

		updater.execute();

		// Returns true whether or not a row matched, so callers cannot tell a missing ID from a
		// deleted one.
		return true;

	}
}
