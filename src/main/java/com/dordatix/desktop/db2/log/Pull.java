/*
 * Polls a sync server for log records and applies them to the local database one at a time.
 * startPull runs runPull every 30 seconds, and each run calls pull. pull posts the company, fiscal
 * year, device and the last stored marker, parses the reply into a LogModel and saves it through
 * LogToDb. On success it writes the record's CREATE_ON to a per-company, per-year text file, so
 * the next request asks for what follows it. A SUCCESS of 0 from the server replaces the executor
 * with one that runs a single pull after a minute.
 */
package com.dordatix.desktop.db2.log;

import com.dordatix.desktop.conf.Application;
import app.http.connect.HttpPost;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

public class Pull implements LogKeys {

    /**
     * Loops until a round fails to produce a saved record: the id must be above zero and the save
     * must report at least one row, otherwise more stays false and the loop ends.
     */
    private void pull() {
        boolean more;
        do {
            more = false;
            System.out.println("Started data pull");
            HashMap<String, String> rMap = new HashMap<>();
            rMap.put("company_id", "" + Application.COMPANY_ID);
            rMap.put("fyear", "" + Application.FISCAL_YEAR);
            rMap.put("device_id", "" + Application.DEVICE_ID);
            // The marker comes from the sync file; it is 0 on the first run or when the file
            // cannot be read, which asks the server for everything from the start.
            rMap.put("gen_id", "" + getMax());
            HttpPost post = new HttpPost().setUrl("http://sync.example:8080/api/req/pull").setData(rMap);
            String response = post.getResponse();
            System.out.println("Pull response: ");
            System.out.println(response);
            LogModel mdl = parseResponse(response);
            if (mdl.getId() > 0) {
                LogToDb logToDb = new LogToDb(mdl);
                if (logToDb.save() > 0) {
                    // The record's CREATE_ON, not its GEN_ID, is what the next request sends as
                    // gen_id.
                    updateMax(mdl.getCreateOn());
                    more = true;
                }
            }
        } while (more);

    }

    /**
     * Returns the model unfilled when SUCCESS is 0, so pull sees no positive id and stops looping;
     * a missing key in CONTENTS throws a JSONException, which runPull catches.
     */
    private LogModel parseResponse(String resp) {
        LogModel mdl = new LogModel();
        JSONObject json = new JSONObject(resp);
        int success = json.getInt("SUCCESS");
        if (success == 0) {
            stopAMinute();
        } else {
            JSONObject cont = json.getJSONObject("CONTENTS");
            mdl.setId(cont.getLong("ID"));
            mdl.setCompany_id(cont.getLong("COMPANY_ID"));
            mdl.setfYear(cont.getString("FYEAR"));
            mdl.setGenId(cont.getLong("GEN_ID"));
            mdl.setTableName(cont.getString("TABLE_NAME"));
            mdl.setLogKey(cont.getInt("LOG_KEY"));
            mdl.setLogVal(cont.getString("LOG_VAL"));
            mdl.setCreateOn(cont.getLong("CREATE_ON"));
            mdl.setCreateBy(cont.getLong("CREATE_BY"));
            mdl.setStatus(cont.getInt("STATUS"));
            mdl.setSavedToLocal(cont.getInt("SAVED_LOCAL"));
            mdl.setSavedToServer(cont.getInt("SAVED_SERVER"));
        }
        return mdl;
    }

    /**
     * Creates the file holding "0" if it is absent, then reads it back; text that is not a number
     * throws NumberFormatException, which also reaches runPull's catch.
     */
    private long getMax() {
        long maxNum = 0;
        try {
            File file = new File(getFileName());
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    FileUtils.writeStringToFile(file, "0");
                } catch (IOException ex) {
                    System.out.println("Error in writing file sync: " + ex.toString());
                }

            }
            String text = FileUtils.readFileToString(new File(getFileName()));
            maxNum = Long.parseLong(text);
        } catch (IOException ex) {
            System.out.println("Error in reading sync file : " + ex.toString());
        }
        return maxNum;
    }

    private void updateMax(long num) {
        File file = new File(getFileName());
        try {
            FileUtils.writeStringToFile(file, "" + num);
        } catch (IOException ex) {
            System.out.println("Error in reading file: " + ex.toString());
        }
    }

    public void startPull() {
        service = Executors.newSingleThreadScheduledExecutor();
        // The first run is immediate, then one every 30 seconds.
        service.scheduleAtFixedRate(runPull, 0, 30, TimeUnit.SECONDS);
    }

    /**
     * shutdown lets the current task finish; the replacement executor holds only one delayed run,
     * not a repeating schedule.
     */
    private void stopAMinute() {
        System.out.println("Pull service shutting down...");
        service.shutdown();
        System.out.println("Service will start after one minute...");
        service = Executors.newSingleThreadScheduledExecutor();
        service.schedule(runPull, 1, TimeUnit.MINUTES);
    }

    Runnable runPull = new Runnable() {
        @Override
        public void run() {
            System.out.println("Pull service started");
            // Catching here keeps one failure from cancelling the fixed-rate schedule, since a
            // scheduled executor stops repeating a task that throws.
            try {
                pull();
            } catch (RuntimeException ex) {
                System.out.println("Error in data pull: " + ex.toString());
            }
        }
    };
    ScheduledExecutorService service;

    /**
     * With COMPANY_ID 5 and FISCAL_YEAR Y the path is info/files/sync_5_Y.txt, relative to the
     * working directory.
     */
    private String getFileName() {
        StringBuilder builder = new StringBuilder("info/files/sync");
        builder.append("_").append(Application.COMPANY_ID)
                .append("_").append(Application.FISCAL_YEAR)
                .append(".txt");
        return builder.toString();
    }
}
