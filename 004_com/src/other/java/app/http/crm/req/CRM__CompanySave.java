/*
 * Writes company data to the remote server. Most methods fill a column map and an ID param map,
 * pass both to MySQLUpdater, and post its params through HttpPost to the update or insert
 * endpoint. updateSMSBalance instead posts a complete SQL statement to the sql endpoint. Rows are
 * chosen by the application's COMPANY_ID, except that insert uses ID 0, update uses the passed
 * company's id and updateSMSBalance uses Application.getCompany(). Replies are printed or returned
 * as raw text.
 */
package app.http.crm.req;

import app.http.connect.HttpPost;
import app.http.connect.MySQLUpdater;
import app.http.crm.tbls.T__Company;
import app.http.urls.CommonUrls;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;

import java.util.HashMap;
import java.util.Map;

public class CRM__CompanySave implements T__Company, CommonUrls {

    /**
     * A COMPANY_ID of 0 means no company is set, so the method returns without sending a request.
     */
    public void updateLastLogin() {
        if (Application.COMPANY_ID == 0) {
            return;
        }
        Map map = new HashMap<String, Object>();
        Map prm = new HashMap<String, Object>();
        map.put("LAST_ACTIVE", System.currentTimeMillis());
        prm.put("ID", Application.COMPANY_ID);
        MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
        // Call order is free here because setUrl only changes the target and setData only builds
        // the form.
        HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/update");
        String response = post.getResponse();
        System.out.println("Last Login: " + response);
    }

    /**
     * Follows the same flow as updateLastLogin but stamps LAST_BACKUP with the current time.
     */
    public void updateLastBackup() {
        if (Application.COMPANY_ID == 0) {
            return;
        }
        Map map = new HashMap<String, Object>();
        Map prm = new HashMap<String, Object>();
        map.put("LAST_BACKUP", System.currentTimeMillis());
        prm.put("ID", Application.COMPANY_ID);
        MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/update");
        String response = post.getResponse();
        System.out.println("Last Login: " + response);
    }

    /**
     * Registers a new company row from the model's fields; registration, validity and last-active
     * times come from the clock.
     */
    public String insert(AppCompany company) {
        Map map = new HashMap<String, Object>();
        Map prm = new HashMap<String, Object>();
        map.put("USER_ID", company.getUserId());
        map.put("APP_NAME", company.getAppName());
        map.put("PLAN_ID", company.getPlanId());
        map.put("PIN_NO", company.getPinNo());
        map.put("COMPANY_NAME", company.getCompanyName());
        map.put("TAG_LINE", company.getTagLine());
        map.put("EMAIL", company.getEmail());
        map.put("PHONE_NO", company.getPhoneNo());
        map.put("GSTN", company.getGstn());
        map.put("PAN_NO", company.getPanNo());
        map.put("TIN_NO", company.getTinNo());
        map.put("CST_NO", company.getCstNo());
        map.put("ADDRESS", company.getAddress());
        map.put("CITY", company.getCity());
        map.put("STATE", company.getState());
        map.put("ZIP", company.getZip());
        map.put("CURRENT_FYEAR", company.getCurrentFyear());
        map.put("SYNC_URL", company.getSyncUrl());
        map.put("BACKUP_URL", company.getBackUpUrl());
        map.put("ONLINE_ACCESS_URL", company.getOnlineAccessUrl());
        map.put("REGISTER_ON", System.currentTimeMillis());
        // 30 days in milliseconds: 30*24*60*60*1000 = 2,592,000,000, added to now. The L suffixes
        // keep the product in long arithmetic, because it exceeds the int maximum of
        // 2,147,483,647.
        map.put("VALID_TILL", (System.currentTimeMillis()) + (30L * 24L * 60L * 60L * 1000L));
        map.put("TOTAL_USERS", company.getTotalUsers());
        map.put("SERVER_NAME", company.getServerName());
        map.put("OS", company.getOs());
        map.put("PARTNER_ID", company.getPartnerId());
        map.put("SOLD_BY", company.getSoldBy());
        map.put("CONSULTANT_ID", company.getConsultantId());
        map.put("IS_LICENCED", company.getIsLicenced());
        map.put("LICENCED_DATE", company.getLicencedDate());
        map.put("LAST_ACTIVE", System.currentTimeMillis());
        map.put("LAST_BACKUP", company.getLastBackup());
        map.put("IS_ACTIVE", company.getIsActive());
        // ID 0 is sent as the params entry for the insert, as in the ticket insert.
        prm.put("ID", 0);
        
        MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost("http://crm.example:8080/crm/db/insert").setData(updater.getParams());
        String response = post.getResponse();
        System.out.println("Company registration: "+response);
        return response;

    }

    /**
     * Changes only the phone, tax and address columns; name, plan and licence columns keep their
     * stored values. The row is picked by company.getId().
     */
    public String update(AppCompany company) {
        Map map = new HashMap<String, Object>();
        Map prm = new HashMap<String, Object>();
        map.put("PHONE_NO", company.getPhoneNo());
        map.put("GSTN", company.getGstn());
        map.put("PAN_NO", company.getPanNo());
        map.put("TIN_NO", company.getTinNo());
        map.put("CST_NO", company.getCstNo());
        map.put("ADDRESS", company.getAddress());
        map.put("CITY", company.getCity());
        map.put("STATE", company.getState());
        map.put("ZIP", company.getZip());
        prm.put("ID", company.getId());
        
        MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/update");
        String response = post.getResponse();
        return response;
    }
    
    /**
     * insert stores VALID_TILL as epoch milliseconds, so till should use that unit; the row is the
     * current COMPANY_ID.
     */
    public String updateSubscription(long till) {
        Map map = new HashMap<String, Object>();
        Map prm = new HashMap<String,Object>();
        map.put("VALID_TILL",till);
        prm.put("ID",Application.COMPANY_ID);
        MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/update");
        String response = post.getResponse();
        return response;
    }

    public String updateSMSBalance() {
        long id = Application.getCompany().getId();
        // The decrement runs inside one SQL statement on the server, so the new balance is
        // computed from the stored value rather than from a value read beforehand.
        String query = "UPDATE COMPANY SET SMS_BALANCE = SMS_BALANCE -1 WHERE ID = " + id ;
        
        HashMap<String,String> map = new HashMap<>();
        // This key is the same text as HttpParam.QUERY.
        map.put("query", query); 
        HttpPost post = new HttpPost().setData(map).setUrl("http://crm.example:8080/crm/db/sql");
        String response = post.getResponse();
        System.out.println("Last Login: " + response);
        return response;
    }
    
    
    public void updateSoldBy(long id) {
        // An id of 0 sends nothing.
        if (id == 0) {
            return;
        }
        Map map = new HashMap<String, Object>();
        Map prm = new HashMap<String, Object>();
        map.put("SOLD_BY", id);
        prm.put("ID", Application.COMPANY_ID);
        MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/update");
        String response = post.getResponse();
        System.out.println("Last Login: " + response);
    }

    public void updateConsultantId(long id) {
        if (id == 0) {
            return;
        }
        // Both a zero id and an unset company (COMPANY_ID 0) return early without a request.
        if (Application.COMPANY_ID == 0) {
            return;
        }
        Map map = new HashMap<String, Object>();
        Map prm = new HashMap<String, Object>();
        map.put("CONSULTANT_ID", id);
        prm.put("ID", Application.COMPANY_ID);
        MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/update");
        String response = post.getResponse();
        System.out.println("Last Login: " + response);
    }
    
    
}
