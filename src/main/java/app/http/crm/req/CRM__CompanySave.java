/*
 * Writes company records in the CRM_COMPANY collection: registering a company, updating its
 * profile, bank details, sales links and SMS balance, and stamping login and backup times. Most
 * writes go through FSUpdater with two maps, one of columns to set and one holding the id to
 * match, and check the response with FSResponse. updateSubscription instead posts a MySQLUpdater
 * payload to CommonUrls.DB_UPDATE. Most methods target the current company taken from Application,
 * so that state must be loaded first; insert works from a passed AppCompany.
 */
package app.http.crm.req;

import app.http.connect.FSLoader;
import app.http.connect.FSResponse;
import app.http.connect.FSUpdater;
import app.http.connect.HttpPost;
import app.http.connect.MySQLUpdater;
import app.http.crm.json.J_Company;
import app.http.urls.CommonUrls;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;

import java.util.HashMap;
import java.util.Map;

public class CRM__CompanySave {
    
   /**
    * Sets lastActive to the current time on the current company's record. Success is only logged,
    * and the method returns nothing either way.
    */
   public void updateLastLogin(){
       HashMap prms = new HashMap();
       HashMap cols =  new HashMap();
       cols.put("lastActive", System.currentTimeMillis());
       prms.put("id", Application.getCompany().getId());
       FSUpdater fs = new FSUpdater("CRM_COMPANY");
       String resp =  fs.update(cols, prms);
       
       
       FSResponse fsr = new FSResponse(resp).parse();
       
        if (fsr.isSuccess()) {
            System.out.println("Updated last login: "+fsr.getFsId());
            
        }
        
       
   }
   
   /**
    * Same pattern as updateLastLogin, but stamps lastBackup instead.
    */
   public void updateLastBackup(){
    
    Map map = new HashMap();
    Map prm = new HashMap(); 
        
    map.put("lastBackup", System.currentTimeMillis());
         
    prm.put("id", Application.getCompany().getId());
    FSUpdater fs = new FSUpdater("CRM_COMPANY");
    String resp = fs.update(map, prm);

    FSResponse fsr = new FSResponse(resp).parse();

    if (fsr.isSuccess()) {
        System.out.println("Updated last backup: "+fsr.getFsId());
        
    }
    
    
}
   public String insert(AppCompany company) {
        
         String id =""; 
         
        
        // Before creating a record, looks up a row with isActive "N". When one is found, its id is
        // reused and the row is overwritten by updateDeactivatedCompany, so no new document is
        // created.
        FSLoader loadr = new FSLoader("CRM_COMPANY");
         String response = loadr.getRow("isActive", "N");
         AppCompany temp = new J_Company(response).getCompany();
          //reuse a deactivated company entry if one exists
         if (! temp.getId().isEmpty()) {
             id = updateDeactivatedCompany(temp.getId(), company);
             return id;
         }
        
        //creating new company Entry
        FSUpdater fs = new FSUpdater("CRM_COMPANY");
        // Otherwise the whole AppCompany object is inserted as a new document. Returns the new id,
        // or an empty string if the store does not report success.
        String resp = fs.insert(company);
        FSResponse fsr = new FSResponse(resp).parse();

        if (fsr.isSuccess()) {
            System.out.println("New company registered: " + fsr.getFsId());

            id = fsr.getFsId();
            
        }
        
        return id;
    }
   
   /**
    * Overwrites a deactivated record with the new company's details and resets its lifecycle
    * fields. Returns the same id on success, or an empty string on failure.
    */
   private String updateDeactivatedCompany(String id, AppCompany company){
       
        Map map = new HashMap();
        Map prm = new HashMap();
        
        map.put("userId",Application.FS_ADMIN_ID);
        map.put("appName",Application.APP_NAME);
        map.put("companyName",company.getCompanyName());
        map.put("tagLine",company.getTagLine());
        map.put("phoneNo", company.getPhoneNo());
        map.put("email", company.getEmail());
        map.put("gstn", company.getGstn());
        map.put("panNo", company.getPanNo());
        map.put("tinNo", company.getTinNo());
        map.put("cstNo", company.getCstNo());
        map.put("fssaiNo", company.getFssaiNo());
        map.put("licenseNo", company.getLicenseNo());
        map.put("address", company.getAddress());
        map.put("city", company.getCity());
        map.put("state", company.getState());
        map.put("zip", company.getZip());
        map.put("planId", company.getPlanId());
        map.put("bankName", company.getBankName()); 
        map.put("bankIFSC", company.getBankIFSC()); 
        map.put("bankBranchName", company.getBankBranchName());
        map.put("bankUpiId",company.getBankUpiId());
        map.put("bankUpiHolder",company.getBankUpiHolder());
        // Both os and serverName are filled from the os.name system property of the machine
        // running this code.
        map.put("os", System.getProperty("os.name"));
        map.put("serverName", System.getProperty("os.name"));
        
        map.put("partnerId", company.getPartnerId());
        map.put("soldBy", company.getSoldBy());
        map.put("consultantId", company.getConsultantId());
        map.put("smsBalance", company.getSmsBalance());

        map.put("updateOn",System.currentTimeMillis());
        map.put("registerOn",System.currentTimeMillis());
        map.put("lastActive",System.currentTimeMillis());
        // valid for one week
        map.put("validTill", System.currentTimeMillis()+604800000L);
        // Setting isActive back to "Y" takes this row out of the isActive "N" lookup in insert, so
        // it is not reused again for a later registration.
        map.put("isActive", "Y");
        map.put("isLicenced", "N");
        
        prm.put("id", id);
        FSUpdater fs = new FSUpdater("CRM_COMPANY");
        String resp = fs.update(map, prm);
        FSResponse fsr = new FSResponse(resp).parse();
        if (!fsr.isSuccess()) {
            return "";
        }
        return id;
   }
   
