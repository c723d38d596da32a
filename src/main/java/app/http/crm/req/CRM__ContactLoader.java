/*
 * Finds a contact whose phone or email equals the given string through the get_row endpoint. A
 * successful reply's content is turned into Users by J_Users.
 */
package app.http.crm.req;

import app.http.connect.HttpPost;
import app.http.connect.JSONParser;
import app.http.connect.MySQLQuery;
import app.http.crm.json.J_Users;

import com.dordatix.desktop.user.models.Users;

public class CRM__ContactLoader {

    Users users = new Users();

    public Users getUser(String emailOrPhone) {

        // The same value fills both ? placeholders, so one input can match either column.
        Object p[] = new Object[]{emailOrPhone, emailOrPhone};

        MySQLQuery query = new MySQLQuery("CONTACTS ")
                .selectAll()
                .filter("PHONE_NO = ? OR EMAIL = ? ", p
                );

        HttpPost post = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_row").setData(query.getParam());
        String resp = post.getResponse();
        JSONParser parser = new JSONParser(resp);
        parser.parse();
        // Without success the users field is returned unchanged, which holds the previous call's
        // result or the initial empty Users.
        if (parser.getIntSuccess() > 0) {
            users = new J_Users().getUser(parser.getContent());
        }

        return users;
    }

}
