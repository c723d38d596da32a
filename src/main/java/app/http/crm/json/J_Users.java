/*
 * Builds user models from JSON. getUser maps one given JSONObject field by field into Users, while
 * getAppUser and getUsers parse the envelope in jStr with Gson. The no-argument constructor leaves
 * jStr at "{}", which suits getUser since it never reads jStr.
 */
package app.http.crm.json;

import com.google.gson.Gson;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.models.Users;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class J_Users {

	public J_Users(String json) {
		this.jStr = json;

	}

	public J_Users() {
	}

	// one CONTACTS row of the CRM database as a Users (as 004_com's copy read it)
	public Users getUser(JSONObject json) {
		Users user = new Users();
		// A missing ID defaults to 1, and the same value fills both the id and the second id
		// setter.
		long id = json.has("ID") ? json.getLong("ID") : 1;
		user.setId(id);
		user.setDordatixId(id);
		// Each absent text key becomes an empty string rather than throwing.
		user.setName(json.has("NAME") ? json.getString("NAME") : "");
		user.setPhoneNo(json.has("PHONE_NO") ? json.getString("PHONE_NO") : "");
		user.setEmail(json.has("EMAIL") ? json.getString("EMAIL") : "");
		user.setPassword(json.has("PASSWORD") ? json.getString("PASSWORD") : "");
		return user;
	}

	public AppUsers getAppUser() {

		AppUsers user = new AppUsers();

		JSONObject json = new JSONObject(jStr);

		if (json.keySet().isEmpty()) {
			return new AppUsers();
		}

		if (json.getInt("SUCCESS") > 0) {

			String cont = json.getJSONObject("CONTENTS").toString();
			Gson gson = new Gson();
			user = gson.fromJson(cont, AppUsers.class);

		}

		return user;
	}

	public ArrayList<AppUsers> getUsers() {

		ArrayList<AppUsers> list = new ArrayList<AppUsers>();

		JSONObject json = new JSONObject(jStr);

		// An empty object or a non-positive SUCCESS returns an empty list.
		if (json.keySet().isEmpty()) {
			return list;
		}

		if (json.getInt("SUCCESS") > 0) {

			JSONArray cont = json.getJSONArray("CONTENTS");

			for (int i = 0; i < cont.length(); i++) {

				String str = cont.getJSONObject(i).toString();
				Gson gson = new Gson();

				AppUsers user = gson.fromJson(str, AppUsers.class);

				list.add(user);

			}

		}

		return list;
	}

	String jStr = "{}";

}
