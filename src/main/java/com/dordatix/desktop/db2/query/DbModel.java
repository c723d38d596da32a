/*
 * Runs the inherited query and maps the result through Result into a single klass instance, which
 * stays null if the callback never runs.
 */
package com.dordatix.desktop.db2.query;

import java.util.ArrayList;

public class DbModel<T> extends DbLoader {

    T t;

    public DbModel(Class<T> klass) {
        this.klass = klass;
    }

    public T get() {
        load((rs) -> {
            Result<T> res = new Result<>(klass, rs).build();
            t = res.getModel();
        });
        return t;
    }

    ArrayList<T> arrList = new ArrayList<>();
    Class<T> klass;

}
