/*
 * Creates a single-column index for each public field marked @Index on a class annotated with
 * @Table. Each index is named IDX_<table>_<column>, and each statement runs through its own
 * DbUpdater.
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

    public void create(String tableName, String columnName) {

        // For table ITEM and column CODE, the name is IDX_ITEM_CODE and the statement is CREATE
        // INDEX IDX_ITEM_CODE ON ITEM (CODE).
        String indexName = "IDX_" + tableName + "_" + columnName;

        String query = "CREATE INDEX " + indexName + " ON " + tableName + " (" + columnName + ") ";

        new DbUpdater<>()
                .setQuery(query)
                .execute();
        System.out.println("Index " + indexName + " Created");

    }

}
