/*
 * Runs two background jobs on single-thread schedulers: a one-shot last-login update 40 seconds
 * after start, and a repeating job that pushes locally stored login records to SOFT_LOGIN_HISTORY.
 * Each sync run sends one unsynced record; on a positive reply it marks that record synced locally
 * and stamps LAST_ACTIVE on the SOFT_USERS row. The repeating job shuts itself down once no
 * unsynced record is left.
 */
package app.http.crm.req;

import app.http.connect.HttpCheck;
import app.http.connect.HttpPost;
import app.http.connect.JSONParser;
import app.http.connect.MySQLUpdater;
import app.http.urls.CommonUrls;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.user.db.LoginHistory_Loader;
import com.dordatix.desktop.user.db.LoginHistory_Save;
import com.dordatix.desktop.user.models.UserLogin;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LoginHistory implements CommonUrls {

    public void start() {
        Executors.newSingleThreadScheduledExecutor().schedule(updateLastLogin, 40, TimeUnit.SECONDS);
        startHistorySync();
    }
    /**
     * Skipped when HttpCheck reports no internet, and not retried.
     */
    Runnable updateLastLogin = new Runnable() {

        @Override
        public void run() {
            if (new HttpCheck().hasInternet()) {
                new CRM__CompanySave().updateLastLogin();
            }

        }
    };

    UserLogin userLogin;
    ScheduledExecutorService logHist;

    public void startHistorySync() {
        Runnable sync = () -> {
            if (new HttpCheck().hasInternet()) {
                SyncHistory();
            } else {
                System.out.println("No internet detected. Sync aborted.");
            }
        };

        logHist = Executors.newSingleThreadScheduledExecutor();
        // First run after 20 seconds, then every 300; with one record per run, 3 pending records
        // go out at 20, 320 and 620 seconds and the run at 920 shuts the job down.
        logHist.scheduleAtFixedRate(sync, 20, 300, TimeUnit.SECONDS);
    }

    /**
     * A loaded record with id 0 means nothing is left to send.
     */
    private void SyncHistory() {
        userLogin = new LoginHistory_Loader().load_Unsynced();
        if (userLogin.getId() == 0) {
            System.out.println("Log History synchronizer is shuting down. No Login History");
            logHist.shutdown();
            return;
        }

        Map data = new HashMap();

        data.put("COMPANY_ID", Application.COMPANY_ID);
        data.put("CONTACT_ID", Application.DORDATIX_USER_ID);
        data.put("USER_NAME", userLogin.getUserName());
        data.put("SYSTEM_NAME", userLogin.getSystemName());
        data.put("LOGIN_AT", userLogin.getLoginFrom());

        MySQLUpdater Q = new MySQLUpdater("SOFT_LOGIN_HISTORY").setColumns(data);
        HttpPost post = new HttpPost().setUrl("http://crm.example:8080/crm/db/insert").setData(Q.getParams());
        String rsp = post.getResponse();
        updateLogInLocal(rsp);

    }

    /**
     * Does nothing while COMPANY_ID is 0; otherwise sets LAST_ACTIVE to now on the SOFT_USERS row
     * matching the company and Application.USER_ID.
     */
    private void updateMyLogin() {
        if (Application.COMPANY_ID == 0) {
            return;
        }
        Map cols = new HashMap();
        cols.put("LAST_ACTIVE", System.currentTimeMillis());

        Map params = new HashMap();
        params.put("COMPANY_ID", Application.COMPANY_ID);
        params.put("CONTACT_ID", Application.USER_ID);

        MySQLUpdater Q = new MySQLUpdater("SOFT_USERS").setColumns(cols).setParams(params);
        HttpPost post = new HttpPost().setUrl("http://crm.example:8080/crm/db/update").setData(Q.getParams());
        String json = post.getResponse();

        System.out.println("My Login: " + json);
    }

    /**
     * Needs userLogin set by SyncHistory, since it marks that record's id as synced; a success
     * value of 0 or less leaves the record for the next run.
     */
    public void updateLogInLocal(String jsonStr) {
        JSONParser parser = new JSONParser(jsonStr);
        parser.parse();

        if (parser.getIntSuccess() > 0) {
            System.out.println("Log History updated: " + parser.getIntSuccess());
            new LoginHistory_Save().dataSyncedToServer(userLogin.getId());
            updateMyLogin();
        } else {
            System.out.println("Log History not updated");
        }

    }

}
