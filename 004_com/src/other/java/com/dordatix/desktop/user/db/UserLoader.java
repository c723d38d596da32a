/*
 * Reads user rows from the USERS table: a single-row lookup by sign-in identifier or by
 * DORDATIX_ID, a row count and the full list. Each method builds its own query object, so no state
 * is kept between calls.
 */
package com.dordatix.desktop.user.db;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbModel;
import com.dordatix.desktop.user.models.Users;

import java.util.ArrayList;

public class UserLoader {

	public UserLoader() {
	}

	public Users getForSignin(String phoneOrEmail) {
		String Q = "SELECT * FROM USERS WHERE EMAIL = ? OR PHONE_NO = ? ";
		DbModel<Users> model = new DbModel<Users>(Users.class);
		// The same input is bound to both placeholders, so one string matches a row whose EMAIL or
		// PHONE_NO equals it.
		model.setQuery(Q).bindParam(1, phoneOrEmail).bindParam(2, phoneOrEmail);
		return model.get();
	}

	public Users getById(long dordatixId) {
		String Q = "SELECT * FROM USERS WHERE DORDATIX_ID = ? ";
		DbModel<Users> model = new DbModel<Users>(Users.class);
		model.setQuery(Q).bindParam(dordatixId);
		return model.get();
	}

	public int getUserCount() {
		String Q = "SELECT COUNT(*) AS TOTAL FROM USERS";
		DbLoader loader = new DbLoader();
		// getCount reads the single COUNT(*) value, aliased TOTAL, from the one-row result.
		int count = loader.setQuery(Q).getCount();
		return count;
	}

	public ArrayList<Users> getList() {
		String Q = "SELECT * FROM USERS";
		DbList<Users> model = new DbList<Users>(Users.class);
		model.setQuery(Q);
		return model.getAll();
	}

}
