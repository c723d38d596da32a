/*
 * Runs the query set on the inherited DbLoader and returns the result as JSON: get yields one row
 * object and getAll an array, each left empty if the callback never runs.
 */
package com.dordatix.desktop.db2.query;

import org.json.JSONArray;
import org.json.JSONObject;

public class DbJSON extends DbLoader {

    JSONObject row;
    JSONArray arr;

    public JSONObject get() {
        row = new JSONObject();
        load((rs) -> {
            row = new ResultToJSON(rs).getRow();
        });
        return row;
    }

    public JSONArray getAll() {
        arr=new JSONArray();
        load((rs) -> {
            arr = new ResultToJSON(rs).getAll();
        });
        return arr;
    }

}
