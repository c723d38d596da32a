/*
 * Reads the soft-user records for the company in Application.FS_COMPANY_ID. getUsers caches its
 * result in usrList, and totalUsers counts that cache, so it returns 0 until getUsers has run.
 */
package app.http.crm.req;

import app.http.connect.FSLoader;
import app.http.crm.json.J_SoftUser;
import app.http.crm.json.J_Users;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.models.AppUsers;

import java.util.ArrayList;

public class Pull_Users {

    public ArrayList<AppUsers> getUsers() {
        FSLoader fs = new FSLoader("CRM_SOFT_USER");
        String resp = fs.getRows("companyId", Application.FS_COMPANY_ID);
        usrList = new J_SoftUser(resp).getCompanies();
        return usrList;
    }

    public AppUsers getUserDetail(String userId) {
        // Builds the same userId-plus-companyId key that addSoftUser stores as iid.
        String iid = userId + Application.FS_COMPANY_ID;
        FSLoader fs = new FSLoader("CRM_SOFT_USER");
        String resp = fs.getRow("iid", iid);
        return new J_Users(resp).getAppUser();
    }

    public int totalUsers() {
        return usrList.size();
    }

    ArrayList<AppUsers> usrList = new ArrayList<>();
    
    String listResp;
}
