/*
 * Holds one row that links a contact to a company, with access, audit and activity fields plus the
 * company and app names. The getters have no annotations. Each setter carries a @Column annotation
 * that ties it to a column name such as CONTACT_ID. Objects start from the defaults below and only
 * setters change them.
 */
package app.http.crm.models;

import com.dordatix.desktop.db2.schema.Column;

public class CRM_SoftUser {

    /**
     * Numbers default to 0 and strings to "", except isActive, so a default-built object such as
     * J_DordaTixUser returns on failure has these values.
     */
    long contactId = 0;
    long companyId = 0;
    String access = "";
    long createOn = 0;
    long createBy = 0;
    long lastActive = 0;
    /**
     * Starts as "Y", the same Y/N flag form used for IS_ACTIVE in the ticket and company writes.
     */
    String isActive = "Y";
    String companyName = "";
    String appName = "";

    public long getContactId() {
        return contactId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getAccess() {
        return access;
    }

    public long getCreateOn() {
        return createOn;
    }

    public long getCreateBy() {
        return createBy;
    }

    public long getLastActive() {
        return lastActive;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * The column mapping sits on the setter, so anything mapping columns by annotation writes
     * through setters.
     */
    @Column(name = "CONTACT_ID")
    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    @Column(name = "COMPANY_ID")
    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    @Column(name = "ACCESS")
    public void setAccess(String access) {
        this.access = access;
    }

    @Column(name = "CREATE_ON")
    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    @Column(name = "CREATE_BY")
    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    @Column(name = "LAST_ACTIVE")
    public void setLastActive(long lastActive) {
        this.lastActive = lastActive;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    @Column(name = "COMPANY_NAME")
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Column(name = "APP_NAME")
    public void setAppName(String appName) {
        this.appName = appName;
    }

}
