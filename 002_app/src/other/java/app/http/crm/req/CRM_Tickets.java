/*
 * Files a support ticket for the current user. It builds a TO_DO row as a column map, encodes it
 * with MySQLUpdater and posts it over HTTP, then returns the server's raw reply text.
 */
package app.http.crm.req;

import app.http.connect.HttpPost;
import app.http.connect.MySQLUpdater;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.models.AppUsers;

import java.util.HashMap;
import java.util.Map;

public class CRM_Tickets {

    public String insert(String subject, String description) {
        String respose = "";
        // The contact name and phone come from the locally stored user with FS_USER_ID.
        AppUsers user = new UserLoader().getById(Application.FS_USER_ID);

        Map cols = new HashMap();
        Map prms = new HashMap();
        cols.put("CONTACT_ID", Application.DORDATIX_USER_ID);
        cols.put("PARTNER_ID", 1);
        cols.put("TYPE_ID", 1);
        cols.put("PRIORITY", "High");
        cols.put("COMPANY_ID", Application.COMPANY_ID);
        cols.put("SUBJECT", subject);
        cols.put("DESCRIPTION", description);
        cols.put("DESCRIPTION_CLOSE", "");
        cols.put("NAME", user.getContactName());
        cols.put("PHONE", user.getPhoneNo());
        // The schedule, reminder and creation times are each read separately from
        // currentTimeMillis, so they can differ by a few milliseconds.
        cols.put("SCHEDULE_DATE", System.currentTimeMillis());
        cols.put("ASSIGNED_BY", 2);
        cols.put("ASSIGNED_TO", 2);
        cols.put("REMIND", "Y");
        cols.put("REMIND_ON", System.currentTimeMillis());
        cols.put("IS_DONE", "N");
        cols.put("DONE_ON", 0);
        cols.put("DONE_BY", 0);
        cols.put("STATUS", 0);
        cols.put("IS_ACTIVE", "Y");
        cols.put("CREATE_BY", Application.DORDATIX_USER_ID);
        cols.put("CREATE_ON", System.currentTimeMillis());
        cols.put("MODIFY_BY", 0);
        cols.put("MODIFY_ON", 0);
        // The only parameter is ID 0; all of the row's values are in cols.
        prms.put("ID", 0);

        MySQLUpdater updater = new MySQLUpdater("TO_DO").setColumns(cols).setParams(prms);
        HttpPost post = new HttpPost("http://crm.example:8080/crm/db/insert").setData(updater.getParams());
        // The reply is returned unparsed, so callers must check it for success themselves.
        respose = post.getResponse();

        return respose;
    }

}
