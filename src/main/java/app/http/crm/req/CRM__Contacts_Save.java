/*
 * Writes client records to the CRM_CLIENTS collection. It either inserts a whole FS_Clients object
 * or updates selected fields of the record whose id matches the client's id. Each response is
 * parsed with FSResponse to decide success.
 */
package app.http.crm.req;

import app.http.connect.FSResponse;
import app.http.connect.FSUpdater;
import app.http.crm.models.FS_Clients;

import java.util.HashMap;
import java.util.Map;

public class CRM__Contacts_Save {
    
    /**
     * Returns the new document id, or an empty string if the insert is not reported as successful.
     */
    public String saveClient(FS_Clients client){
        FSUpdater upd = new FSUpdater("CRM_CLIENTS");
        String response = upd.insert(client);
        FSResponse resp = new FSResponse(response).parse();

        if (resp.isSuccess()) {
            return resp.getFsId();
        }
        return "";
    }
    
    
    /**
     * Sends only the password field, exactly as the client object holds it; the client's id
     * selects the record to change. Returns the id on success, or an empty string otherwise.
     */
    public String updatePassword(FS_Clients client){
        Map cols = new HashMap();
        Map parm = new HashMap();
        
        cols.put("password", client.getPassword());
        parm.put("id", client.getId());
        
        FSUpdater upd = new FSUpdater("CRM_CLIENTS");
        String response = upd.update(cols, parm);
        
        FSResponse resp = new FSResponse(response).parse();
        
        if (resp.isSuccess()) {
            return resp.getFsId();
        }
        return "";
    }
    
    
    /**
     * Changes name, phone and email in one write. Unlike the other methods, it returns only the
     * success flag, not the id.
     */
    public boolean updateClient(FS_Clients client){
        Map cols = new HashMap();
        Map parm = new HashMap();
        
        cols.put("name", client.getName());
        cols.put("phoneNo", client.getPhoneNo());
        cols.put("email", client.getEmail());
        
        parm.put("id", client.getId());
        
        FSUpdater upd = new FSUpdater("CRM_CLIENTS");
        String response = upd.update(cols, parm);
        
        FSResponse resp = new FSResponse(response).parse();
        
        return resp.isSuccess();
    }
    
}
