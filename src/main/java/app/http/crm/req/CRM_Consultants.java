/*
 * Loads one consultant from the USERS table, by id or by phone. Both methods post a MySQLQuery to
 * the get_row endpoint and decode the reply with J_Consultant.
 */
package app.http.crm.req;

import app.http.connect.HttpPost;
import app.http.connect.MySQLQuery;
import app.http.crm.models.Consultants;
import app.http.crm.models.J_Consultant;

public class CRM_Consultants {

    public Consultants getById(long id) {

        // The numeric id goes straight into the where text.
        MySQLQuery query = new MySQLQuery("USERS").selectAll().where("ID = " + id);
        HttpPost post = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_row").setData(query.getParam());
        String resp = post.getResponse();
        return new J_Consultant().getContact(resp);
    }

    public Consultants getByPhone(String phone) {

        // The phone is passed to filter as a separate value for the ? placeholder, not
        // concatenated into the text.
        MySQLQuery query = new MySQLQuery("USERS").selectAll().filter("PHONE = ? ", new Object[]{phone});
        HttpPost post = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_row").setData(query.getParam());
        String resp = post.getResponse();
        return new J_Consultant().getContact(resp);
    }
}
