/*
 * Holds the SQL text shared by the SQLite access classes, which implement this interface so they
 * can use the constants without qualification.
 */
package com.dordatix.desktop.conf;

public interface SQLiteQuery {

    // TABLES
    public static final String TBL_SOFT_USER = "SOFT_USER";
    public static final String TBL_COMPANY_DETAIL = "COMPANY_DETAIL";

    // SOFT_USER
    public static final String LOAD_SOFT_USER = "SELECT * FROM SOFT_USER";
    /**
     * The eight placeholders are bound by position, so the setter indexes in callers must match
     * this column list.
     */
    public static final String INS_SOFT_USER = "INSERT INTO SOFT_USER (ID, NAME, EMAIL, PHONE, PASSWORD, ACTIVATION_KEY, VALID_TILL, LAST_LOGIN) VALUES(?, ?, ?, ?, ?, ?, ?, ?)";

    // COMPANY_DETAIL
    public static final String INSERT_COMPANY = "INSERT INTO COMPANY_DETAIL  (ID, SOFT_USER_ID, COMPANY_NAME, IS_DEFAULT,  DATA_LOCATION, HOST, LOCAL_BACKUP_DIRECTORY,  FISCAL_YEAR, DEFAULT_CURRENCY, DATE_FORMAT, USE_LOGIN ) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * ID is the last placeholder, after the seven SET values.
     */
    public static final String UPDATE_COMPANY = "UPDATE COMPANY_DETAIL  SET  DATA_LOCATION = ? , HOST = ? , LOCAL_BACKUP_DIRECTORY = ? ,  FISCAL_YEAR = ? , DEFAULT_CURRENCY = ? , DATE_FORMAT = ? , USE_LOGIN = ?  WHERE ID = ? ";
    public static final String UPDATE_FISCAL_YEAR = "UPDATE COMPANY_DETAIL SET FISCAL_YEAR = ? WHERE ID = ?";
    public static final String UPDATE_COMPANY_NAME = "UPDATE COMPANY_DETAIL SET COMPANY_NAME = ? WHERE ID = ?";
    /**
     * With no WHERE clause, this sets every company row to NO.
     */
    public static final String UPDATE_IS_DEFAULT_NO = "UPDATE COMPANY_DETAIL SET IS_DEFAULT = 'NO' ";
    /**
     * The default flag is stored as the text YES or NO, and LOAD_DEFAULT_COMPANY selects on the
     * same text.
     */
    public static final String UPDATE_IS_DEFAULT_YES = "UPDATE COMPANY_DETAIL SET IS_DEFAULT = 'YES' WHERE ID = ? ";
    public static final String LOAD_COMPANY = "SELECT * FROM COMPANY_DETAIL";
    public static final String LOAD_DEFAULT_COMPANY = "SELECT * FROM COMPANY_DETAIL WHERE IS_DEFAULT = 'YES' ";
    public static final String LOAD_COMPANY_BY_ID = "SELECT * FROM COMPANY_DETAIL WHERE ID = ? ";

}
