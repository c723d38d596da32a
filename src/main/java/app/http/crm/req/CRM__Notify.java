/*
 * Sends registration notices as small JSON objects posted through FSPost. One method handles a
 * company, and two overloads handle a user, taking either an FS_Clients or an SQLiteUsers. Every
 * payload has the same five keys: regType, id, name, phoneNo and email. Company notices go to a
 * different URL from user notices.
 */
package app.http.crm.req;

import app.http.connect.FSPost;
import app.http.connect.HttpUrls;
import app.http.crm.models.FS_Clients;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;

import org.json.JSONObject;

public class CRM__Notify {
    
    public void notifyCompanyRegistration(AppCompany company){
    
        JSONObject json = new JSONObject();
        json.put("regType", "Company");
        // The id joins the record id and serial number with a slash, so id "abc" with slNo 12
        // gives "abc/12".
        json.put("id", company.getId() + "/" + company.getSlNo());
        json.put("name", company.getCompanyName());
        json.put("phoneNo", company.getPhoneNo());
        json.put("email", company.getEmail());
        
        new FSPost()
                .setUrl(HttpUrls.WA_NOTIFY_COMPANY_REG)
                .postJSON(json);
    
    }
    
    public void notifyUserRegistration(FS_Clients users){
    
        JSONObject json = new JSONObject();
        // regType tells the receiver which kind of registration this is; both user overloads send
        // "User".
        json.put("regType", "User");
        json.put("id", users.getId() + "/" + users.getSlNo());
        json.put("name", users.getName());
        json.put("phoneNo", users.getPhoneNo());
        json.put("email", users.getEmail());
        new FSPost()
                .setUrl(HttpUrls.WA_NOTIFY_USER_REG)
                .postJSON(json);
    
    
    }
    
    /**
     * Builds the same payload as the FS_Clients overload, taking its values from an SQLiteUsers
     * object instead.
     */
    public void notifyUserRegistration(SQLiteUsers users) {

        JSONObject json = new JSONObject();
        json.put("regType", "User");
        json.put("id", users.getId() + "/" + users.getSlNo());
        json.put("name", users.getName());
        json.put("phoneNo", users.getPhoneNo());
        json.put("email", users.getEmail());

        new FSPost()
                .setUrl(HttpUrls.WA_NOTIFY_USER_REG)
                .postJSON(json);

    }
    
    
}
