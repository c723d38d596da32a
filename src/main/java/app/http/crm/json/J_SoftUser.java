/*
 * Parses the server JSON envelopes in jStr into soft-user models: one FS_SoftUser, a list of
 * FS_SoftUser, or a list of AppUsers. All three return defaults when the object is empty or
 * SUCCESS is not positive.
 */
package app.http.crm.json;

import app.http.crm.models.FS_SoftUser;

import com.google.gson.Gson;
import com.dordatix.desktop.user.models.AppUsers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class J_SoftUser {

	public J_SoftUser(String json) {
		this.jStr = json;

	}

	public FS_SoftUser getCompany() {

		FS_SoftUser user = new FS_SoftUser();

		JSONObject json = new JSONObject(jStr);

		if (json.keySet().isEmpty()) {
			return new FS_SoftUser();
		}

		if (json.getInt("SUCCESS") > 0) {

			// CONTENTS is fetched with getString, so here it is JSON text stored as a string
			// value, which Gson then parses.
			String cont = json.getString("CONTENTS");
			Gson gson = new Gson();
			user = gson.fromJson(cont, FS_SoftUser.class);

		}

		return user;
	}

	public ArrayList<FS_SoftUser> getCompanie() {

		ArrayList<FS_SoftUser> list = new ArrayList<FS_SoftUser>();

		JSONObject json = new JSONObject(jStr);

		if (json.keySet().isEmpty()) {
			return list;
		}

		if (json.getInt("SUCCESS") > 0) {

			JSONArray cont = json.getJSONArray("CONTENTS");

			for (int i = 0; i < cont.length(); i++) {

				// Array items are likewise read as strings holding JSON text, unlike getCompanies
				// below, which reads them as objects.
				String str = cont.getString(i);
				Gson gson = new Gson();

				FS_SoftUser comp = gson.fromJson(str, FS_SoftUser.class);

				list.add(comp);

			}

		}

		return list;
	}
	
	/**
	 * Despite the name, this returns AppUsers built from CONTENTS objects.
	 */
	public ArrayList<AppUsers> getCompanies(){
		
ArrayList<AppUsers> list = new ArrayList<AppUsers>();

		JSONObject json = new JSONObject(jStr);

		if (json.keySet().isEmpty()) {
			return list;
		}

		if (json.getInt("SUCCESS") > 0) {

			JSONArray cont = json.getJSONArray("CONTENTS");

			for (int i = 0; i < cont.length(); i++) {

				String str = cont.getJSONObject(i).toString();
				Gson gson = new Gson();

				AppUsers usr = gson.fromJson(str, AppUsers.class);

				list.add(usr);

			}

		}

		return list;	
		
		
	}

	String jStr = "{}";

}
