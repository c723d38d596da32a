/*
 * Shares a document by message: the phone field is pre-filled from the constructor argument, and
 * sending uploads the file and loads company data off the event thread, then posts a JSON payload
 * carrying that company.
 */
package com.dordatix.desktop.print.preview.ui;

import app.http.share.SendDocumentViaMsg;

import com.dordatix.desktop.company.db.Company_Loader;

import javax.swing.SwingWorker;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharePdf extends SendDocumentViaMsg {

    public SharePdf(String phoneNo) {
        // The field must be assigned before setPhoneNo, which copies it into the text field.
        this.phoneNo = phoneNo;
        setPhoneNo();
    }

    private void setPhoneNo() {
        getTf_PhoneNo().setText(phoneNo);
    }

    @Override
    public void sendSMS() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                inProgress(true);
                setRemoteFile();
                jCompany = new Company_Loader().getJCompany();
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows any failure from doInBackground, so on error the message is
                // shown, progress is cleared and nothing is posted.
                try {
                    get();
                } catch (Exception e) {
                    setMessage("Failed to share document.", true);
                    inProgress(false);
                    return;
                }

                // done() runs after doInBackground, so jCompany holds the loaded company here.
                JSONObject json = new JSONObject();
                json.put("doctype", "doc");
                json.put("company", jCompany);
                postMessage(json);
            }
        };

        task.execute();
    }

    String phoneNo = "";
    JSONObject jLedger;
    JSONObject jMaster;
    JSONArray jItems;

    JSONObject jCompany;

}
