/*
 * Column names of PRINT_PREFERENCE with their SQL types in @DataType; a value may hold up to 2000
 * characters, while group and key are capped at 100.
 */
package com.dordatix.desktop.print.db;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "PRINT_PREFERENCE")
public interface T__PrintPref {

    @DataType(type = "BIGINT PRIMARY KEY")
    final String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    final String CONFIG_GROUP = "CONFIG_GROUP";

    @DataType(type = "VARCHAR(100)")
    final String CONFIG_KEY = "CONFIG_KEY";

    @DataType(type = "VARCHAR(2000)")
    final String CONFIG_VALUE = "CONFIG_VALUE";
}
