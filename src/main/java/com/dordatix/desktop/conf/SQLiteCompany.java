/*
 * Mutable data holder for one company's local settings, with a getter and setter per field and no
 * validation. Its eleven fields match, in name and order, the columns of the COMPANY_DETAIL table
 * created in SQLiteDbCheck.
 */
package com.dordatix.desktop.conf;

public class SQLiteCompany {

    public SQLiteCompany() {

    }

    /**
     * Both ids default to zero until set.
     */
    private long id = 0;
    private long softUserId = 0;
    private String companyName = "";
    /**
     * Flags such as isDefault and useLogin are kept as the text "YES" rather than as a boolean.
     */
    private String isDefault = "YES";
    private String dataLocation = "data/";
    private String host = "localhost";
    /**
     * These defaults differ from Application: the backup directory is "D:/Backup" and the fiscal
     * year "2022-23", against "D:/pub" and "2021-22" there.
     */
    private String localBackupDirectory = "D:/Backup";
    private String fiscalYear = "2022-23";
    private String defaultCurrency = "Rs";
    private String dateFormat = "dd-MM-yyyy";
    private String useLogin = "YES";

    public long getId() {
        return id;
    }

    public long getSoftUserId() {
        return softUserId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getDataLocation() {
        return dataLocation;
    }

    public String getHost() {
        return host;
    }

    public String getLocalBackupDirectory() {
        return localBackupDirectory;
    }

    public String getFiscalYear() {
        return fiscalYear;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getUseLogin() {
        return useLogin;
    }

    /**
     * Setters store the argument as given, null included.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setSoftUserId(long softUserId) {
        this.softUserId = softUserId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setDataLocation(String dataLocation) {
        this.dataLocation = dataLocation;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLocalBackupDirectory(String localBackupDirectory) {
        this.localBackupDirectory = localBackupDirectory;
    }

    public void setFiscalYear(String fiscalYear) {
        this.fiscalYear = fiscalYear;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setUseLogin(String useLogin) {
        this.useLogin = useLogin;
    }

}
