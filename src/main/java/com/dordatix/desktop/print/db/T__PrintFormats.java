/*
 * Column names of PRINT_FORMATS, each with its SQL type in @DataType: a BIGINT primary key and two
 * VARCHAR(200) text columns.
 */
package com.dordatix.desktop.print.db;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "PRINT_FORMATS")
public interface T__PrintFormats {

    @DataType(type = "BIGINT PRIMARY KEY")
    final String ID = "ID";

    @DataType(type = "VARCHAR(200)")
    final String FORMAT_GROUP = "FORMAT_GROUP";

    @DataType(type = "VARCHAR(200)")
    final String FORMAT_NAME = "FORMAT_NAME";

}
