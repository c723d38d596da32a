/*
 * Creates and updates CRM_SOFT_USER records, which link a client to a company, and also writes
 * client details to CRM_CLIENTS. addSoftUser loads one client row and one company row by id
 * through FSLoader and copies their fields into an FS_SoftUser. It saves that record through
 * FSUpdater and returns the id read from the parsed FSResponse, or an empty string. The
 * three-argument overload depends on that returned id to patch the access column afterwards. The
 * bulk methods load every soft-user row that matches a contactId or companyId, parse the rows with
 * J_SoftUser and send one update per row, matched by that row's id.
 */
package app.http.crm.req;

import app.http.connect.FSLoader;
import app.http.connect.FSResponse;
import app.http.connect.FSUpdater;
import app.http.crm.json.J_Clients;
import app.http.crm.json.J_Company;
import app.http.crm.json.J_SoftUser;
import app.http.crm.models.FS_Clients;
import app.http.crm.models.FS_SoftUser;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.user.models.AppUsers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP Sender: Clients/Users who use the app in their PC is called here
 */
public class CRM__SoftUser_Save {

    /**
     * Returns the id from the save response, or an empty string when an argument is empty or the
     * save does not report success.
     */
    public String addSoftUser(String clientId, String companyId) {

        /*
        *  FETCH CLIENTS DETAIL
         */
        if (clientId.isEmpty()) {
            // Both ids are checked before any remote call, so an empty id returns "" without
            // loading anything; a null id throws from isEmpty instead.
            System.out.println("user id is empty");
            return "";
        }
        if (companyId.isEmpty()) {
            System.out.println("company id is empty");
            return "";
        }
        FSLoader userDb = new FSLoader("CRM_CLIENTS");
        String userRows = userDb.getById(clientId);

        // The client and company are parsed from the raw row strings; every later field is copied
        // from these two objects.
        FS_Clients client = new J_Clients(userRows).getFSClient();
        /*
        *  FETCH COMPANY DETAIL
        * */
        FSLoader companyDb = new FSLoader("CRM_COMPANY");
        String companyRows = companyDb.getById(companyId);
        AppCompany company = new J_Company(companyRows).getCompany();

        FS_SoftUser fsu = new FS_SoftUser();

        // The key is the plain concatenation of the two ids, for example "C12" and "P7" give
        // "C12P7"; Pull_Users.getUserDetail rebuilds the same key to find the row.
        fsu.setIid(clientId + companyId);
        fsu.setCompanyId(companyId);
        fsu.setContactId(clientId);
        fsu.setContactName(client.getName());
        fsu.setPhoneNo(client.getPhoneNo());
        fsu.setEmail(client.getEmail());
        // Every new soft user starts as ADMIN, and the three-argument overload overwrites this
        // afterwards.
        fsu.setAccess("ADMIN");
        // The client's password value is copied into the soft-user record as it stands.
        fsu.setPassword(client.getPassword());
        fsu.setContSlNo(client.getSlNo());

        fsu.setCompSlNo(company.getSlNo());
        fsu.setAppName(company.getAppName());
        fsu.setCompanyName(company.getCompanyName());
        fsu.setCompanyAddr(company.getAddress());
        fsu.setCompanyPhone(company.getPhoneNo());
        fsu.setCompanyEmail(company.getEmail());
        fsu.setCompanyCity(company.getCity());
        fsu.setValidTill(company.getValidTill());
        fsu.setSoldBy(company.getSoldBy());
        fsu.setConsultant(company.getConsultantId());

        // Both timestamps come from separate clock reads, so they can differ by a millisecond.
        fsu.setCreateOn(System.currentTimeMillis());
        fsu.setLastActive(System.currentTimeMillis());



        // The iid is passed to save as its parameter map, next to the record itself.
        Map param = new HashMap();
        param.put("iid", fsu.getIid());

        FSUpdater updater = new FSUpdater("CRM_SOFT_USER");

        String resp = updater.save(fsu, param);
        System.out.println(resp);

        FSResponse fsResp = new FSResponse(resp).parse();

        if (fsResp.isSuccess()) {
           return fsResp.getFsId();
        }

        return "";
    }
    
    /**
     * Saves the soft user through the two-argument method, then sets its access column in a second
     * update matched on the returned id.
     */
    public String addSoftUser(String clientId, String companyId, String access) {

        String id = addSoftUser(clientId, companyId);

        // An empty id means the save failed or an input was empty, so the access update is
        // skipped.
        if (id.isEmpty()) {
            return "";
        }
        Map cols = new HashMap();
        Map parm = new HashMap();

        cols.put("access", access);

        parm.put("id", id);

        FSUpdater updater = new FSUpdater("CRM_SOFT_USER");
        String uResult;

        uResult = updater.update(cols, parm);

        FSResponse resp = new FSResponse(uResult).parse();

        if (resp.isSuccess()) {
            System.out.println("softuser detail updated. id: " + resp.getFsId());
        }

        // The id from the update response is returned whether or not isSuccess reported success.
        return resp.getFsId();
    }

