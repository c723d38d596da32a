/*
 * Holds one APP_COMPANY row as a plain model. Each field names its column through @Fields, and
 * each setter repeats that name through @Column. SQLiteBuilder reads the @Fields fields by
 * reflection to build INSERT and UPDATE statements and uses the @Identity field ID as the update
 * key. The initial values below are therefore what gets written for any field whose setter was
 * never called before a save.
 */
package com.dordatix.desktop.sqlitedb.models;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;
import com.dordatix.desktop.sqlitedb.tbls.T_AppCompany;

@Table(tableName = "APP_COMPANY")
public class SQLiteCompany implements T_AppCompany {

    @Identity
    @Fields(column = "ID")
    private String id = "";
    @Fields(column = "CONTACT_ID")
    private String contactId = "";
    @Fields(column = "COMPANY_ID")
    private String companyId = "";
    /**
     * Kept as a long, so SQLiteBuilder binds it through setObject as a number rather than text; it
     * stays 0 until set.
     */
    @Fields(column = "SL_NO")
    private long slNo = 0;
    @Fields(column = "COMPANY_NAME")
    private String companyName = "";
    /**
     * This default and the ones below are written exactly as they stand by an insert of a model
     * whose setters were never called.
     */
    @Fields(column = "DATA_LOCATION")
    private String dataLocation = "data/";
    @Fields(column = "HOST")
    private String host = "localhost";
    @Fields(column = "LOCAL_BACKUP_DIR")
    private String backupDir = "D:/backup";
    @Fields(column = "FISCAL_YEAR")
    private String fiscalYear = "2024-25";
    /**
     * Kept as a long and left at 0 until set; nothing in this class converts it.
     */
    @Fields(column = "FYEAR_START_DT")
    private long fYearStartdt = 0;
    @Fields(column = "DEFAULT_CURRENCY")
    private String currency = "Rs";
    /**
     * USE_LOGIN and IS_DEFAULT are stored as text flags defaulting to "YES", not as booleans.
     */
    @Fields(column = "USE_LOGIN")
    private String useLogin = "YES";
    @Fields(column = "IS_DEFAULT")
    private String isDefault = "YES";
    /**
     * Kept as a pattern string; nothing in this class applies it to a value.
     */
    @Fields(column = "DATE_FORMAT")
    private String dateFormat = "dd-MM-yyyy";

    @Column(name = "ID")
    public void setId(String id) {
        this.id = id;
    }

    @Column(name = "CONTACT_ID")
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Column(name = "COMPANY_ID")
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Column(name = "SL_NO")
    public void setSlNo(long slNo) {
        this.slNo = slNo;
    }

    @Column(name = "COMPANY_NAME")
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Column(name = "DATA_LOCATION")
    public void setDataLocation(String dataLocation) {
        this.dataLocation = dataLocation;
    }

    @Column(name = "HOST")
    public void setHost(String host) {
        this.host = host;
    }

    @Column(name = "LOCAL_BACKUP_DIR")
    public void setBackupDir(String backupDir) {
        this.backupDir = backupDir;
    }

    @Column(name = "FISCAL_YEAR")
    public void setFiscalYear(String fiscalYear) {
        this.fiscalYear = fiscalYear;
    }

    @Column(name = "FYEAR_START_DT")
    public void setfYearStartdt(long fYearStartdt) {
        this.fYearStartdt = fYearStartdt;
    }

    @Column(name = "DEFAULT_CURRENCY")
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Column(name = "USE_LOGIN")
    public void setUseLogin(String useLogin) {
        this.useLogin = useLogin;
    }

    @Column(name = "IS_DEFAULT")
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    @Column(name = "DATE_FORMAT")
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getId() {
        return this.id;
    }

    public String getContactId() {
        return this.contactId;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public long getSlNo() {
        return this.slNo;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getDataLocation() {
        return this.dataLocation;
    }

    public String getHost() {
        return this.host;
    }

    public String getBackupDir() {
        return this.backupDir;
    }

    public String getFiscalYear() {
        return this.fiscalYear;
    }

    public long getfYearStartdt() {
        return this.fYearStartdt;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getUseLogin() {
        return this.useLogin;
    }

    public String getIsDefault() {
        return this.isDefault;
    }

    public String getDateFormat() {
        return this.dateFormat;
    }
}
