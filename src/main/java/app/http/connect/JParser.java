package app.http.connect;

import com.dordatix.desktop.db2.schema.Column;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the CONTENTS of a CRM database answer ({"SUCCESS": n, "CONTENTS": row | [rows]})
 * to models through their @Column setters, as Result does for database rows.
 */
public class JParser<T> {

    public JParser(Class<T> klass) {
        this.klass = klass;
    }

    public JParser<T> setString(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            success = obj.optInt("SUCCESS", 0);
            contents = obj.opt("CONTENTS");
        } catch (JSONException ex) {
            System.out.println("Invalid response: " + json);
        }
        return this;
    }

    public int getIntSuccess() {
        return success;
    }

    /**
     * Uses the first row of an array answer. An empty array, a missing CONTENTS or an answer that
     * was not JSON gives a fresh instance with no setters called.
     */
    public T getModel() {
        if (contents instanceof JSONArray && ((JSONArray) contents).length() > 0) {
            return build(((JSONArray) contents).getJSONObject(0));
        }
        return build(contents instanceof JSONObject ? (JSONObject) contents : new JSONObject());
    }

    /**
     * An array gives one model per row, a single object gives a one-item list, and anything else
     * gives an empty list.
     */
    public ArrayList<T> getList() {
        ArrayList<T> list = new ArrayList<>();
        if (contents instanceof JSONArray) {
            JSONArray rows = (JSONArray) contents;
            for (int i = 0; i < rows.length(); i++) {
                list.add(build(rows.getJSONObject(i)));
            }
        } else if (contents instanceof JSONObject) {
            list.add(build((JSONObject) contents));
        }
        return list;
    }

    private T build(JSONObject row) {
        T model = null;
        try {
            model = klass.getDeclaredConstructor().newInstance();
            for (Method method : klass.getMethods()) {
                Column col = method.getAnnotation(Column.class);
                if (col != null && row.has(col.name()) && !row.isNull(col.name())) {
                    parse(method, model, row, col.name());
                }
            }
        } catch (ReflectiveOperationException | JSONException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return model;
    }

    /**
     * The setter's first parameter type picks the JSON getter. Any other type, String included,
     * gets the value's text, so 12 is passed as "12".
     */
    private void parse(Method method, T model, JSONObject r, String col) throws IllegalAccessException, InvocationTargetException {
        Class<?> type = method.getParameterTypes()[0];
        if (type == int.class) {
            method.invoke(model, r.getInt(col));
        } else if (type == double.class) {
            method.invoke(model, r.getDouble(col));
        } else if (type == long.class) {
            method.invoke(model, r.getLong(col));
        } else if (type == BigDecimal.class) {
            method.invoke(model, r.getBigDecimal(col));
        } else {
            method.invoke(model, r.get(col).toString());
        }
    }

    private final Class<T> klass;
    private int success = 0;
    private Object contents;
}
