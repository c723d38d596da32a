/*
 * Turns a server JSON envelope into a list of invoices, mapping each object of the CONTENTS array
 * through Gson in array order.
 */
package app.http.crm.json;

import app.http.crm.models.CRM_Invoice;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class J_Invoice {

	public J_Invoice(String json) {
		this.jStr = json;

	}

	public ArrayList<CRM_Invoice> getInvoices() {

		ArrayList<CRM_Invoice> list = new ArrayList<CRM_Invoice>();

		JSONObject json = new JSONObject(jStr);

		// An empty object, like a SUCCESS of zero or below, returns the list empty rather than
		// null.
		if (json.keySet().isEmpty()) {
			return list;
		}

		if (json.getInt("SUCCESS") > 0) {

			JSONArray cont = json.getJSONArray("CONTENTS");

			for (int i = 0; i < cont.length(); i++) {

				String str = cont.getJSONObject(i).toString();
				Gson gson = new Gson();

				CRM_Invoice comp = gson.fromJson(str, CRM_Invoice.class);

				list.add(comp);

			}

		}

		return list;
	}

	String jStr = "{}";

}
