/*
 * Declares the USER_LOGIN table as constants whose values are the column names, with @DataType
 * giving each column's SQL type. ID is a BIGINT primary key, and both flag columns default to 'N'.
 */
package com.dordatix.desktop.user.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "USER_LOGIN")
public interface T__UserLogin {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    public String USERNAME = "USERNAME";

    @DataType(type = "VARCHAR(100)")
    public String SYSTEM_NAME = "SYSTEM_NAME";

    @DataType(type = "BIGINT")
    public String LOGIN_FROM = "LOGIN_FROM";

    @DataType(type = "BIGINT")
    public String LOGIN_TO = "LOGIN_TO";

    @DataType(type = "VARCHAR(3) DEFAULT 'N' ")
    public String IS_LOGGED = "IS_LOGGED";

    @DataType(type = "VARCHAR(3) DEFAULT 'N' ")
    public String IS_SYNCED = "IS_SYNCED";

}
