/*
 * Uploads one local file to the object store with an HTTP PUT and reports its state on a progress
 * bar and a status label. The file must exist, and its size is shown before the request starts.
 * Because the body is sent in one piece and no bytes are counted, the bar stays indeterminate
 * until the reply comes back. UI changes go through show, which puts them on the Swing thread in
 * call order.
 */
package com.dordatix.desktop.backup.s3;

import app.http.connect.HttpConnect;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a local file into the object store under remoteDir/fileName.
 */
public class S3Upload {

    String localFile;
    String remoteKey;
    JProgressBar progress = new JProgressBar();
    JLabel l_Status = new JLabel();

    public S3Upload(String localFile, String remoteDir, String fileName) {
        this.localFile = localFile;
        // The key is joined with a slash, so remoteDir "backups" and fileName "data.zip" give the
        // URL ENDPOINT/backups/data.zip.
        this.remoteKey = remoteDir + "/" + fileName;
    }

    public S3Upload setUis(JProgressBar progress, JLabel l_Status) {
        this.progress = progress;
        this.l_Status = l_Status;
        return this;
    }

    public boolean upload() {
        File file = new File(localFile);
        // A missing file returns false before any request is built.
        if (!file.exists()) {
            show(() -> l_Status.setText("File not found: " + localFile));
            return false;
        }
        show(() -> {
            progress.setVisible(true);
            progress.setIndeterminate(true);
            // The size uses integer division, so a 1500-byte file shows as 1 KB.
            l_Status.setText("Uploading " + file.getName() + " (" + file.length() / 1024 + " KB)...");
        });

        // The body is read from the file while the request is sent, with a generic binary content
        // type.
        RequestBody body = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        Request request = new Request.Builder().url(S3FileLocation.getUrl(remoteKey)).put(body).build();
        try (Response response = HttpConnect.get().getOkClient().newCall(request).execute()) {
            boolean ok = response.isSuccessful();
            int code = response.code();
            // Whether the upload succeeds or fails with an HTTP error, the bar leaves
            // indeterminate mode and fills up; only the label text differs.
            show(() -> {
                progress.setIndeterminate(false);
                progress.setValue(progress.getMaximum());
                l_Status.setText(ok ? "File uploaded" : "Upload failed: " + code);
            });
            // True only for a 2xx reply.
            return ok;
        } catch (IOException ex) {
            show(() -> {
                progress.setIndeterminate(false);
                l_Status.setText("Upload failed: server not connected.");
            });
            System.out.println("Error in uploading file: " + ex.toString());
            return false;
        }
    }

    // on the Swing thread, in order with the caller's own updates of the same label
    private void show(Runnable update) {
        if (SwingUtilities.isEventDispatchThread()) {
            update.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(update);
        } catch (InterruptedException | InvocationTargetException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }
}
