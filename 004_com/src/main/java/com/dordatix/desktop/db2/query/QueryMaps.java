package com.dordatix.desktop.db2.query;

import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

// Column maps of a model (@Fields): all for insert; identity apart for update
public class QueryMaps {

    public QueryMaps(Object model) {
        this.model = model;
    }

    public void buildMap() {
        iCols = new LinkedHashMap();
        uCols = new LinkedHashMap();
        uParms = new LinkedHashMap();
        for (Field f : model.getClass().getDeclaredFields()) {
            if (f.isAnnotationPresent(Fields.class)) {
                String col = f.getAnnotation(Fields.class).column();
                iCols.put(col, varValue(f));
                if (f.isAnnotationPresent(Identity.class)) {
                    uParms.put(col, varValue(f));
                } else {
                    uCols.put(col, varValue(f));
                }
            }
        }
    }

    public Map getIColumns() {
        return iCols;
    }

    private Object varValue(Field f) {
        try {
            f.setAccessible(true);
            return f.get(model);
        } catch (IllegalArgumentException | IllegalAccessException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return null;
    }

    Object model;
    Map iCols, uCols, uParms;

}
