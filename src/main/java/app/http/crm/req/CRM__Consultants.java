/*
 * Loads consultant records from the CRM_USERS collection, either by document id or by the phoneNo
 * field, and parses each response with J_Consultant.
 */
package app.http.crm.req;

import app.http.connect.FSLoader;
import app.http.crm.json.J_Consultant;
import app.http.crm.models.Consultants;

public class CRM__Consultants {
    
    public Consultants getById(String id){
        FSLoader loadr = new FSLoader("CRM_USERS");
        String resp = loadr.getById(id);
        return new J_Consultant(resp).getConsultant();
    }
    
    /**
     * Matches on the exact phoneNo string passed in; no cleanup is applied.
     */
    public Consultants getByPhone(String phoneNo){
        FSLoader loadr  = new FSLoader("CRM_USERS");
        String resp = loadr.getRow("phoneNo", phoneNo);
        return new J_Consultant(resp).getConsultant();
    }
    
    
}
