/*
 * Declares the APP_COMPANY columns as string constants, each annotated with the SQL type that
 * SQLiteDbTables converts into a SQLite column type. SQLiteCompany implements this interface and
 * uses the same constants in its @Fields and @Column tags.
 */
package com.dordatix.desktop.sqlitedb.tbls;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "APP_COMPANY")
public interface T_AppCompany {

    @DataType(type = "VARCHAR(60) PRIMARY KEY")
    static final String ID = "ID";
    @DataType(type = "VARCHAR(60)")
    static final String CONTACT_ID = "CONTACT_ID";
    @DataType(type = "VARCHAR(60)")
    static final String COMPANY_ID = "COMPANY_ID";
    /**
     * BIGINT maps to INTEGER in SQLite and pairs with the long slNo field.
     */
    @DataType(type = "BIGINT")
    static final String SL_NO = "SL_NO";
    @DataType(type = "VARCHAR(300)")
    static final String COMPANY_NAME = "COMPANY_NAME";
    @DataType(type = "VARCHAR(300)")
    static final String DATA_LOCATION = "DATA_LOCATION";
    @DataType(type = "VARCHAR(20)")
    static final String HOST = "HOST";
    @DataType(type = "VARCHAR(300)")
    static final String LOCAL_BACKUP_DIR = "LOCAL_BACKUP_DIR";
    @DataType(type = "VARCHAR(20)")
    static final String FISCAL_YEAR = "FISCAL_YEAR";
    @DataType(type = "VARCHAR(20)")
    static final String DEFAULT_CURRENCY = "DEFAULT_CURRENCY";
    @DataType(type = "VARCHAR(20)")
    static final String USE_LOGIN = "USE_LOGIN";
    @DataType(type = "VARCHAR(20)")
    static final String IS_DEFAULT = "IS_DEFAULT";
    @DataType(type = "VARCHAR(60)")
    static final String DATE_FORMAT = "DATE_FORMAT";
}