    /**
     * Writes the user's contact details into CRM_CLIENTS, matched by contactId, not into
     * CRM_SOFT_USER; the column names here ("name", "slNo") differ from the soft-user ones.
     */
    public boolean updateUser(AppUsers user) {

        Map cols = new HashMap();
        Map parm = new HashMap();

        cols.put("slNo", user.getContSlNo());
        cols.put("name", user.getContactName());
        cols.put("phoneNo", user.getPhoneNo());
        cols.put("email", user.getEmail());
        cols.put("password", user.getPassword());
        cols.put("access", user.getAccess());
        cols.put("updateOn", System.currentTimeMillis());

        parm.put("id", user.getContactId());

        FSUpdater updater = new FSUpdater("CRM_CLIENTS");
        String req = updater.update(cols, parm);

        FSResponse resp = new FSResponse(req).parse();

        if (resp.isSuccess()) {
            return true;
        }
        return false;
    }

    /**
     * Copies the given user's access and contact fields onto every soft-user row whose contactId
     * equals clientID; each loaded row supplies only its id as the match key.
     */
    public boolean updateInSoftUser(String clientID, AppUsers user) {

        // The counter grows once per loaded row, whatever the update result, so the method returns
        // true when at least one row was found and false when none was.
        int rows = 0;
        FSLoader db = new FSLoader("CRM_SOFT_USER");
        String str = db.getRows("contactId", clientID);

        ArrayList<AppUsers> users = new J_SoftUser(str).getCompanies();
        for (AppUsers usr : users) {
            Map cols = new HashMap();
            Map parm = new HashMap();

            cols.put("access", user.getAccess());
            cols.put("contactName", user.getContactName());
            cols.put("phoneNo", user.getPhoneNo());
            cols.put("email", user.getEmail());
            cols.put("password", user.getPassword());
            cols.put("updateOn", System.currentTimeMillis());

            parm.put("id", usr.getId());

            FSUpdater updater = new FSUpdater("CRM_SOFT_USER");
            String uResult;

            uResult = updater.update(cols, parm);

            FSResponse resp = new FSResponse(uResult).parse();

            if (resp.isSuccess()) {
                System.out.println("softuser detail updated. id: " + resp.getFsId());
            }

            rows++;

        }

        if (rows > 0) {
            return true;
        }
        return false;

    }
    
    /**
     * Sets soldBy, updateOn and lastActive on every soft-user row of the company, one update
     * request per row.
     */
    public boolean updateSoldBy(String companyId, String user) {

        int rows = 0;

        FSLoader db = new FSLoader("CRM_SOFT_USER");
        String str = db.getRows("companyId", companyId);

        // The raw row string is printed before parsing.
        System.out.println("SOFT USERS: --------------------");
        System.out.println(str);

        ArrayList<AppUsers> companies = new J_SoftUser(str).getCompanies();
        for (AppUsers usr : companies) {
            Map cols = new HashMap();
            Map parm = new HashMap();

            cols.put("soldBy", user);
            cols.put("updateOn", System.currentTimeMillis());
            cols.put("lastActive", System.currentTimeMillis());

            parm.put("id", usr.getId());

            FSUpdater updater = new FSUpdater("CRM_SOFT_USER");
            String uResult;

            uResult = updater.update(cols, parm);

            FSResponse resp = new FSResponse(uResult).parse();

            if (resp.isSuccess()) {
                System.out.println("softuser detail updated. id: " + resp.getFsId());
            }

            rows++;
        }

        if (rows > 0) {
            return true;
        }
        return false;

    }
    
    /**
     * Same per-row loop as updateSoldBy, but it writes the consultant column.
     */
    public boolean updateConsultant(String companyId, String cons) {

        int rows = 0;

        FSLoader db = new FSLoader("CRM_SOFT_USER");
        String str = db.getRows("companyId", companyId);
        ArrayList<AppUsers> companies = new J_SoftUser(str).getCompanies();
        for (AppUsers usr : companies) {
            Map cols = new HashMap();
            Map parm = new HashMap();

            cols.put("consultant", cons);
            cols.put("lastActive", System.currentTimeMillis());
            cols.put("updateOn", System.currentTimeMillis());
            parm.put("id", usr.getId());

            FSUpdater updater = new FSUpdater("CRM_SOFT_USER");
            String uResult;

            uResult = updater.update(cols, parm);

            FSResponse resp = new FSResponse(uResult).parse();

            if (resp.isSuccess()) {
                System.out.println("softuser detail updated. id: " + resp.getFsId());
            }

            rows++;
        }

        if (rows > 0) {
            return true;
        }
        return false;

    }
    
    /**
     * Writes only partnerId and updateOn, leaving lastActive unchanged, unlike the soldBy and
     * consultant updates.
     */
    public boolean updatePartner(String companyId, String partnerId) {

        int rows = 0;

        FSLoader db = new FSLoader("CRM_SOFT_USER");
        String str = db.getRows("companyId", companyId);

        ArrayList<AppUsers> companies = new J_SoftUser(str).getCompanies();
        for (AppUsers usr : companies) {
            Map cols = new HashMap();
            Map parm = new HashMap();

            cols.put("partnerId", partnerId);
            cols.put("updateOn", System.currentTimeMillis());
            parm.put("id", usr.getId());

            FSUpdater updater = new FSUpdater("CRM_SOFT_USER");
            String uResult;

            uResult = updater.update(cols, parm);

            FSResponse resp = new FSResponse(uResult).parse();

            if (resp.isSuccess()) {
                System.out.println("softuser detail updated. id: " + resp.getFsId());
            }

            rows++;
        }

        if (rows > 0) {
            return true;
        }
        return false;

    }


}
