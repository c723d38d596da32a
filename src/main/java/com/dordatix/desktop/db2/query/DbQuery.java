/*
 * Builds parameterised INSERT and UPDATE statements for one table from a map or JSON object of
 * column values; updates also take a second map or object of equality conditions. Each build
 * copies the keys and values into parallel lists in the same iteration order and produces SQL with
 * one ? per entry. The value lists are exposed so a caller can bind column values first and
 * condition values after, matching placeholder order. A later build call overwrites the earlier
 * query.
 */
package com.dordatix.desktop.db2.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DbQuery {

    public DbQuery(String tableName) {
        this.tableName = tableName;
    }

    /**
     * The caller's map is kept, not copied; its keySet and values iterate in the same order, which
     * keeps column i paired with value i.
     */
    public DbQuery build(Map data) {
        mapColumns = data;
        columns = new ArrayList<>(mapColumns.keySet());
        colValue = new ArrayList<>(mapColumns.values());
        buildIQuery();
        return this;
    }

    /**
     * The HashMap may reorder the JSON keys, which is harmless because only the pairing of keySet
     * with values matters.
     */
    public DbQuery build(JSONObject ins) {
        mapColumns = new HashMap<>();

        Iterator<String> keys = ins.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            Object value = ins.get(key);
            mapColumns.put(key, value);

        }
        columns = new ArrayList<>(mapColumns.keySet());
        colValue = new ArrayList<>(mapColumns.values());
        buildIQuery();
        return this;
    }

    public DbQuery build(JSONObject cols, JSONObject parm) {
        mapColumns = new HashMap<>();
        mapCondition = new HashMap<>();

        Iterator<String> c_key = cols.keys();
        Iterator<String> p_key = parm.keys();

        while (c_key.hasNext()) {
            String key = c_key.next();
            Object value = cols.get(key);
            mapColumns.put(key, value);

        }

        while (p_key.hasNext()) {
            String key = p_key.next();
            Object value = parm.get(key);
            mapCondition.put(key, value);

        }

        columns = new ArrayList<>(mapColumns.keySet());
        colValue = new ArrayList<>(mapColumns.values());

        condition = new ArrayList<>(mapCondition.keySet());
        paramValue = new ArrayList<>(mapCondition.values());

        buildUQuery();

        return this;
    }

    public DbQuery build(Map data, Map condition) {
        mapColumns = data;
        mapCondition = condition;
        columns = new ArrayList<>(mapColumns.keySet());
        colValue = new ArrayList<>(mapColumns.values());
        this.condition = new ArrayList<>(mapCondition.keySet());
        paramValue = new ArrayList<>(mapCondition.values());
        buildUQuery();
        return this;
    }

    private void buildIQuery() {
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT INTO ").append(tableName).append(" ( ");

        // With columns A and B on table T the result is "INSERT INTO T ( A , B ) VALUES (  ? ,  ?
        // ) ".
        for (int i = 0; i < columns.size(); i++) {
            builder.append(i < columns.size() - 1 ? columns.get(i) + " , " : columns.get(i));
        }

        builder.append(" ) VALUES ( ");

        for (int i = 0; i < columns.size(); i++) {
            builder.append((i < columns.size() - 1 ? " ? , " : " ? "));
        }

        builder.append(" ) ");
        query = builder.toString();
        System.out.println("" + query);
    }

    /**
     * With columns A and B and condition ID on table T the result is "UPDATE T SET A = ? , B = ?
     * WHERE ID = ? ", so values bind as A, B, then ID.
     */
    private void buildUQuery() {
        System.out.println("columns: " + columns.size());
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE ").append(tableName).append(" SET ");

        for (int i = 0; i < columns.size(); i++) {
            builder.append((i < columns.size() - 1) ? columns.get(i) + " = ? , " : columns.get(i) + " = ? ");
        }

        builder.append(" WHERE ");

        for (int i = 0; i < condition.size(); i++) {
            // Only the last condition goes without a trailing AND.
            builder.append((i == condition.size() - 1) ? condition.get(i) + " = ? " : condition.get(i) + " = ? AND ");
        }

        query = builder.toString();
        System.out.println("" + query);
    }

    public String getQuery() {
        return query;
    }

    public List<Object> getColumnValues() {
        return colValue;
    }

    /**
     * Null after an insert build, since only the update builds fill the condition values.
     */
    public List<Object> getParamValues() {
        return paramValue;
    }

    /**
     * query starts empty, so getQuery before any build returns "".
     */
    private String tableName = "";
    private String query = "";
    private List<Object> colValue;
    private List<Object> paramValue;
    private List<String> columns;
    private List<String> condition;
    private Map mapColumns;
    private Map mapCondition;

}
