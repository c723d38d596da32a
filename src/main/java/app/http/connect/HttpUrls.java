/*
 * Holds the CRM endpoint URLs and collection names as interface constants, which are implicitly
 * public, static and final.
 */
package app.http.connect;

public interface HttpUrls {

    boolean DEV_MODE = false;
    /**
     * The base is read once from the winbills.crm system property when the interface is first
     * initialized, so the property must be set before then; a base B gives FS_SAVE as B +
     * "/fsdb/save".
     */
    String CRM_BASE_URLS = System.getProperty("winbills.crm", "https://functions.example/bizcrm");
    String FS_ADD = CRM_BASE_URLS + "/fsdb/add";
    String FS_INSERT = CRM_BASE_URLS + "/fsdb/insert";
    String FS_UPDATE = CRM_BASE_URLS + "/fsdb/update";
    String FS_SAVE = CRM_BASE_URLS + "/fsdb/save";
    String FS_GET_BY_ID = CRM_BASE_URLS + "/fsdb/get/id";
    String FS_GET_ROW = CRM_BASE_URLS + "/fsdb/get/row";
    String FS_GET_ROWS = CRM_BASE_URLS + "/fsdb/get/rows";
    String FS_SYNC_FROMCRM = CRM_BASE_URLS + "/fsdb/sync/crm";
    String WA_NOTIFY_COMPANY_REG = CRM_BASE_URLS + "/whatsapp/notify/addcompany";
    String WA_NOTIFY_USER_REG = CRM_BASE_URLS + "/whatsapp/notify/adduser";
    String TBL_CRM_USERS = "CRM_USERS";
    String TBL_CRM_CLIENTS = "CRM_CLIENTS";
    String TBL_CRM_COMPANY = "CRM_COMPANY";
    String TBL_CRM_SOFT_USER = "CRM_SOFT_USER";
    String TBL_CRM_LOG_HISTORY = "CRM_CLIENT_LOGIN_HISTORY";

}
