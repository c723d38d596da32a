/*
 * Copies the ID, NAME, PHONE_NO, EMAIL and PASSWORD keys of a JSON object into a fresh Users,
 * using defaults for missing keys.
 */
package app.http.crm.json;

import com.dordatix.desktop.user.models.Users;

import org.json.JSONObject;

public class J_Users {

    Users user = new Users();

    public Users getUser(JSONObject json) {
        user = new Users();
        // A missing ID becomes 1, and the same id is passed to both id setters below.
        long id = json.has("ID") ? json.getLong("ID") : 1;
        String name = json.has("NAME") ? json.getString("NAME") : "";
        String phoneNo = json.has("PHONE_NO") ? json.getString("PHONE_NO") : "";
        String email = json.has("EMAIL") ? json.getString("EMAIL") : "";
        String pass = json.has("PASSWORD") ? json.getString("PASSWORD") : "";

        user.setId(id);
        user.setDordatixId(id);
        user.setName(name);
        user.setPhoneNo(phoneNo);
        user.setEmail(email);
        user.setPassword(pass);

        return user;
    }
}
