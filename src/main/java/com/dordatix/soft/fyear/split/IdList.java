/*
 * Row holder for a single ID column, filled through the annotated setter.
 */
package com.dordatix.soft.fyear.split;

import com.dordatix.desktop.db2.schema.Column;

public class IdList {

    long id = 0L;

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }
}
