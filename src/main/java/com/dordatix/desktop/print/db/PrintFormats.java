/*
 * One row of PRINT_FORMATS: a format group and the format name chosen for it. The @Fields
 * annotations on the fields and the @Column annotations on the setters tie each one to a column
 * name from T__PrintFormats, and the @Table name is the same as on that interface.
 */
package com.dordatix.desktop.print.db;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "PRINT_FORMATS")
public class PrintFormats implements T__PrintFormats {

    /**
     * Stays 0 until Db_PrintFormats.setDefaultFormat assigns an id from AutoIncrement just before
     * inserting.
     */
    @Fields(column = T__PrintFormats.ID)
    long id = 0;

    @Fields(column = T__PrintFormats.FORMAT_GROUP)
    String formatGroup = "";

    @Fields(column = T__PrintFormats.FORMAT_NAME)
    String formatName = "";

    @Column(name = T__PrintFormats.ID)
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = T__PrintFormats.FORMAT_GROUP)
    public void setFormatGroup(String formatGroup) {
        this.formatGroup = formatGroup;
    }

    @Column(name = T__PrintFormats.FORMAT_NAME)
    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public long getId() {
        return id;
    }

    public String getFormatGroup() {
        return formatGroup;
    }

    public String getFormatName() {
        return formatName;
    }

}
