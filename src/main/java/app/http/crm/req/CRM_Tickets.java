/*
 * Creates an activity record in the CRM_ACTIVITY_MASTER collection on behalf of the signed-in user
 * and the current company, and sends it through FSUpdater. The caller supplies only the activity
 * type and description; every other field comes from Application state, fixed values or the system
 * clock.
 */
package app.http.crm.req;

import app.http.connect.FSResponse;
import app.http.connect.FSUpdater;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CRM_Tickets {

    public String insert(String type, String description){
        Map  map = new HashMap();
        // Three contact ids may view the activity: two fixed ids and the current user's own
        // contact id.
        List<String> viewers = new ArrayList<>();
        viewers.add("hnFjmW2xK9wWvQQ5weL4");    //Administrator
        viewers.add("YJFuyFiIRTNdWkNwPLnU");    //Admin (activity owner)
        viewers.add(Application.getAppUser().getContactId());  //Admin (Self)
        
        
        map.put("ptype", 101);
        map.put("pid", Application.FS_COMPANY_ID);
        map.put("pName", Application.getCompany().getCompanyName());
        map.put("contactId", Application.getAppUser().getContactId());
        map.put("contactName", Application.getAppUser().getContactName());
        map.put("contactPhone", Application.getAppUser().getPhoneNo());
        map.put("activityType", type);
        map.put("activityDesc", description);
        map.put("activityNote", "");
        // A new activity starts with status 0, and its modify, done, review and update fields are
        // empty or zero, ready to be filled by later changes.
        map.put("status", 0);
        map.put("activityOwner", "YJFuyFiIRTNdWkNwPLnU");
        map.put("activityOwnerName", "DordaTix");
        // strDate, longDate and createOn each come from a separate clock read, so they can differ
        // by a few milliseconds.
        map.put("strDate", new DateTimes().getStrDate(System.currentTimeMillis())); 
        map.put("longDate", System.currentTimeMillis());
        map.put("createBy", Application.getAppUser().getContactId());
        map.put("createByName", Application.USERNAME);
        map.put("createOn", System.currentTimeMillis());
        map.put("modifyBy", "");
        map.put("modifyOn", 0);
        map.put("doneOn", 0);
        map.put("doneBy", "");
        map.put("reviewBy", "");
        map.put("reviewOn", 0);
        map.put("updateOn", 0);
        map.put("viewers", viewers);
       
        FSUpdater fs = new FSUpdater("CRM_ACTIVITY_MASTER");
        String resp = fs.insert(map);
        FSResponse fsr = new FSResponse(resp).parse();

        // Returns the id the store assigned to the new activity, or an empty string when the
        // parsed response does not report success.
        if (fsr.isSuccess()) {
            System.out.println("New company registered: " + fsr.getFsId());
            return fsr.getFsId();
        }
        
        return "";
    }
    
    
    
}
