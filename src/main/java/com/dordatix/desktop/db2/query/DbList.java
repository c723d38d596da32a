/*
 * Runs the inherited query and maps its rows through Result into a list of klass instances; the
 * list starts empty, and that empty list is returned if no callback runs.
 */
package com.dordatix.desktop.db2.query;

import java.util.ArrayList;

public class DbList<T> extends DbLoader {

    T t;

    public DbList(Class<T> klass) {
        this.klass = klass;
    }

    public ArrayList<T> getAll() {
        load((rs) -> {
            Result<T> res = new Result<>(klass, rs).build();
            arrList = res.getList();
        });
        return arrList;
    }

    ArrayList<T> arrList = new ArrayList<>();
    Class<T> klass;

}
