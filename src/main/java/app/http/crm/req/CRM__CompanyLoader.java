/*
 * Reads company data from the remote store. CRM_SOFT_USER rows link a contact to its companies,
 * and CRM_COMPANY records are fetched by id. Each response is parsed by J_SoftUser or J_Company.
 */
package app.http.crm.req;

import app.http.connect.FSLoader;
import app.http.crm.json.J_Company;
import app.http.crm.json.J_SoftUser;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.models.AppUsers;

import java.util.ArrayList;

public class CRM__CompanyLoader {

    public void loadById(long id) {
        
    }

    /**
     * Returns the companies linked to the given contact id as AppUsers entries, parsed from the
     * CRM_SOFT_USER rows whose contactId matches.
     */
    public ArrayList<AppUsers> loadMyCompany(String userId) {

        FSLoader fs = new FSLoader("CRM_SOFT_USER");
        String response = fs.getRows("contactId", userId);
        
        return new J_SoftUser(response).getCompanies();
        
    }
    
    public AppCompany getCompany(String companyId){
        FSLoader fs = new FSLoader("CRM_COMPANY");
        String response = fs.getById(companyId);
        
        return new J_Company(response).getCompany();
    }
    
    /**
     * Same as getCompany, but uses the id of the company currently held by Application, so that
     * company must already be set.
     */
    public AppCompany loadThisCompany(){
        FSLoader fs = new FSLoader("CRM_COMPANY");
        String response = fs.getById(Application.getCompany().getId());
        
        return new J_Company(response).getCompany();
    }

}
