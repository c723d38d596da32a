/*
 * Creates a TO_DO record on the remote server and returns the server's raw reply. It loads the
 * current user locally, fills a column map with fixed defaults plus the given subject and
 * description, hands the map to MySQLUpdater, and posts its params to the insert endpoint.
 */
package app.http.crm.req;

import app.http.connect.HttpPost;
import app.http.connect.MySQLUpdater;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.models.Users;

import java.util.HashMap;
import java.util.Map;

public class CRM_Tickets {

    public String insert(String subject, String description) {
        // Looked up by the application's configured user id; the user's name and phone fill NAME
        // and PHONE below.
        Users user = new UserLoader().getById(Application.DORDATIX_USER_ID);

        Map map = new HashMap<String, Object>();
        Map prm = new HashMap<String, Object>();

        map.put("CONTACT_ID", Application.DORDATIX_USER_ID);
        map.put("PARTNER_ID", 1);
        map.put("TYPE_ID", 1);
        map.put("PRIORITY", "High");
        map.put("COMPANY_ID", Application.COMPANY_ID);
        map.put("SUBJECT", subject);
        map.put("DESCRIPTION", description);
        map.put("DESCRIPTION_CLOSE", "");
        map.put("NAME", user.getUserName());
        map.put("PHONE", user.getPhoneNo());
        // SCHEDULE_DATE, REMIND_ON and CREATE_ON each read the clock separately, so they may
        // differ by a few milliseconds.
        map.put("SCHEDULE_DATE", System.currentTimeMillis());
        map.put("ASSIGNED_BY", 2);
        map.put("ASSIGNED_TO", 2);
        map.put("REMIND", "Y");
        map.put("REMIND_ON", System.currentTimeMillis());
        map.put("IS_DONE", "N");
        map.put("DONE_ON", 0);
        map.put("DONE_BY", 0);
        map.put("STATUS", 0);
        map.put("IS_ACTIVE", "Y");
        map.put("CREATE_BY", Application.DORDATIX_USER_ID);
        map.put("CREATE_ON", System.currentTimeMillis());
        map.put("MODIFY_BY", 0);
        map.put("MODIFY_ON", 0);
        // ID 0 is the only params entry passed with this insert.
        prm.put("ID", 0);

        MySQLUpdater updater = new MySQLUpdater("TO_DO").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost("http://crm.example:8080/crm/db/insert").setData(updater.getParams());
        String response = post.getResponse();

        return response;

    }

}
