/*
 * Wraps writes to one named collection in a JSON envelope of tableName, columns and, except for
 * insert and add, params. It posts that envelope through FSPost to the matching HttpUrls endpoint.
 * Models are serialized with Gson, and the insert, add and save paths drop the id key from
 * columns. The data, columns and params fields are rebuilt by each call and hold only the last
 * request.
 */
package app.http.connect;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class FSUpdater<T> {

    String collection = "";
    JSONObject data;
    JSONObject columns;
    JSONObject params;
    long localId = 0;
    T model;
    Class klass;

    public FSUpdater(String collection) {
        this.collection = collection;
    }

    public FSUpdater setLocalId(long localId) {

        this.localId = localId;
        return this;
    }

    /**
     * Gson leaves out null fields by default, so columns carries only the model's non-null values.
     */
    public String insert(T mdl) {
        this.model = mdl;
        Gson gson = new Gson();
        String jStr = gson.toJson(model);
        this.data = new JSONObject();
        this.columns = new JSONObject(jStr);
        if (this.columns.has("id")) {
            columns.remove("id");
        }
        data.put("tableName", this.collection);
        data.put("columns", this.columns);

        return new FSPost().setUrl(HttpUrls.FS_INSERT).postJSON(data);

    }

    /**
     * Builds the same envelope as insert; only the target endpoint, FS_ADD, differs.
     */
    public String add(T mdl) {
        this.model = mdl;
        Gson gson = new Gson();
        String jStr = gson.toJson(model);
        this.data = new JSONObject();
        this.columns = new JSONObject(jStr);
        if (this.columns.has("id")) {
            columns.remove("id");
        }
        
        data.put("tableName", this.collection);
        data.put("columns", this.columns);

        return new FSPost().setUrl(HttpUrls.FS_ADD).postJSON(data);

    }

    /**
     * The param map becomes the params object, sent to the save endpoint alongside the columns;
     * Cp_SoftUser passes the client id as its only entry.
     */
    public String save(T mdl, Map param) {
        this.model = mdl;
        Gson gson = new Gson();
        String jStr = gson.toJson(model);
        this.data = new JSONObject();
        this.params = new JSONObject(param);
        this.columns = new JSONObject(jStr);
        if (this.columns.has("id")) {
            columns.remove("id");
        }
        data.put("tableName", this.collection);
        data.put("columns", this.columns);
        data.put("params", this.params);

        return new FSPost().setUrl(HttpUrls.FS_SAVE).postJSON(data);

    }

    public String save(JSONObject cols, Map param) {

        this.data = new JSONObject();
        this.params = new JSONObject(param);
        this.columns = cols;
        // The id key is removed from the caller's JSONObject itself, since columns refers to that
        // same object rather than a copy.
        if (this.columns.has("id")) {
            columns.remove("id");
        }
        data.put("tableName", this.collection);
        data.put("columns", this.columns);
        data.put("params", this.params);

        return new FSPost().setUrl(HttpUrls.FS_SAVE).postJSON(data);

    }

    /**
     * Unlike the save paths, update keeps any id key in the columns it sends.
     */
    public String update(Map col, Map prm) {

        this.data = new JSONObject();
        this.params = new JSONObject(prm);
        this.columns = new JSONObject(col);

        data.put("tableName", this.collection);
        data.put("columns", this.columns);
        data.put("params", this.params);
        return new FSPost().setUrl(HttpUrls.FS_UPDATE).postJSON(data);

    }

    public String update(JSONObject cols, Map prm) {

        this.data = new JSONObject();
        this.params = new JSONObject(prm);
        this.columns = cols;

        data.put("tableName", this.collection);
        data.put("columns", this.columns);
        data.put("params", this.params);
        return new FSPost().setUrl(HttpUrls.FS_UPDATE).postJSON(data);

    }

    /**
     * Sends to the sync-from-CRM endpoint. Callers pass the match key in prm, such as slNo for
     * companies or iid for soft users.
     */
    public String cpFromCrm(Map col, Map prm) {

        this.data = new JSONObject();
        this.params = new JSONObject(prm);
        this.columns = new JSONObject(col);

        data.put("tableName", this.collection);
        data.put("columns", this.columns);
        data.put("params", this.params);
        return new FSPost().setUrl(HttpUrls.FS_SYNC_FROMCRM).postJSON(data);

    }
    
    /**
     * This overload sends the caller's JSONObject as given, with no key removed.
     */
    public String cpFromCrm(JSONObject col, Map prm) {

        this.data = new JSONObject();
        this.params = new JSONObject(prm);
        this.columns = col;

        data.put("tableName", this.collection);
        data.put("columns", this.columns);
        data.put("params", this.params);
        return new FSPost().setUrl(HttpUrls.FS_SYNC_FROMCRM).postJSON(data);

    }
}
