package app.http.connect;

import org.json.JSONObject;

/**
 * Reads documents of one collection of the CRM document store. Every method
 * answers the JSON text of the store: {"SUCCESS": n, "CONTENTS": {...} | [...]},
 * or "{}" when the store could not be reached.
 */
public class FSLoader {

    String collection = "";

    public FSLoader(String collection) {
        this.collection = collection;
    }

    /**
     * The id is sent at the top level, not inside "params" as the row queries send their filter.
     */
    public String getById(String id) {
        JSONObject data = new JSONObject();
        data.put("tableName", collection);
        data.put("id", id);
        return post(HttpUrls.FS_GET_BY_ID, data);
    }

    public String getRow(String field, String value) {
        return post(HttpUrls.FS_GET_ROW, query(field, value));
    }

    public String getRow(String field, long value) {
        return post(HttpUrls.FS_GET_ROW, query(field, value));
    }

    public String getRows(String field, String value) {
        return post(HttpUrls.FS_GET_ROWS, query(field, value));
    }

    /**
     * One field and value make the whole filter: {"tableName": collection, "params": {field:
     * value}}.
     */
    private JSONObject query(String field, Object value) {
        JSONObject data = new JSONObject();
        data.put("tableName", collection);
        data.put("params", new JSONObject().put(field, value));
        return data;
    }

    /**
     * Any answer that does not start with "{" becomes "{}", so callers can always parse it as an
     * object. This includes the empty text from a failed post and array answers.
     */
    private String post(String url, JSONObject data) {
        String response = new FSPost().setUrl(url).postJSON(data);
        return response.trim().startsWith("{") ? response : "{}";
    }
}
