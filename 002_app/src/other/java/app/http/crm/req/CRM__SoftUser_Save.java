/*
 * Creates and updates soft-user records in CRM_SOFT_USER, which link a client from CRM_CLIENTS to
 * a company from CRM_COMPANY, and also updates client records. Records are read with FSLoader and
 * parsed by J_Clients, J_Company or J_SoftUser. They are written with FSUpdater, and replies are
 * read with FSResponse. The bulk updates load every soft user matching a contact or company id and
 * update each one by its id.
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

public class CRM__SoftUser_Save {

    /**
     * Copies client and company details into a new soft user with ADMIN access and saves it keyed
     * by iid, which is the user id followed by the company id. For example, user "u1" and company
     * "c9" give iid "u1c9". Returns the server id, or an empty string when either id is empty or
     * the save fails.
     */
    public String addSoftUser(String userId, String companyId) {
        if (userId.isEmpty()) {
            System.out.println("user id is empty");
            return "";
        }
        if (companyId.isEmpty()) {
            System.out.println("company id is empty");
            return "";
        }

        FSLoader db1 = new FSLoader("CRM_CLIENTS");
        String strUser = db1.getById(userId);
        FS_Clients client = new J_Clients(strUser).getFSClient();

        FSLoader db2 = new FSLoader("CRM_COMPANY");
        String strCom = db2.getById(companyId);
        // J_Company sets the returned company's id to FS_COMPANY_ID, but only its other fields are
        // copied here, and companyId is used as given.
        AppCompany company = new J_Company(strCom).getCompany();

        FS_SoftUser fsu = new FS_SoftUser();
        fsu.setIid(userId + companyId);
        fsu.setCompanyId(companyId);
        fsu.setContactId(userId);

        fsu.setContactName(client.getName());
        fsu.setPhoneNo(client.getPhoneNo());
        fsu.setEmail(client.getEmail());
        fsu.setAccess("ADMIN");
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

        fsu.setCreateOn(System.currentTimeMillis());
        fsu.setLastActive(System.currentTimeMillis());

        Map param = new HashMap();
        param.put("iid", fsu.getIid());

        FSUpdater upd = new FSUpdater<>("CRM_SOFT_USER");
        // iid is passed as the match parameter for the save, rather than a server id.
        String resp = upd.save(fsu, param);
        System.out.println(resp);
        FSResponse fsr = new FSResponse(resp).parse();
        if (fsr.isSuccess()) {
            return fsr.getFsId();
        }

        return "";
    }

    /**
     * Creates the soft user through the two-argument method, so it is first saved as ADMIN, then
     * writes the given access to the returned id. An empty string comes back if either step fails,
     * even when the first step has already created the record.
     */
    public String addSoftUser(String userId, String companyId, String access) {

        String id = addSoftUser(userId, companyId);
        if (id.isEmpty()) {
            return "";
        }
        Map cols = new HashMap();
        Map parm = new HashMap();

        cols.put("access", access);

        parm.put("id", id);
        FSUpdater updater = new FSUpdater<>("CRM_SOFT_USER");
        String uResult = updater.update(cols, parm);
        FSResponse resp = new FSResponse(uResult).parse();
        if (resp.isSuccess()) {
            System.out.println("softuser detail updated. id: " + resp.getFsId());
            return id;
        }
        return "";
    }

    /**
     * Writes the user's details to the CRM_CLIENTS record whose id is the contact id, not to any
     * soft user. Returns true only on a successful reply.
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

        FSUpdater updater = new FSUpdater<>("CRM_CLIENTS");
        String req = updater.update(cols, parm);
        FSResponse resp = new FSResponse(req).parse();
        if (resp.isSuccess()) {
            return true;
        }

        return false;
    }

    /**
     * Copies the user's access, name, phone, email and password to every soft user whose contactId
     * equals id.
     */
    public boolean updateInSoftUser(String id, AppUsers user) {

        int rows = 0;

        FSLoader db = new FSLoader("CRM_SOFT_USER");
        String str = db.getRows("contactId", id);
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
            FSUpdater updater = new FSUpdater<>("CRM_SOFT_USER");
            String uResult = updater.update(cols, parm);
            FSResponse resp = new FSResponse(uResult).parse();
            if (resp.isSuccess()) {
                System.out.println("softuser detail updated. id: " + resp.getFsId());
            }
            // rows counts each loaded record whether or not its update succeeded, so true means at
            // least one match was found. With no matches, nothing is written and false is
            // returned.
            rows++;
        }
        return rows > 0;

    }

    /**
     * Sets soldBy on every soft user of the company. For example, a company with three soft users
     * makes three update calls and returns true.
     */
    public boolean updateSoldBy(String companyId, String soldBy) {
        int rows = 0;
        FSLoader db = new FSLoader("CRM_SOFT_USER");
        String str = db.getRows("companyId", companyId);
        System.out.println("SOFT USERS: --------------------");
        ArrayList<AppUsers> companies = new J_SoftUser(str).getCompanies();
        for (AppUsers usr : companies) {
            Map cols = new HashMap();
            Map parm = new HashMap();

            cols.put("soldBy", soldBy);
            cols.put("updateOn", System.currentTimeMillis());

            parm.put("id", usr.getId());
            FSUpdater updater = new FSUpdater<>("CRM_SOFT_USER");
            String uResult = updater.update(cols, parm);
            FSResponse resp = new FSResponse(uResult).parse();
            if (resp.isSuccess()) {
                System.out.println("softuser detail updated. id: " + resp.getFsId());
            }
            rows++;
        }
        return rows > 0;
    }

    public boolean updateConsultant(String companyId, String consultant) {
        int rows = 0;
        FSLoader db = new FSLoader("CRM_SOFT_USER");
        String str = db.getRows("companyId", companyId);
        ArrayList<AppUsers> companies = new J_SoftUser(str).getCompanies();
        for (AppUsers usr : companies) {
            Map cols = new HashMap();
            Map parm = new HashMap();

            // Soft users store this value under "consultant", while CRM_COMPANY uses
            // "consultantId".
            cols.put("consultant", consultant);
            cols.put("updateOn", System.currentTimeMillis());

            parm.put("id", usr.getId());
            FSUpdater updater = new FSUpdater<>("CRM_SOFT_USER");
            String uResult = updater.update(cols, parm);
            FSResponse resp = new FSResponse(uResult).parse();
            if (resp.isSuccess()) {
                System.out.println("softuser detail updated. id: " + resp.getFsId());
            }
            rows++;
        }
        return rows > 0;
    }

}
