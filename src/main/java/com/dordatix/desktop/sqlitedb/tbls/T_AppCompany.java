/*
 * Declares the APP_COMPANY table for SQLiteDbTables.createTable, which makes a column from each
 * public @DataType field, named after the field, with its type mapped by substring to INTEGER,
 * DOUBLE or TEXT. Each constant repeats its field name so callers can refer to columns in queries.
 */
package com.dordatix.desktop.sqlitedb.tbls;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "APP_COMPANY")
public interface T_AppCompany {

    @DataType(type = "VARCHAR(60) PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(60)")
    public String CONTACT_ID = "CONTACT_ID";

    @DataType(type = "VARCHAR(60)")
    public String COMPANY_ID = "COMPANY_ID";

    /**
     * BIGINT contains neither decimal nor double, so it becomes INTEGER in CREATE TABLE; if SL_NO
     * is later added to an existing table, checkColumns passes BIGINT itself to ALTER TABLE.
     */
    @DataType(type = "BIGINT")
    public String SL_NO = "SL_NO";

    /**
     * VARCHAR types match none of the mapped substrings, so this column is created as TEXT.
     */
    @DataType(type = "VARCHAR(300)")
    public String COMPANY_NAME = "COMPANY_NAME";

    @DataType(type = "VARCHAR(300)")
    public String DATA_LOCATION = "DATA_LOCATION";

    @DataType(type = "VARCHAR(20)")
    public String HOST = "HOST";

    @DataType(type = "VARCHAR(300)")
    public String LOCAL_BACKUP_DIR = "LOCAL_BACKUP_DIR";

    @DataType(type = "VARCHAR(20)")
    public String FISCAL_YEAR = "FISCAL_YEAR";

    //BIGINT REPRESENTS LONG VALUE, LOCAL DATE CAN BE CONVERTED TO LONG
    @DataType(type = "BIGINT")
    public String FYEAR_START_DT = "FYEAR_START_DT";

    @DataType(type = "VARCHAR(20)")
    public String DEFAULT_CURRENCY = "DEFAULT_CURRENCY";

    @DataType(type = "VARCHAR(20)")
    public String USE_LOGIN = "USE_LOGIN";

    @DataType(type = "VARCHAR(20)")
    public String IS_DEFAULT = "IS_DEFAULT";

    @DataType(type = "VARCHAR(60)")
    public String DATE_FORMAT = "DATE_FORMAT";

}
