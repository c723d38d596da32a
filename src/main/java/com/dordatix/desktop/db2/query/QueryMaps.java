/*
 * Walks the model's own declared fields, not inherited ones, and maps the column named by each
 * @Fields annotation to that field's current value. buildMap must run before getIColumns, which
 * returns null until then. A repeated column name keeps only the last value.
 */
package com.dordatix.desktop.db2.query;

import com.dordatix.desktop.db2.schema.Fields;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

// Insert column map of a model: each @Fields column with its value
public class QueryMaps {

    public QueryMaps(Object model) {
        this.model = model;
    }

    public void buildMap() {
        iCols = new LinkedHashMap();
        for (Field f : model.getClass().getDeclaredFields()) {
            if (f.isAnnotationPresent(Fields.class)) {
                // Each call builds a fresh map, so the values are the ones the model holds at that
                // moment.
                iCols.put(f.getAnnotation(Fields.class).column(), varValue(f));
            }
        }
    }

    public Map getIColumns() {
        return iCols;
    }

    private Object varValue(Field f) {
        try {
            // This makes private model fields readable. If a read fails, the column still goes in
            // with a null value.
            f.setAccessible(true);
            return f.get(model);
        } catch (IllegalArgumentException | IllegalAccessException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return null;
    }

    Object model;
    Map iCols;

}
