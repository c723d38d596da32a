/*
 * Looks up client records in the CRM_CLIENTS collection by phone number, email or document id.
 * Each response is parsed by J_Clients into either an SQLiteUsers or an FS_Clients object. A
 * lookup with no match is recognised by an empty id on the returned object, which both the
 * combined lookups and the exists checks rely on.
 */
package app.http.crm.req;

import app.http.connect.FSLoader;
import app.http.crm.json.J_Clients;
import app.http.crm.models.FS_Clients;
import app.http.urls.CommonUrls;

import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;

public class CRM__ClientLoader implements CommonUrls{
    
    /**
     * Tries the value as a phone number first and only then as an email. The input is not
     * lower-cased or stripped of spaces here, unlike in getFSClient.
     */
    public SQLiteUsers getClient(String emailOrPhone){
        FSLoader loadr = new FSLoader("CRM_CLIENTS");
        String response = loadr.getRow("phoneNo", emailOrPhone);
        SQLiteUsers usr = new J_Clients(response).getClient();

     
        // An empty id means the phone lookup found no row, so the same string is retried against
        // the email field. If that also fails, the returned user still has an empty id.
        if (!usr.getId().isEmpty()) {
            return usr;
        }else{
            response = loadr.getRow("email", emailOrPhone);
            usr = new J_Clients(response).getClient();
        }
        return usr;
    }
    
    public FS_Clients getClientByPhone(String phone){
        FSLoader loadr = new FSLoader("CRM_CLIENTS");
        String response = loadr.getRow("phoneNo", phone);
        return new J_Clients(response).getFSClient();
    }
    
    public FS_Clients getClientByEmail(String email){
        email = email.toLowerCase().replace(" ", "");
        FSLoader loadr = new FSLoader("CRM_CLIENTS");
        String response = loadr.getRow("email", email);
        return new J_Clients(response).getFSClient();
    }
    
    public FS_Clients getFSClient(String emailOrPhone){
        
        // The same cleanup applies to both lookups, so a phone number written as "98 765" is
        // searched as "98765". Here email is tried before phone, the reverse of getClient.
        emailOrPhone = emailOrPhone.toLowerCase().replace(" ", "");
        
        FSLoader loadr = new FSLoader("CRM_CLIENTS");
        String response = loadr.getRow("email", emailOrPhone);
        FS_Clients fscl = new J_Clients(response).getFSClient();
     
        if (!fscl.getId().isEmpty()) {
            return fscl;
        }else{
            loadr = new FSLoader("CRM_CLIENTS");
            response = loadr.getRow("phoneNo", emailOrPhone);
            fscl = new J_Clients(response).getFSClient();
        }
        return fscl;
    }

    /**
     * True only when the phone lookup returns a client with a non-empty id; emailIdExists follows
     * the same rule with the cleaned email.
     */
    public boolean phoneNoExists(String phone){
        FS_Clients fs = getClientByPhone(phone);
        if (!fs.getId().isEmpty()) {
            return true;
        }
        return false ;
    }
    
    public boolean emailIdExists(String email){
        FS_Clients fs = getClientByEmail(email);
        if (!fs.getId().isEmpty()) {
            return true;
        }
        return false ;
    }
    
    public FS_Clients pullClient(String id){
        FSLoader loader = new FSLoader("CRM_CLIENTS");
        String resp = loader.getById(id);
        return new J_Clients(resp).getFSClient();
    }
}
