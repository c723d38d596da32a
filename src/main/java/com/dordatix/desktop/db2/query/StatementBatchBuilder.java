/*
 * Holds the state for an insert built from a list of model objects on one Connection, with the
 * same fields that StatementBuilder uses for a single object.
 */
package com.dordatix.desktop.db2.query;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatementBatchBuilder<T> {

    public StatementBatchBuilder(Connection conn) {
        this.conn = conn;
    }

    public void buildInsert(ArrayList<T> objects) {

        // An empty list returns at once, before get(0) would throw.
        if(objects.isEmpty()) return;
        // The first element stands as the model for the whole list, so all elements are expected
        // to share its class.
        model = objects.get(0);
        klass = model.getClass();
        QueryMaps initMap = new QueryMaps(model);

        initMap.buildMap();
        initMap.getIColumns();

        QueryBuilder qBuilder = new QueryBuilder();

        qBuilder.getIQuery(tableName, columns);

        for (T obj : objects) {

        }

        initMap = new QueryMaps(model);

    }

    String query = "";
    Connection conn;
    /**
     * Next JDBC placeholder position, which is 1-based.
     */
    int paramIndex = 1;

    Field[] fields;
    Method[] methods;

    String tableName = "";

    List<Field> fList = new ArrayList<>();
    List<Method> getters = new ArrayList<>();
    List<String> columns = new ArrayList<>();

    List<Object> values = new ArrayList<>();

    List<String> params = new ArrayList<>();
    List<Object> paramVal = new ArrayList<>();

    Map iCols, uCols, uParms;

    Class klass;
    T model;

}
