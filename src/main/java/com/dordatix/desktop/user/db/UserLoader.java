/*
 * Reads APP_USERS rows into AppUsers objects through the db2 query helpers. DbModel fetches a
 * single row with bound parameters, DbLoader runs the count query, and DbList loads the whole
 * table. Every method builds a fresh helper, so no state is kept between calls.
 */
package com.dordatix.desktop.user.db;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbModel;
import com.dordatix.desktop.user.models.AppUsers;

import java.util.ArrayList;

public class UserLoader {
	
	public AppUsers getForSignin(String phoneOrEmail){
		
		// The same input is bound to both placeholders, so a row matches when either its EMAIL or
		// its PHONE_NO equals it.
		String Q  = "SELECT * FROM APP_USERS WHERE EMAIL = ? OR PHONE_NO = ? ";
		DbModel<AppUsers> model = new DbModel<>(AppUsers.class);		
		
		model.setQuery(Q)
		.bindParam(1, phoneOrEmail)
		.bindParam(2, phoneOrEmail);
		
		return  model.get();
		
	}
	
	public AppUsers getById(String id) {
		
		// This lookup uses the CONTACT_ID column, not the ID identity column.
		String Q = "SELECT * FROM APP_USERS WHERE CONTACT_ID = ? ";
		DbModel<AppUsers> model = new DbModel<>(AppUsers.class);
		
		model.setQuery(Q)
		.bindParam(id);
		
		return model.get();
		
	}
	
	public int getUserCount() {
		
		// The count is aliased as TOTAL so that DbLoader.getCount can read a single named column.
		String Q = "SELECT COUNT(*) AS TOTAL FROM APP_USERS";
		DbLoader loader = new DbLoader();		
		return loader.setQuery(Q).getCount();
	}
	
	public ArrayList<AppUsers> getList(){
		
		String Q  = "SELECT * FROM APP_USERS";
		
		DbList<AppUsers> model = new DbList<AppUsers>(AppUsers.class);		
		model.setQuery(Q);	
		return model.getAll();
		
	}
	

}