  /**
   * Updates the profile and tax fields of the company identified by Application.FS_COMPANY_ID, not
   * by company.getId(). Unlike the other updaters here, it returns the raw store response without
   * parsing it.
   */
  public String update(AppCompany company){
      
      Map map = new HashMap();
      Map prm = new HashMap();
       
        
        map.put("companyName",company.getCompanyName());
        map.put("tagLine",company.getTagLine());
        map.put("phoneNo", company.getPhoneNo());
        map.put("email", company.getEmail());
        map.put("gstn", company.getGstn());
        map.put("panNo", company.getPanNo());
        map.put("tinNo", company.getTinNo());
        map.put("cstNo", company.getCstNo());
        map.put("address", company.getAddress());
        map.put("city", company.getCity());
        map.put("state", company.getState());
        map.put("zip", company.getZip());
        map.put("updateOn",System.currentTimeMillis());
        map.put("lastActive",System.currentTimeMillis());
        
        
        prm.put("id", Application.FS_COMPANY_ID);
        FSUpdater fs = new FSUpdater("CRM_COMPANY");
       String resp =  fs.update(map, prm);
       return resp;
  } 
  
  
   public String updateSMSBalance(){
       
       // The new balance is one less than the cached company's value, so 50 becomes 49. There is
       // no floor, so 0 becomes -1. The cached company itself is not changed here.
       long balance = Application.getCompany().getSmsBalance()-1;
       Map  map = new HashMap();
       Map prm = new HashMap();
       
       map.put("smsBalance", balance);
       prm.put("id", Application.FS_COMPANY_ID);
       return update(map,prm);
       
       
   } 
  
    public String updateSoldBy(String id, String name) {
        
       // An empty id skips the write and returns an empty string, the same value a failed update
       // returns, so callers cannot tell the two cases apart.
       if (id.isEmpty()) {
           return "";
       }
        Map map = new HashMap();
        Map prm = new HashMap();
        
        map.put("soldBy", id);
        map.put("salesPerson", name);
        prm.put("id", Application.FS_COMPANY_ID);
        return update(map,prm);
    }
    
    public String updateConsultantId(String id, String name) {
        
       // Same empty-id guard as updateSoldBy; this one stores the consultant id and name.
       if (id.isEmpty()) {
           return "";
       }
        Map map = new HashMap();
        Map prm = new HashMap();
        
        map.put("consultantId", id);
        map.put("consultantName", name);
        prm.put("id", Application.FS_COMPANY_ID);
        return update(map,prm);
    }
    
    public String updatePartner(String id, String name) {
        
       // Same empty-id guard; this one stores the partner id and name.
       if (id.isEmpty()) {
           return "";
       }
        Map map = new HashMap();
        Map prm = new HashMap();
        
        map.put("partnerId", id);
        map.put("partnerName", name);
        prm.put("id", Application.FS_COMPANY_ID);
        return update(map,prm);
    }
  
  /**
   * Writes only the bank and UPI fields. Unlike update(AppCompany), it returns the parsed id or an
   * empty string.
   */
  public String updateBankDetail(AppCompany company){
      
      Map map = new HashMap();
      Map prm = new HashMap();
              
       map.put("bankName", company.getBankName());
       map.put("bankBranchName", company.getBankBranchName());
       map.put("bankAcNo", company.getBankAcNo());
       map.put("bankAcHolder", company.getBankAcHolder());
       map.put("bankIFSC", company.getBankIFSC());
       map.put("bankUpiId", company.getBankUpiId());
       map.put("bankUpiHolder", company.getBankUpiHolder());
       
       prm.put("id", Application.FS_COMPANY_ID);
       
       return update(map, prm);
  }

    /**
     * Sets VALID_TILL by posting an update for the COMPANY table, matched by
     * Application.COMPANY_ID rather than the FS company id used by the other methods. Returns the
     * raw response.
     */
    public String updateSubscription(long till) {
        Map map = new HashMap();
        Map prm = new HashMap();
        map.put("VALID_TILL", till);
        prm.put("ID", Application.COMPANY_ID);
        MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost().setData(updater.getParams()).setUrl(CommonUrls.DB_UPDATE);
        return post.getResponse();
    }

    /**
     * Shared helper for the single-purpose updates. It sends both maps to CRM_COMPANY and returns
     * the id from a successful response, or an empty string otherwise.
     */
    private String update(Map col, Map prm) {
        FSUpdater upd = new FSUpdater("CRM_COMPANY");
        String resp = upd.update(col, prm);
        FSResponse fsr = new FSResponse(resp).parse();

        if (fsr.isSuccess()) {
           return fsr.getFsId();
        }

        return "";
    }
}
