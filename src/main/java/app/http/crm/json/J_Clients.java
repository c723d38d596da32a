/*
 * Parses the JSON response in jsonResp into one client object, either the SQLite user model or
 * FS_Clients. Both methods read the same envelope. An empty object gives a default instance, a
 * positive SUCCESS maps the CONTENTS object through Gson, and any other SUCCESS value also returns
 * the default.
 */
package app.http.crm.json;

import app.http.crm.models.FS_Clients;

import com.google.gson.Gson;
import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;

import org.json.JSONObject;

public class J_Clients {

	
	public J_Clients() {

	}
	
	public J_Clients(String jsonResp) {
		super();
		this.jsonResp = jsonResp;
	}

	
	
	public SQLiteUsers getClient() {  


		
		 SQLiteUsers user =   new SQLiteUsers();  
		 
		JSONObject json = new JSONObject(jsonResp);

		if (json.keySet().isEmpty()) {
			return user;
		} 
		
		if (json.getInt("SUCCESS") > 0) {

			String cont = json.getJSONObject("CONTENTS").toString();
			Gson gson = new Gson();
			user = gson.fromJson(cont, SQLiteUsers.class);
			
			
			// A zero serial number falls back to the local id, so slNo 0 with localId 7 becomes
			// slNo 7.
			if(user.getSlNo()==0)
				user.setSlNo(user.getLocalId());
			

		}

		return user;
	}
	
	
public FS_Clients getFSClient() {  


		
		 FS_Clients user =   new FS_Clients();  
		 
		JSONObject json = new JSONObject(jsonResp);

		if (json.keySet().isEmpty()) {
			return user;
		} 
		
		if (json.getInt("SUCCESS") > 0) {

			String cont = json.getJSONObject("CONTENTS").toString();
			Gson gson = new Gson();
			user = gson.fromJson(cont, FS_Clients.class);
			
			
			if(user.getSlNo()==0)
				user.setSlNo(user.getLocalId());
			

		}

		return user;
	}

	String jsonResp;

	
}
