/*
 * Reads the server JSON envelope in jStr into company models: one company from a CONTENTS object,
 * or a list from a CONTENTS array. An empty object or a SUCCESS of zero or below yields a default
 * company or an empty list. Gson maps each element.
 */
package app.http.crm.json;

import com.google.gson.Gson;
import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class J_Company {

	public J_Company(String json) {
		this.jStr = json;

	}

	public AppCompany getCompany() {

		AppCompany company = new AppCompany();

		JSONObject json = new JSONObject(jStr);

		if (json.keySet().isEmpty()) {
			return new AppCompany();
		}

		if (json.getInt("SUCCESS") > 0) {

			String cont = json.getJSONObject("CONTENTS").toString();
			Gson gson = new Gson();
			company = gson.fromJson(cont, AppCompany.class);

			// Only the single-company path replaces the parsed id with a non-empty
			// Application.FS_COMPANY_ID; list entries keep the ids the server sent.
			if (!Application.FS_COMPANY_ID.isEmpty()) {
				company.setId(Application.FS_COMPANY_ID);
			}
		}

		return company;
	}

	public ArrayList<AppCompany> getCompanies() {

		ArrayList<AppCompany> list = new ArrayList<AppCompany>();

		JSONObject json = new JSONObject(jStr);

		if (json.keySet().isEmpty()) {
			return list;
		}

		if (json.getInt("SUCCESS") > 0) {

			JSONArray cont = json.getJSONArray("CONTENTS");

			for (int i = 0; i < cont.length(); i++) {

				String str = cont.getJSONObject(i).toString();
				Gson gson = new Gson();

				AppCompany comp = gson.fromJson(str, AppCompany.class);

				list.add(comp);

			}

		}

		return list;
	}

	String jStr = "{}";

}
