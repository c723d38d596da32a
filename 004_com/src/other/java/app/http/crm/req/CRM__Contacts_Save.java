/*
 * Looks up, inserts and updates rows of the remote CONTACTS table by building a MySQLQuery or
 * MySQLUpdater, posting its parameters to a CRM db endpoint with HttpPost and parsing the JSON
 * reply. Each operation has an overload for the desktop Users model and one for CRM_Contacts,
 * which differ in the getters that feed the columns. The check methods share parseCheking, which
 * stores the matched row in the user field, so a check must run before getUser returns anything
 * found.
 */
package app.http.crm.req;

import app.http.connect.HttpPost;
import app.http.connect.JParser;
import app.http.connect.JSONParser;
import app.http.connect.MySQLQuery;
import app.http.connect.MySQLUpdater;
import app.http.crm.models.CRM_Contacts;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.models.Users;

import java.util.HashMap;
import java.util.Map;

public class CRM__Contacts_Save {

    /**
     * Column list for the lookups; the aliases rename ID and NAME in the returned row before
     * parseCheking turns it into a Users model.
     */
    String SELECT = "ID AS DORDATIX_ID, NAME AS USER_NAME, PHONE_NO, EMAIL, PASSWORD, IS_ACTIVE";
    /**
     * Starts as an empty Users and is replaced only on a successful check; a failed check keeps
     * whatever the last match left here.
     */
    Users user = new Users();

    /**
     * True when get_row reports a positive success value for a row whose EMAIL equals the user's
     * email.
     */
    public boolean checkEmail(Users user) {

        String filter = "EMAIL = ? ";
        Object[] values = {user.getEmail()};

        MySQLQuery Q = new MySQLQuery("CONTACTS").select(SELECT).filter(filter, values);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_row").setData(Q.getParam());
        String resp = http.getResponse();
        System.out.println("Checking Email");
        return parseCheking(resp);
    }

    public boolean checkEmail(CRM_Contacts user) {

        String filter = "EMAIL = ? ";
        Object[] values = {user.getEmail()};

        MySQLQuery Q = new MySQLQuery("CONTACTS").select(SELECT).filter(filter, values);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_row").setData(Q.getParam());
        String resp = http.getResponse();
        System.out.println("Checking Email");
        return parseCheking(resp);
    }

    /**
     * Same lookup matched on PHONE_NO; the raw reply is also printed.
     */
    public boolean checkPhone(Users user) {

        String filter = "PHONE_NO = ? ";
        Object[] values = {user.getPhoneNo()};

        MySQLQuery Q = new MySQLQuery("CONTACTS").select(SELECT).filter(filter, values);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_row").setData(Q.getParam());
        String resp = http.getResponse();
        System.out.println("Checking Phone No: " + resp);
        return parseCheking(resp);
    }

    public boolean checkPhone(CRM_Contacts user) {

        String filter = "PHONE_NO = ? ";
        Object[] values = {user.getPhoneNo()};

        MySQLQuery Q = new MySQLQuery("CONTACTS").select(SELECT).filter(filter, values);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_row").setData(Q.getParam());
        String resp = http.getResponse();
        System.out.println("Checking Phone No: " + resp);
        return parseCheking(resp);
    }

    /**
     * Inserts a contact under the current company and returns the long success value parsed from
     * the insert reply.
     */
    public long saveContact(CRM_Contacts usr) {

        Map map = new HashMap();

        map.put("PARENT_TYPE", 1);
        map.put("PARENT_ID", Application.COMPANY_ID);
        map.put("NAME", usr.getName());
        map.put("DESIGNATION", usr.getDesignation());
        map.put("PHONE_NO", usr.getPhoneNo());
        map.put("EMAIL", usr.getEmail());
        // DOB is always 0 and CREATE_ON the current epoch milliseconds; CREATE_BY is 2 here but 1
        // in the Users overload.
        map.put("DOB", 0);
        map.put("CREATE_BY", 2);
        map.put("CREATE_ON", System.currentTimeMillis());
        map.put("IS_ACTIVE", "Y");
        map.put("PASSWORD", usr.getPassword());

        MySQLUpdater Q = new MySQLUpdater("CONTACTS").setColumns(map);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/insert").setData(Q.getParams());
        String resp = http.getResponse();

        JSONParser jp = new JSONParser(resp);
        jp.parse();
        long id = jp.getLongSuccess();

        return id;
    }

    public long saveContact(Users usr) {

        Map map = new HashMap();

        map.put("PARENT_TYPE", 1);
        map.put("PARENT_ID", Application.COMPANY_ID);
        map.put("NAME", usr.getUserName());
        // This overload fills DESIGNATION from the user's access value.
        map.put("DESIGNATION", usr.getAccess());
        map.put("PHONE_NO", usr.getPhoneNo());
        map.put("EMAIL", usr.getEmail());
        map.put("DOB", 0);
        map.put("CREATE_BY", 1);
        map.put("CREATE_ON", System.currentTimeMillis());
        map.put("IS_ACTIVE", "Y");
        map.put("PASSWORD", usr.getPassword());

        MySQLUpdater Q = new MySQLUpdater("CONTACTS").setColumns(map);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/insert").setData(Q.getParams());
        String resp = http.getResponse();

        JSONParser jp = new JSONParser(resp);
        jp.parse();
        long id = jp.getLongSuccess();

        return id;

    }

    /**
     * Rewrites the listed columns of the contact whose ID equals the user's Dordatix id, with map
     * holding new values and prm the match key; PARENT_ID, DESIGNATION and DOB stay as they were.
     * Returns the int success value of the reply.
     */
    public int updateContact(Users usr) {

        Map map = new HashMap();
        Map prm = new HashMap();

        map.put("PARENT_TYPE", 1);
        map.put("NAME", usr.getUserName());
        map.put("PHONE_NO", usr.getPhoneNo());
        map.put("EMAIL", usr.getEmail());
        map.put("IS_ACTIVE", "Y");
        map.put("PASSWORD", usr.getPassword());

        prm.put("ID", usr.getDordatixId());

        MySQLUpdater Q = new MySQLUpdater("CONTACTS").setColumns(map).setParams(prm);
        HttpPost http = new HttpPost().setUrl("http://crm.example:8080/crm/db/update").setData(Q.getParams());
        String resp = http.getResponse();

        JSONParser jp = new JSONParser(resp);
        jp.parse();
        int id = jp.getIntSuccess();

        return id;

    }

    /**
     * A reply with success 0 returns false and leaves user unchanged; only a positive value stores
     * the parsed model.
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
