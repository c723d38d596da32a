/*
 * Reads contacts and their company memberships from the remote CRM by posting MySQLQuery
 * parameters to get_row or get_all and mapping the JSON reply through J_Contacts or
 * J_DordaTixUser. Each call also overwrites the matching field, which keeps the last result.
 */
package app.http.crm.req;

import app.http.connect.HttpPost;
import app.http.connect.MySQLQuery;
import app.http.crm.models.CRM_Contacts;
import app.http.crm.models.CRM_SoftUser;
import app.http.crm.models.J_Contacts;
import app.http.crm.models.J_DordaTixUser;
import app.http.urls.CommonUrls;

import java.util.ArrayList;

public class Contact__Loader implements CommonUrls {

    String TABLE_NAME = "CONTACTS";
    CRM_Contacts contact = new CRM_Contacts();
    CRM_SoftUser dordatixUser = new CRM_SoftUser();
    ArrayList<CRM_Contacts> softUsers = new ArrayList<>();
    ArrayList<CRM_SoftUser> dordatixUsers = new ArrayList<>();

    public CRM_Contacts loadById(long id) {
        MySQLQuery Q = new MySQLQuery(TABLE_NAME).selectAll().filter("ID = ?", new Object[]{id});
        HttpPost post = new HttpPost("http://crm.example:8080/crm/db/get_row").setData(Q.getParam());
        String rsp = post.getResponse();

        contact = new J_Contacts().getContact(rsp);
        return contact;
    }

    /**
     * One argument is bound to both placeholders, so a value matches a row whose EMAIL or PHONE_NO
     * equals it; passing a phone number finds the contact by PHONE_NO.
     */
    public CRM_Contacts loadByPhoneOrEmail(String email) {
        MySQLQuery Q = new MySQLQuery(TABLE_NAME).selectAll().filter("EMAIL = ? OR PHONE_NO = ? ", new Object[]{email, email});
        HttpPost post = new HttpPost("http://crm.example:8080/crm/db/get_row").setData(Q.getParam());
        String rsp = post.getResponse();

        contact = new J_Contacts().getContact(rsp);
        return contact;
    }

    /**
     * Lists every SOFT_USERS row for the contact, joined to COMPANY on COMPANY_ID so each entry
     * also carries the company and app names.
     */
    public ArrayList<CRM_SoftUser> getCompanies(long contactId) {
        MySQLQuery Q = new MySQLQuery("SOFT_USERS U")
                .select("U.*, COMP.COMPANY_NAME, COMP.APP_NAME")
                .innerJoin("COMPANY COMP", "COMP.ID", "U.COMPANY_ID")
                .filter("CONTACT_ID = ? ", new Object[]{contactId});
        HttpPost post = new HttpPost("http://crm.example:8080/crm/db/get_all").setData(Q.getParam());
        String rsp = post.getResponse();

        dordatixUsers = new J_DordaTixUser().getUsers(rsp);
        return dordatixUsers;
    }

}
