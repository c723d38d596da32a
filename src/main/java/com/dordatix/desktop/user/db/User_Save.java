/*
 * Writes AppUsers rows to APP_USERS through DbUpdater, creating a new updater for each operation.
 * The insert, update and delete methods turn the returned row count into a boolean, with success
 * meaning more than zero rows.
 */
package com.dordatix.desktop.user.db;

import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.tables.T__Users;

import java.util.ArrayList;

public class User_Save implements T__Users {
	
	boolean success = false;
	
	public void save(ArrayList<AppUsers>usrList){
		
		// Each user in the list is saved with its own updater, and the count each save returns is
		// not collected.
		for(AppUsers usr : usrList) {
			new DbUpdater<AppUsers>().save(usr);	
		}
	}
	
	
	public int save(AppUsers user) {
		return new DbUpdater<AppUsers>().save(user);	
	}
	
	
	public boolean insertUser(AppUsers user) {
		
		int rows = new DbUpdater<AppUsers>().insert(user);
		return (rows > 0) ? true : false;
	}
	
	public boolean updateUser(AppUsers user) {		
		
		int rows = new DbUpdater<AppUsers>().update(user);	
		return (rows > 0)? true : false;
	}
	
	
	public boolean changePassword(long id, String password) {
		return this.success;
	}
	
	
	
	public void updateLoggedIn(long userid) {
		
		
	}
	
	public boolean deleteUser(String id) {		
		// Deletes by the ID identity column, whereas UserLoader.getById matches CONTACT_ID.
		String query = "DELETE FROM APP_USERS WHERE ID = ?";
		DbUpdater updater = new DbUpdater<AppUsers>().setQuery(query).bindParam(id);	
		return updater.execute() > 0;		
	}
	
	public boolean deleteAll() {
		
		String query = "DELETE FROM APP_USERS";
		DbUpdater updater = new DbUpdater<AppUsers>().setQuery(query);
	
		// Returns false when the table was already empty, because zero rows were deleted.
		return updater.execute() > 0;		
	}
	

	


}
