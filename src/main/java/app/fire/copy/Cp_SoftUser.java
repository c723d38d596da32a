/*
 * Builds a soft-user document for the CRM_SOFT_USER collection from a SOFT_USERS row. load(long)
 * posts a query to the CRM database service, and parseSUsr reads the company id, contact id and
 * access level from the reply. loadCompany and loadContact then fetch the matching records from
 * CRM_COMPANY and CRM_CLIENTS into fields, and setSoftUser merges the two and sends the result
 * matched on iid. The fields carry data between these steps, so the steps must run in that order
 * and one instance should handle one load at a time.
 */
package app.fire.copy;

import app.http.connect.FSLoader;
import app.http.connect.FSUpdater;
import app.http.connect.HttpPost;
import app.http.connect.MySQLQuery;
import app.http.crm.json.J_Clients;
import app.http.crm.json.J_Company;
import app.http.crm.json.J_Users;
import app.http.crm.models.FS_Clients;
import app.http.crm.models.FS_SoftUser;

import com.google.gson.Gson;
import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.user.models.AppUsers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Cp_SoftUser {

    public void load() {
        for (int i = 0; i < 2000; i++) {
        }
    }

    public void loadClient() {

        FSLoader fs = new FSLoader("CRM_COMPANY");
        String str = fs.getRow("slNo", 1);

        System.out.println(str);

    }

    /**
     * Re-saves one client from CRM_CLIENTS. A client whose id is empty is skipped; otherwise its
     * localId becomes slNo, localId and id are stripped from the body, and the id is sent as the
     * match key.
     */
    private void loadClient(long id) {

        FSLoader fs = new FSLoader("CRM_CLIENTS");
        String str = fs.getRow("localId", id);

        FS_Clients clients = new J_Clients(str).getFSClient();

        if (clients.getId().isEmpty()) {
            return;
        }


        clients.setSlNo(clients.getLocalId());
        clients.setUpdateOn(System.currentTimeMillis());
        String jStr = new Gson().toJson(clients);
        JSONObject json = new JSONObject(jStr);

        // Remove Unwanted 
        json.remove("localId");
        json.remove("id");
        Map cols = new HashMap<>();
        cols.put("id", clients.getId());
        FSUpdater upd = new FSUpdater<>("CRM_CLIENTS");
        String updResp = upd.save(json, cols);
        System.out.println("update response: " + updResp);

    }

    public void load(long id) {
        // Only the two ids are reset here; access keeps its last value until parseSUsr overwrites
        // it.
        companyId = 0;
        contactId = 0;
        MySQLQuery query = new MySQLQuery("SOFT_USERS").selectAll().where("ID = " + id);

        HttpPost post = new HttpPost().setUrl("http://crm-db.example:8080/crm/db/get_row").setData(query.getParam());

        String str = post.getResponse();

        parseSUsr(str);

    }

    private void parseSUsr(String resp) {
        // An empty reply, which HttpPost returns on a connection failure, makes this constructor
        // throw a JSONException, as does a missing SUCCESS key below.
        JSONObject json = new JSONObject(resp);

        // A zero flag stops before any lookup, so comp, aUser and sUser keep whatever earlier
        // calls left in them.
        if (json.getInt("SUCCESS") == 0) {
            return;
        }

        JSONObject comp = json.getJSONObject("CONTENTS");
        companyId = comp.getLong("COMPANY_ID");
        contactId = comp.getLong("CONTACT_ID");
        access = comp.getString("ACCESS");

        loadCompany(companyId);
        loadContact(contactId);
        setSoftUser();
    }

    private void loadCompany(long id) {

        comp = new AppCompany();
        FSLoader loadr = new FSLoader("CRM_COMPANY");
        String res = loadr.getRow("slNo", id);
        comp = new J_Company(res).getCompany();

    }

    private void loadContact(long id) {

        aUser = new AppUsers();
        FSLoader loadr = new FSLoader("CRM_CLIENTS");
        String res = loadr.getRow("localId", id);
        aUser = new J_Users(res).getAppUser();

    }

    private void setSoftUser() {
        sUser = new FS_SoftUser();
        // comp.getId() is a String, so the iid is the contact id followed by the company id by
        // string concatenation: contact "7" with company "3" gives "73".
        sUser.setIid(aUser.getId() + comp.getId());
        sUser.setCompanyId(comp.getId());
        sUser.setContactId(aUser.getId());
        sUser.setContactName(aUser.getContactName());
        sUser.setPhoneNo(aUser.getPhoneNo());
        sUser.setEmail(aUser.getEmail());
        sUser.setAccess(access);
        sUser.setContSlNo(aUser.getContSlNo());
        sUser.setCompSlNo(comp.getSlNo());
        sUser.setAppName(comp.getAppName());
        sUser.setCompanyName(comp.getCompanyName());
        sUser.setCompanyAddr(comp.getAddress());
        sUser.setCompanyPhone(comp.getPhoneNo());
        sUser.setCompanyEmail(comp.getEmail());
        sUser.setCompanyCity(comp.getCity());
        sUser.setValidTill(comp.getValidTill());
        sUser.setSoldBy(comp.getSoldBy());
        sUser.setConsultant(comp.getConsultantId());

        String str = new Gson().toJson(sUser);

        JSONObject col = new JSONObject(str);
        col.remove("id");
        Map prms = new HashMap<>();
        prms.put("iid", sUser.getIid());
        FSUpdater upd = new FSUpdater<>("CRM_SOFT_USER");
        upd.cpFromCrm(col, prms);
    }
    /**
     * Holds the document built by setSoftUser; the fields below carry the company, the contact,
     * the two ids and the access level between the load steps.
     */
    FS_SoftUser sUser = new FS_SoftUser();
    AppCompany comp = new AppCompany();
    AppUsers aUser = new AppUsers();
    long companyId = 0;
    long contactId = 0;
    /**
     * Access level written into the document when parseSUsr has not yet read one from a reply.
     */
    String access = "ADMIN";

}
