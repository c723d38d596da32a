/*
 * Declares the APP_USERS table; createTable turns each @DataType field into a column named after
 * the field, and each constant's value repeats that name for use in queries.
 */
package com.dordatix.desktop.sqlitedb.tbls;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "APP_USERS")
public interface T_AppUsers {

    @DataType(type = "VARCHAR(60) PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "BIGINT")
    public String SL_NO = "SL_NO";

    @DataType(type = "VARCHAR(100)")
    public String NAME = "NAME";

    @DataType(type = "VARCHAR(40)")
    public String PHONE_NO = "PHONE_NO";

    @DataType(type = "VARCHAR(60)")
    public String EMAIL = "EMAIL";

    @DataType(type = "VARCHAR(60)")
    public String PASSWORD = "PASSWORD";

}
