/*
 * Writes USERS rows through a new DbUpdater on each call: bulk and single saves, insert, update
 * and delete by DORDATIX_ID. Insert, update and delete report success as an affected-row count
 * above zero.
 */
package com.dordatix.desktop.user.db;

import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.user.models.Users;
import com.dordatix.desktop.user.tables.T__Users;

import java.util.ArrayList;

public class User_Save implements T__Users {

	public User_Save() {
	}
	
	/**
	 * Saves each user in list order and prints its name first; the per-user results are discarded,
	 * so the caller gets no count back.
	 */
	public void save(ArrayList<Users> list) {
		for (Users usr : list) {
			System.out.println("User Name: " + usr.getUserName());
			DbUpdater<Users> db = new DbUpdater<>();	
			db.save(usr);
		}
	}
	
	public int save(Users user) {
		DbUpdater<Users> db = new DbUpdater<>();
		return db.save(user);
	}

	public boolean insertUser(Users user) {
		DbUpdater<Users> db = new DbUpdater<Users>();
		int row = db.insert(user);
		return row > 0;
	}

	public boolean updateUser(Users user) {
		DbUpdater<Users> db = new DbUpdater<Users>();
		int row = db.update(user);
		return row > 0;
	}

	public boolean changePassword(long id, String password) {
		return success;
	}

	public boolean deleteUser(long id) {
		// Deletes by DORDATIX_ID, not by the ID identity column; since id is a long, the
		// concatenated SQL can only hold a numeric literal.
		String query = "DELETE FROM USERS WHERE DORDATIX_ID = " + id;
		DbUpdater<Users> updater = new DbUpdater<Users>().setQuery(query);
		return updater.execute() > 0;
	}

	boolean success = false;

}
