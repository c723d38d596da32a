package app.http.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Form fields of an insert or update on the CRM database server: the table,
 * the columns to write and the params that pick the rows (both JSON objects).
 */
public class MySQLUpdater {

    String table = "";
    Map columns = new HashMap();
    Map params = new HashMap();

    /**
     * The name is trimmed before use, so " COMPANY " and "COMPANY" address the same table. A null
     * name throws here.
     */
    public MySQLUpdater(String table) {
        this.table = table.trim();
    }

    /**
     * Keeps the caller's map rather than a copy, so entries added to it later still go out through
     * getParams.
     */
    public MySQLUpdater setColumns(Map columns) {
        this.columns = columns;
        return this;
    }

    public MySQLUpdater setParams(Map params) {
        this.params = params;
        return this;
    }

    /**
     * Builds a fresh map on each call. Columns and params are sent as JSON object text under the
     * HttpParam keys.
     */
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put(HttpParam.TABLE_NAME, table);
        map.put(HttpParam.COLUMNS, new JSONObject(columns).toString());
        map.put(HttpParam.PARAMS, new JSONObject(params).toString());
        return map;
    }
}
