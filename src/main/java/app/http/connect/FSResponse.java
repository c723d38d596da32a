package app.http.connect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a write to the CRM document store:
 * {"SUCCESS": rows written, "CONTENTS": {"id": id of the document written}}.
 */
public class FSResponse {

    String response = "";
    int success = 0;
    String fsId = "";

    public FSResponse(String response) {
        this.response = response;
    }

    /**
     * If the text is not JSON or CONTENTS is missing, success stays 0 and the id stays empty, so
     * isSuccess() is false.
     */
    public FSResponse parse() {
        try {
            JSONObject json = new JSONObject(response);
            success = json.optInt("SUCCESS", 0);
            JSONObject contents = json.optJSONObject("CONTENTS");
            if (contents != null) {
                fsId = contents.optString("id", "");
            }
        } catch (JSONException ex) {
            System.out.println("Invalid response: " + response);
        }
        return this;
    }

    /**
     * A positive count alone is not enough; the store must also return the id of the document.
     */
    public boolean isSuccess() {
        return success > 0 && !fsId.isEmpty();
    }

    public String getFsId() {
        return fsId;
    }
}
