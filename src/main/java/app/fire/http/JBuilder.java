/*
 * Turns a model object into a request map by reflection. The table name comes from the class's
 * Table annotation, the field named id becomes params, and every other declared field goes into
 * columns. varValue reads each field's value, logging and returning null when reflection fails.
 */
package app.fire.http;

import com.dordatix.desktop.db2.query.StatementBuilder;
import com.dordatix.desktop.db2.schema.Table;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class JBuilder<T> {

    Map<String, Object> iCols;
    Map<String, Object> iPrms;
    Class klass;
    T model;

    public JBuilder(T mdl) {
        this.model = mdl;
        this.klass = model.getClass();

    }

    public Map getMap() {
        // getDeclaredFields returns only fields declared on the model's own class, not inherited
        // ones, and it includes static fields.
        Field[] fields = klass.getDeclaredFields();
        // A class without the Table annotation gets null from getAnnotation, so this line then
        // throws NullPointerException.
        String tableName = model.getClass().getAnnotation(Table.class).tableName();
        Map cols = new HashMap<>();
        Map maps = new HashMap<>();
        maps.put("table_name", tableName);
        for (Field f : fields) {
            if (f.getName().equals("id")) {
                maps.put("params", varValue(f));
            } else {
                cols.put(f.getName(), varValue(f));
            }

        }
        maps.put("columns", cols);
        return maps;
    }

    public JSONObject getColumns() {

        return new JSONObject(getMap());

    }

    protected Object varValue(Field f) {
        Object obj = null;

        try {
            f.setAccessible(true);
            return f.get(model);
        } catch (IllegalArgumentException | IllegalAccessException ex) {
            Logger.getLogger(StatementBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        return obj;

    }
}
