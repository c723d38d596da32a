package app.http.connect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answer of the CRM database server: {"SUCCESS": n, "CONTENTS": {...}}.
 * SUCCESS is the row count, or the new row id after an insert.
 */
public class JSONParser {

    String response = "";
    long success = 0;
    JSONObject content = new JSONObject();

    public JSONParser(String response) {
        this.response = response;
    }

    /**
     * If the answer is not JSON, success stays 0 and content stays an empty object. A CONTENTS
     * array is ignored, because only an object is taken.
     */
    public void parse() {
        try {
            JSONObject json = new JSONObject(response);
            success = json.optLong("SUCCESS", 0);
            JSONObject cont = json.optJSONObject("CONTENTS");
            if (cont != null) {
                content = cont;
            }
        } catch (JSONException ex) {
            System.out.println("Invalid response: " + response);
        }
    }

    /**
     * Narrowing cast: a count or id above Integer.MAX_VALUE wraps around.
     */
    public int getIntSuccess() {
        return (int) success;
    }

    public long getLongSuccess() {
        return success;
    }

    public JSONObject getContent() {
        return content;
    }
}
