/*
 * Holds one row of the APP_COMPANY table as a plain bean. Every private field is tagged with
 * @Fields naming its column, and every setter is tagged with @Column naming the same column, both
 * taken from the T_AppCompany constants. That lets the db2 schema mapping pair each column with a
 * field and a setter. The class also implements T_AppCompany, whose @DataType constants
 * SQLiteDbTables reads to build the table, so one constant names both the SQL column and the Java
 * member. Field initialisers are the values a new company row carries until a setter overwrites
 * them.
 */
package com.dordatix.desktop.sqlitedb.models;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;
import com.dordatix.desktop.sqlitedb.tbls.T_AppCompany;

@Table(tableName = "APP_COMPANY")
public class SQLiteCompany implements T_AppCompany{

    @Fields(column = T_AppCompany.ID)
    @Identity
    private String id = "";
    @Fields(column = T_AppCompany.CONTACT_ID)
    private String contactId = "";
    @Fields(column = T_AppCompany.COMPANY_ID)
    private String companyId = "";
    /**
     * Kept as long because SL_NO is declared BIGINT, which SQLiteDbTables maps to INTEGER. The
     * string fields map to TEXT, so the VARCHAR lengths such as 20 or 300 set no limit on the
     * created SQLite columns.
     */
    @Fields(column = T_AppCompany.SL_NO)
    private long slNo = 0;
    @Fields(column = T_AppCompany.COMPANY_NAME)
    private String companyName = "";
    @Fields(column = T_AppCompany.DATA_LOCATION)
    private String dataLocation = "data/";
    @Fields(column = T_AppCompany.HOST)
    private String host = "localhost";
    @Fields(column = T_AppCompany.LOCAL_BACKUP_DIR)
    private String backupDir = "D:/backup";
    @Fields(column = T_AppCompany.FISCAL_YEAR)
    private String fiscalYear = "2023-24";
    @Fields(column = T_AppCompany.DEFAULT_CURRENCY)
    private String currency = "Rs";    
    /**
     * USE_LOGIN and IS_DEFAULT hold the text YES rather than a boolean, matching their VARCHAR(20)
     * columns, so any check against them has to compare strings.
     */
    @Fields(column = T_AppCompany.USE_LOGIN)
    private String useLogin = "YES";
    @Fields(column = T_AppCompany.IS_DEFAULT)
    private String isDefault = "YES";
    @Fields(column = T_AppCompany.DATE_FORMAT)
    private String dateFormat = "dd-MM-yyyy";

    @Column(name = T_AppCompany.ID)
    public void setId(String id) {
        this.id = id;
    }

    @Column(name = T_AppCompany.CONTACT_ID)
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Column(name = T_AppCompany.COMPANY_ID)
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Column(name = T_AppCompany.SL_NO)
    public void setSlNo(long slNo) {
        this.slNo = slNo;
    }

    @Column(name = T_AppCompany.COMPANY_NAME)
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Column(name = T_AppCompany.DATA_LOCATION)
    public void setDataLocation(String dataLocation) {
        this.dataLocation = dataLocation;
    }

    @Column(name = T_AppCompany.HOST)
    public void setHost(String host) {
      this.host = host;
    }
    
    @Column(name = T_AppCompany.LOCAL_BACKUP_DIR)
    public void setBackupDir(String backupDir) {
        this.backupDir = backupDir;
    }

    @Column(name = T_AppCompany.FISCAL_YEAR)
    public void setFiscalYear(String fiscalYear) {
        this.fiscalYear = fiscalYear;
    }

    @Column(name = T_AppCompany.DEFAULT_CURRENCY)
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Column(name = T_AppCompany.USE_LOGIN)
    public void setUseLogin(String useLogin) {
       this.useLogin = useLogin;
    }
    
    @Column(name = T_AppCompany.IS_DEFAULT)
   public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    @Column(name = T_AppCompany.DATE_FORMAT)
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Getters carry no mapping annotation and only return the stored field.
     */
    public String getId() {
        return id;
    }

    public String getContactId() {
        return contactId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public long getSlNo() {
        return slNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDataLocation() {
        return dataLocation;
    }

    public String getHost() {
        return host;
    }

    public String getBackupDir() {
        return backupDir;
    }

    public String getFiscalYear() {
        return fiscalYear;
    }

    public String getCurrency() {
        return currency;
    }

    public String getUseLogin() {
        return useLogin;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getDateFormat() {
        return dateFormat;
    }
    
    
    
}
