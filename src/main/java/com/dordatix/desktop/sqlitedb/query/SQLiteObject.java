/*
 * Turns loaded rows into instances of the given class through Result: get keeps one model and
 * getAll the whole list. Both return fields filled inside the load callback, so get gives null and
 * getAll an empty list if that callback never runs.
 */
package com.dordatix.desktop.sqlitedb.query;

import com.dordatix.desktop.db2.query.Result;

import java.util.ArrayList;

public class SQLiteObject<T> extends SQLiteLoader {

    T t;

    public SQLiteObject(Class<T> klass) {
        this.klass = klass;
    }

    // Get Single Row for Model/Object Type
    public T get() {
        load((rs1) -> {
            Result<T> res = new Result<>(klass, rs1).build();
            t = res.getModel();
        });
        return t;
    }

    // Get All (List/Collection) Rows for Model/Object Type
    public ArrayList<T> getAll() {
        load((rs1) -> {
            Result<T> res = new Result<>(klass, rs1).build();
            arrList = res.getList();
        });
        return arrList;
    }

    ArrayList<T> arrList = new ArrayList<>();

    Class<T> klass;
}
