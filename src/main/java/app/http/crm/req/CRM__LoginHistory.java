/*
 * Keeps the remote store informed of this installation's logins. A delayed one-off task stamps the
 * company's last login, and a repeating task uploads unsynced local login history, one entry per
 * run. After each successful upload, the local entry is marked as synced and the user's
 * CRM_SOFT_USER row and the company's lastActive are refreshed. The repeating task skips any run
 * made without internet and shuts itself down once no unsynced entry is left. The userLogin field
 * carries the uploaded entry from SyncHistory into updateLogInLocal, so those two must run in that
 * order on the same instance.
 */
package app.http.crm.req;

import app.http.connect.FSResponse;
import app.http.connect.FSUpdater;
import app.http.connect.HttpCheck;
import app.http.crm.models.CRM_LogHistory;
import app.http.urls.CommonUrls;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.db.LoginHistory_Loader;
import com.dordatix.desktop.user.db.LoginHistory_Save;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.models.UserLogin;
import com.dordatix.desktop.utils.xtra.SystemInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CRM__LoginHistory implements CommonUrls{
    
    

    /**
     * The login entry loaded by the latest sync run. updateLogInLocal reads its id, so it must be
     * set before that method is called.
     */
    UserLogin userLogin;
    /**
     * Scheduler for the repeating sync. It is kept as a field so that SyncHistory can shut it
     * down.
     */
    ScheduledExecutorService logHist ;
    
    public void start(){
         
        // Runs once, 40 seconds after start, on its own single-thread executor, separate from
        // logHist.
        Executors.newSingleThreadScheduledExecutor().schedule(() -> {
            new CRM__CompanySave().updateLastLogin();
            
          }, 40, TimeUnit.SECONDS);
        
        
        startHistorySync();
        
    }
    
    public void startHistorySync() {
        
    
       // A run with no internet returns at once, and the next run is tried on schedule.
       Runnable sync =() ->{
                           
            new HttpCheck();
            if (!HttpCheck.hasInternet()) {
                System.out.println("No internet detected. Sync aborted.");
                return;
            }
            SyncHistory();
       };
        
       
        logHist = Executors.newSingleThreadScheduledExecutor();
        // The first run comes after 20 seconds, then one every 300 seconds. Since each run uploads
        // one entry, ten pending entries finish at 20 + 9 × 300 = 2720 seconds, about 45 minutes.
        logHist.scheduleAtFixedRate(sync, 20L, 300L, TimeUnit.SECONDS);
       
    }
    
    
    /**
     * Uploads at most one unsynced login per call.
     */
    private void SyncHistory(){
        userLogin = new LoginHistory_Loader().load_Unsynced();
        
         //if no history is available then shutdown this service
          if (userLogin.getId() == 0) {
              System.out.println("Log History synchronizer is shuting down. No Login History");
              logHist.shutdown();
              return;
         }

        // The record combines the current company, both user ids from Application, the local
        // entry's user name and login source, and a system name built as "<name> / <os>".
        CRM_LogHistory cHist = new CRM_LogHistory();
     

        cHist.setCompanyId(Application.getCompany().getId());
        cHist.setCompanyName(Application.getCompany().getCompanyName());
        cHist.setClientId(Application.DORDATIX_USER_ID);
        cHist.setFsClientId(Application.FS_USER_ID);
        cHist.setClientName(userLogin.getUserName());
        cHist.setSystemName(SystemInfo.getSysName()+" / "+SystemInfo.getOS());
        cHist.setLogInAt(userLogin.getLoginFrom());
        cHist.setAppVersion(Application.APP_VERSION);

        FSUpdater upd = new FSUpdater("CRM_CLIENT_LOGIN_HISTORY");
        // The raw response is passed on unparsed; updateLogInLocal decides whether it counts as
        // success.
        String response = upd.add(cHist);

        //update flag is_synced after sucess responce is recieved
        updateLogInLocal(response);
        
    }
    
    private void updateMyLogin(){
        
         // The soft-user row is matched by iid: the FS user id followed directly by the FS company
         // id, with no separator, so "u1" and "c9" give "u1c9".
         String iid = Application.FS_USER_ID + Application.FS_COMPANY_ID;
         AppCompany comp = Application.getCompany();
         AppUsers usr = Application.getAppUser();
                 
         Map cols =  new HashMap();
         Map params = new HashMap();
         
         cols.put("consultant", comp.getConsultantId());
         cols.put("soldBy", comp.getSoldBy());
         cols.put("companyName", comp.getCompanyName());
         cols.put("companyAddr", comp.getAddress());
         cols.put("companyPhone", comp.getPhoneNo());
         cols.put("phoneNo", usr.getPhoneNo());
         cols.put("email", usr.getEmail());
         cols.put("password", usr.getPassword());
         cols.put("access", usr.getAccess());
         cols.put("validTill", comp.getValidTill());
         cols.put("lastActive",System.currentTimeMillis());
         cols.put("updateOn",System.currentTimeMillis());
         
         
         
         params.put("iid", iid);
         
        FSUpdater upd = new FSUpdater("CRM_SOFT_USER");
        String resp = upd.update(cols, params);
        FSResponse fsr = new FSResponse(resp).parse();

        if (fsr.isSuccess()) {
            System.out.println("My login detail updated.");
        }
        
        // A second write stamps lastActive and updateOn on the company record, whether or not the
        // first write succeeded.
        Map companyCols = new HashMap();
        Map companyParams = new HashMap();
        companyCols.put("lastActive",System.currentTimeMillis());
        companyCols.put("updateOn",System.currentTimeMillis());
        companyParams.put("id", Application.FS_COMPANY_ID);
        FSUpdater companyUpd = new FSUpdater("CRM_COMPANY");
        String companyResp = companyUpd.update(companyCols, companyParams);
        FSResponse companyFsr = new FSResponse(companyResp).parse();
        if (companyFsr.isSuccess()) {
            System.out.println("Last Active updated: " + companyFsr.getFsId());
        }
        
    }
    

    
   
    /**
     * On failure the local entry stays unsynced, so a later run loads it and uploads it again.
     */
    public void updateLogInLocal(String jsonStr){

        FSResponse fsr = new FSResponse(jsonStr).parse();
        
          if (!fsr.isSuccess()) {
              System.out.println("Log History not updated");
              return;
          }

        // Marks the local entry as synced before refreshing the remote rows, so the next run moves
        // on to another entry even if those refreshes fail.
        new LoginHistory_Save().dataSyncedToServer(userLogin.getId());
        updateMyLogin();
    
    }

  
    
        
}
