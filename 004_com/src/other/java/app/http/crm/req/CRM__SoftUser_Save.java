/*
 * Writes membership rows to the remote SOFT_USERS and CONSULTANTS tables by filling a MySQLUpdater
 * column map and posting it to the CRM insert or update endpoint, printing each reply. Membership
 * is keyed by CONTACT_ID together with the current Application.COMPANY_ID, and removal only sets
 * IS_ACTIVE to N, so rows stay in the table. The void methods report their outcome only through
 * the console.
 */
package app.http.crm.req;

import app.http.connect.HttpPost;
import app.http.connect.JParser;
import app.http.connect.MySQLUpdater;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.models.Users;

import java.util.HashMap;
import java.util.Map;

public class CRM__SoftUser_Save {

    String SELECT = "ID AS DORDATIX_ID, NAME AS USER_NAME, PHONE_NO, EMAIL, PASSWORD, IS_ACTIVE";
    Users user = new Users();

    /**
     * Links the signed-in contact, Application.DORDATIX_USER_ID, to the current company and
     * returns the raw insert reply.
     */
    public String insertDefault() {
        try {
            System.out.println("Inserting new user..");
            Map map = new HashMap();
            Map prm = new HashMap();

            System.out.println("user: " + Application.DORDATIX_USER_ID + " | company: " + Application.COMPANY_ID);
            map.put("CONTACT_ID", Application.DORDATIX_USER_ID);
            map.put("COMPANY_ID", Application.COMPANY_ID);
            map.put("CREATE_ON", System.currentTimeMillis());
            map.put("CREATE_BY", Application.DORDATIX_USER_ID);

            prm.put("CONTACT_ID", Application.DORDATIX_USER_ID);
            prm.put("COMPANY_ID", Application.COMPANY_ID);

            MySQLUpdater Q = new MySQLUpdater("SOFT_USERS").setColumns(map);
            HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/insert").setData(Q.getParams());
            String resp = http.getResponse();

            System.out.println("New User: " + resp);
            return resp;

        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }
        // Any exception is printed and replaced by this JSON with SUCCESS 0, so a caller parsing
        // the result gets a failure value rather than an exception.
        return "{\"SUCCESS\":0}";
    }

    /**
     * Sets ACCESS only on the row matching both the user's Dordatix id and the current company;
     * that contact's rows for other companies are left alone.
     */
    public void updateAccess(Users usr) {
        Map map = new HashMap();
        Map prm = new HashMap();
        map.put("ACCESS", usr.getAccess());
        prm.put("CONTACT_ID", usr.getDordatixId()); // User id
        prm.put("COMPANY_ID", Application.COMPANY_ID);

        MySQLUpdater Q = new MySQLUpdater("SOFT_USERS").setColumns(map).setParams(prm);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/update").setData(Q.getParams());
        String resp = http.getResponse();

        System.out.println("Access update: " + resp);
    }

    /**
     * An id of 0 returns without posting. Otherwise inserts an active CONSULTANTS row with USER_ID
     * fixed at 2 and the last, next and count follow-up fields all starting at 0.
     */
    public void assignConsultant(long id) {
        if (id == 0) {
            return;
        }

        Map map = new HashMap();
        map.put("CONTACT_ID", id);
        map.put("USER_ID", 2);
        map.put("LAST_FOLLOWUP", 0);
        map.put("NEXT_FOLLOWUP", 0);
        map.put("FOLLOWUP_COUNT", 0);
        map.put("IS_ACTIVE", "Y");

        MySQLUpdater Q = new MySQLUpdater("CONSULTANTS").setColumns(map);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/insert").setData(Q.getParams());
        String resp = http.getResponse();

        System.out.println("Consultant assigned: " + resp);
    }

    /**
     * Inserts an active SOFT_USERS row tying the contact to the current company, created by the
     * signed-in user with LAST_ACTIVE 0; an id of 0 posts nothing.
     */
    public void assignToCompany(long id) {

        if (id == 0) {
            return;
        }

        Map map = new HashMap();
        map.put("CONTACT_ID", id);
        map.put("COMPANY_ID", Application.COMPANY_ID);
        map.put("CREATE_ON", System.currentTimeMillis());
        map.put("CREATE_BY", Application.DORDATIX_USER_ID);
        map.put("LAST_ACTIVE", 0);
        map.put("IS_ACTIVE", "Y");

        MySQLUpdater Q = new MySQLUpdater("SOFT_USERS").setColumns(map);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/insert").setData(Q.getParams());
        String resp = http.getResponse();

        System.out.println("Consultant assigned: " + resp);
    }

    /**
     * Builds the same row as assignToCompany but keyed by user.getId() and with no zero check, so
     * it posts whatever id the model holds.
     */
    public void addGuestToCompany(Users user) {
        Map map = new HashMap();
        map.put("CONTACT_ID", user.getId());
        map.put("COMPANY_ID", Application.COMPANY_ID);
        map.put("CREATE_ON", System.currentTimeMillis());
        map.put("CREATE_BY", Application.DORDATIX_USER_ID);
        map.put("LAST_ACTIVE", 0);
        map.put("IS_ACTIVE", "Y");

        MySQLUpdater Q = new MySQLUpdater("SOFT_USERS").setColumns(map);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/insert").setData(Q.getParams());
        String resp = http.getResponse();

        System.out.println("Soft user added: " + resp);
    }

    /**
     * Sets IS_ACTIVE to N on the row matching the contact and current company instead of deleting
     * it; id 0 is skipped.
     */
    public void removeFromCompany(long id) {

        if (id == 0) {
            return;
        }
        Map map = new HashMap();
        Map prm = new HashMap();

        prm.put("CONTACT_ID", id);
        prm.put("COMPANY_ID", Application.COMPANY_ID);
        map.put("IS_ACTIVE", "N");

        MySQLUpdater Q = new MySQLUpdater("SOFT_USERS").setColumns(map).setParams(prm);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/update").setData(Q.getParams());
        String resp = http.getResponse();

        System.out.println("Consultant assigned: " + resp);
    }

    /**
     * Keeps the parsed Users in user only when the reply's success value is above zero.
     */
    private boolean parseCheking(String resp) {
        JParser<Users> pars = new JParser<>(Users.class).setString(resp);
        if (pars.getIntSuccess() > 0) {
            user = pars.getModel();
            return true;
        }
        return false;
    }

    public Users getUser() {
        return this.user;
    }

}
