/*
 * Loads rows from the CRM_SOFT_USER collection by contactId or by companyId. Each raw response is
 * printed to standard output and then parsed by J_SoftUser into a list of AppUsers.
 */
package app.http.crm.req;

import app.http.connect.FSLoader;
import app.http.crm.json.J_SoftUser;

import com.dordatix.desktop.user.models.AppUsers;

import java.util.ArrayList;

public class CRM__SoftUser_L {
    
    public ArrayList<AppUsers> getCompanies(String contactId) {
        FSLoader fs = new FSLoader("CRM_SOFT_USER");
        String response = fs.getRows("contactId", contactId);
        System.out.println(response);
        return new J_SoftUser(response).getCompanies();
    }
    /**
     * Uses the same getCompanies parser as the contact lookup, so entries have the same shape
     * whichever field was matched.
     */
    public ArrayList<AppUsers> getUsers(String companyId){
        FSLoader fs = new FSLoader("CRM_SOFT_USER");
        String response = fs.getRows("companyId", companyId);
         System.out.println(response);
        return new J_SoftUser(response).getCompanies();
    }
    
    
}
