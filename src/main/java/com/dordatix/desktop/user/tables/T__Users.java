/*
 * Declares the USERS table the same way as APP_USERS: constant values are the column names, and
 * @DataType holds each column's SQL type. ACCESS and IS_ACTIVE get column defaults.
 */
package com.dordatix.desktop.user.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "USERS")
public interface T__Users {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    public String USER_NAME = "USER_NAME";

    @DataType(type = "VARCHAR(100)")
    public String PASSWORD = "PASSWORD";

    @DataType(type = "VARCHAR(100)")
    public String EMAIL = "EMAIL";

    @DataType(type = "VARCHAR(100)")
    public String PHONE_NO = "PHONE_NO";

    @DataType(type = "BIGINT")
    public String DORDATIX_ID = "DORDATIX_ID";

    @DataType(type = "BIGINT")
    public String CREATE_ON = "CREATE_ON";
    
    /**
     * The DEFAULT clause is part of the type text. A row inserted without ACCESS gets 'USER', and
     * one without IS_ACTIVE gets 'Y'.
     */
    @DataType(type = "VARCHAR(50) DEFAULT 'USER' ")
    public String ACCESS = "ACCESS";
    
    @DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
    public String IS_ACTIVE = "IS_ACTIVE";

}
