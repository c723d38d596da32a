/*
 * Declares the APP_USERS table as an interface of String constants. @Table gives the table name.
 * Each constant's value is its own column name, and its @DataType annotation carries the SQL type
 * text for that column. Code that builds statements can name columns through these constants
 * instead of literal strings. Only IS_LOGGED and SYSTEM_NAME carry @Index.
 */
package com.dordatix.desktop.user.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "APP_USERS")
public interface T__AppUsers {

    /**
     * The key is text here, VARCHAR(60). In USERS the key is a BIGINT, so ids from the two tables
     * are not interchangeable without conversion.
     */
    @DataType(type = "VARCHAR(60) PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(120)")
    public String IID = "IID";

    @DataType(type = "VARCHAR(60)")
    public String COMPANY_ID = "COMPANY_ID";

    @DataType(type = "VARCHAR(60)")
    public String CONTACT_ID = "CONTACT_ID";

    @DataType(type = "VARCHAR(100)")
    public String CONTACT_NAME = "CONTACT_NAME";

    @DataType(type = "VARCHAR(50)")
    public String PHONE_NO = "PHONE_NO";

    @DataType(type = "VARCHAR(50)")
    public String EMAIL = "EMAIL";

    @DataType(type = "VARCHAR(50)")
    public String PASSWORD = "PASSWORD";

    @DataType(type = "VARCHAR(50)")
    public String ACCESS = "ACCESS";

    /**
     * These counters and time columns are BIGINT, so the matching model fields need long values,
     * not int.
     */
    @DataType(type = "BIGINT")
    public String CONT_SL_NO = "CONT_SL_NO";

    @DataType(type = "BIGINT")
    public String COMP_SL_NO = "COMP_SL_NO";

    @DataType(type = "VARCHAR(250)")
    public String COMPANY_NAME = "COMPANY_NAME";

    @DataType(type = "VARCHAR(80)")
    public String APP_NAME = "APP_NAME";
    
    @DataType(type = "VARCHAR(250)")
    public String COMPANY_ADDR = "COMPANY_ADDR";

    @DataType(type = "VARCHAR(250)")
    public String COMPANY_CITY = "COMPANY_CITY";

    @DataType(type = "VARCHAR(100)")
    public String COMPANY_PHONE = "COMPANY_PHONE";

    @DataType(type = "VARCHAR(100)")
    public String COMPANY_EMAIL = "COMPANY_EMAIL";

    @DataType(type = "VARCHAR(60)")
    public String SOLD_BY = "SOLD_BY";

    @DataType(type = "VARCHAR(60)")
    public String CONSULTANT = "CONSULTANT";

    @DataType(type = "BIGINT")
    public String VALID_TILL = "VALID_TILL";

    @DataType(type = "BIGINT")
    public String CREATE_ON = "CREATE_ON";

    @Index
    @DataType(type = "INTEGER")
    public String IS_LOGGED = "IS_LOGGED";

    @Index
    @DataType(type = "VARCHAR(60)")
    public String SYSTEM_NAME = "SYSTEM_NAME";

    @DataType(type = "BIGINT")
    public String LAST_ACTIVE = "LAST_ACTIVE";

    @DataType(type = "BIGINT")
    public String UPDATE_ON = "UPDATE_ON";
}
