/*
 * Collects the parts of a SELECT in fields through chained setters; getQuery() joins them, and
 * getParam() packs the table, the SQL and the JSON array of values under HttpParam keys. Columns,
 * joins and conditions are pasted into the SQL as raw text. Only the values given to filter()
 * travel separately, in the PARAMS field.
 */
package app.http.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Builds a SELECT for the CRM database server; getParam() gives the form
 * fields: the table, the query with '?' marks and their values as a JSON array.
 */
public class MySQLQuery {

    String table = "";
    String columns = "*";
    String joins = "";
    String condition = "";
    JSONArray values = new JSONArray();

    public MySQLQuery(String table) {
        this.table = table.trim();
    }

    public MySQLQuery selectAll() {
        this.columns = "*";
        return this;
    }

    public MySQLQuery select(String columns) {
        this.columns = columns;
        return this;
    }

    public MySQLQuery innerJoin(String table, String leftCol, String rightCol) {
        // Each call appends to the earlier joins, e.g. innerJoin("B", "A.id", "B.aid") adds "
        // INNER JOIN B ON A.id = B.aid".
        joins += " INNER JOIN " + table + " ON " + leftCol + " = " + rightCol;
        return this;
    }

    /**
     * Replaces the condition but keeps any values collected by filter().
     */
    public MySQLQuery where(String condition) {
        this.condition = condition;
        return this;
    }

    /**
     * The condition is replaced, but the values are appended, so after several calls the array
     * holds every value passed so far; its count must match the '?' marks of the last condition.
     */
    public MySQLQuery filter(String condition, Object[] values) {
        this.condition = condition;
        for (Object value : values) {
            this.values.put(value);
        }
        return this;
    }

    public String getQuery() {
        String sql = "SELECT " + columns + " FROM " + table + joins;
        // A blank or all-space condition leaves out WHERE, e.g. new MySQLQuery("ITEMS") gives
        // "SELECT * FROM ITEMS".
        if (!condition.trim().isEmpty()) {
            sql += " WHERE " + condition.trim();
        }
        return sql;
    }

    public Map<String, String> getParam() {
        Map<String, String> map = new HashMap<>();
        map.put(HttpParam.TABLE_NAME, table);
        map.put(HttpParam.QUERY, getQuery());
        map.put(HttpParam.PARAMS, values.toString());
        return map;
    }
}
