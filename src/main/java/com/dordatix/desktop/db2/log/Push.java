/*
 * Sends locally stored log records to the sync server one at a time. startPush schedules the first
 * push after 10 seconds. push takes the next record from LogLoader and posts its fields.
 * respHandler then either marks the record saved through LogSave and queues the next push at once,
 * or, on a failed or unreadable reply, replaces the executor with one that retries after 15
 * seconds. The lm field carries the record from push to respHandler, and both methods are
 * synchronized on the instance.
 */
package com.dordatix.desktop.db2.log;

import com.dordatix.desktop.conf.Devices;
import app.http.connect.HttpPost;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Push implements LogKeys {

    public synchronized void push() {
        long start = System.currentTimeMillis();
        lm = new LogLoader().getForServer();
        System.out.println("Started data push..." + lm.getId());
        // A record whose id and creator are both 0 means nothing is waiting, so the push retries
        // after 15 seconds and the device number is reloaded.
        if (lm.getId() == 0 && lm.getCreateBy() == 0) {
            stopAMinute();
            new Devices().loadDeviceNo();
        } else {
            map = new HashMap<>();
            map.put("company_id", "" + lm.getCompany_id());
            map.put("fyear", "" + lm.getfYear());
            map.put("gen_id", "" + lm.getGenId());
            map.put("table_name", "" + lm.getTableName());
            map.put("log_key", "" + lm.getLogKey());
            map.put("log_val", "" + lm.getLogVal());
            map.put("create_by", "" + lm.getCreateBy());
            map.put("create_on", "" + lm.getCreateOn());
            map.put("status", "" + lm.getStatus());
            map.put("save_local", "" + lm.getSavedToLocal());
            map.put("save_server", "" + lm.getSavedToServer());
            JSONObject json = new JSONObject(map);
            System.out.println("Data: " + lm.getLogVal());
            HttpPost post = new HttpPost().setData(map)
                    .setUrl("http://sync.example:8080/api/req/save");
            String resp = post.getResponse();
            long end = System.currentTimeMillis();
            long tim = (end - start);
            System.out.println("Response time: " + tim);

            respHandler(resp);
        }

    }

    private synchronized void respHandler(String resp) {

        // Starts at SUCCESS 0 so that a reply that is not JSON falls into the retry branch instead
        // of throwing.
        JSONObject json = new JSONObject();
        json.put("SUCCESS", 0);
        try {
            System.out.println("Push Response: " + resp);
            json = new JSONObject(resp);
        } catch (JSONException ex) {
            System.out.println("Error in response: " + resp);
        }

        if (json.getInt("SUCCESS") > 0) {
            new LogSave().notifyServerSave(lm);
            // Queuing on the same single-thread executor runs the next push right after this one
            // returns, so records drain back to back while the server accepts them.
            service.execute(runPush);
        } else {
            stopAMinute();
        }

    }

    public void startPush() {
        service = Executors.newSingleThreadScheduledExecutor();
        service.schedule(runPush, 10, TimeUnit.SECONDS);

    }

    private void stopAMinute() {
        System.out.println("Service shutting down...");
        service.shutdown();
        System.out.println("Service will start after one minute...");
        service = Executors.newSingleThreadScheduledExecutor();
        service.schedule(runPush, 15, TimeUnit.SECONDS);
    }

    Runnable runPush = new Runnable() {
        @Override
        public void run() {
            push();
        }
    };
    Push push;
    LogModel lm;
    HashMap<String, String> map;
    Thread pushThread;
    ScheduledExecutorService service;
}
