/*
 * Rebuilds one index for each public field marked @Index on a class annotated with @Table,
 * dropping any old index of the same name first.
 */
package com.dordatix.desktop.db2.schema;

import com.dordatix.desktop.db2.query.DbUpdater;

import java.lang.reflect.Field;

public class DbIndex<T> {

    T obj;

    public void createIndex(Class klass) {
        Table table = (Table) klass.getAnnotation(Table.class);
        String tableName = table.tableName();
        System.out.println("Checking index in: " + tableName);
        Field[] fields = klass.getFields();
        for (Field f : fields) {
            if (f.isAnnotationPresent(Index.class)) {
                String col = f.getName();
                create(tableName, col);
            }
        }
    }

    /**
     * For table ORDERS and column customer this gives IDX_ORDERS_customer.
     */
    private String getIdxName(String tableName, String columnName) {
        return "IDX_" + tableName + "_" + columnName;
    }

    /**
     * Drop and create run in separate try blocks, so a failed drop, as when the index does not
     * exist yet, is only printed and creation still runs.
     */
    public void create(String tableName, String columnName) {
        String indexName = getIdxName(tableName, columnName);
        try {
            String query0 = "DROP INDEX " + indexName;
            new DbUpdater<>().setQuery(query0).execute();
        } catch (Exception ex) {
            System.out.println("Error in dropping index: " + ex.toString());
        }
        try {
            String query1 = "CREATE INDEX " + indexName + " ON " + tableName + " (" + columnName + ") ";
            new DbUpdater<>().setQuery(query1).execute();
        } catch (Exception ex) {
            System.out.println("Error in creating index: " + ex.toString());
        }
    }

}
