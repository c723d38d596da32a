/*
 * Carries one change log entry between the local SYNC_LOG table and the sync server. Every field
 * starts at 0 or an empty string, and an ID of 0 is the value LogLoader uses to mean that no entry
 * was found.
 */
package com.dordatix.desktop.db2.log;

// One change log row as sent to and pulled from the sync server
public class LogModel {

    public LogModel() {

    }

    /**
     * The ID of the row in SYNC_LOG, which LogSave uses when it marks the row as sent.
     */
    private long id = 0;
    private long company_id = 0;
    private String fYear = "";
    /**
     * The ID of the changed row inside tableName; LogToDb uses it as the key for deletes and
     * updates.
     */
    private long genId = 0;
    private String tableName = "";
    /**
     * One of the LogKeys values: INSERT 0, UPDATE 1, DELETE 2.
     */
    private int logKey = 0;
    /**
     * The changed row as a JSON object, or "{}" for a delete; LogToDb turns it into a column map
     * with JSONObject.toMap.
     */
    private String logVal = "";
    /**
     * Filled by LogLoader from System.currentTimeMillis, so the value is in epoch milliseconds.
     */
    private long createOn = 0;
    private long createBy = 0;
    private int status = 0;
    /**
     * LogLoader sets this to 1 for every entry it reads from the local log.
     */
    private int savedToLocal = 0;
    /**
     * Mirrors the DONE column, where 0 means not yet on the server.
     */
    private int savedToServer = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getfYear() {
        return fYear;
    }

    public void setfYear(String fYear) {
        this.fYear = fYear;
    }

    public long getGenId() {
        return genId;
    }

    public void setGenId(long genId) {
        this.genId = genId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getLogKey() {
        return logKey;
    }

    public void setLogKey(int logKey) {
        this.logKey = logKey;
    }

    public String getLogVal() {
        return logVal;
    }

    public void setLogVal(String logVal) {
        this.logVal = logVal;
    }

    public long getCreateOn() {
        return createOn;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSavedToLocal() {
        return savedToLocal;
    }

    public void setSavedToLocal(int savedToLocal) {
        this.savedToLocal = savedToLocal;
    }

    public int getSavedToServer() {
        return savedToServer;
    }

    public void setSavedToServer(int savedToServer) {
        this.savedToServer = savedToServer;
    }

}
