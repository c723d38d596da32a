/*
 * Maps a server JSON envelope into one Consultants object. A positive SUCCESS deserializes
 * CONTENTS through Gson, while an empty object or any other SUCCESS value returns a fresh default
 * instance.
 */
package app.http.crm.json;

import app.http.crm.models.Consultants;

import com.google.gson.Gson;

import org.json.JSONObject;

public class J_Consultant {
	
	
	
	public J_Consultant(String json) {
		this.jStr = json;

	}

	public Consultants getConsultant() {

		Consultants user = new Consultants();

		JSONObject json = new JSONObject(jStr);

		if (json.keySet().isEmpty()) {
			return new Consultants();
		}

		if (json.getInt("SUCCESS") > 0) {

			String cont = json.getJSONObject("CONTENTS").toString();
			Gson gson = new Gson();
			user = gson.fromJson(cont, Consultants.class);

		}

		return user;
	}

	String jStr = "{}";


}
