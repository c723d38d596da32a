/*
 * Downloads one object from the store into a local file over the shared OkHttp client and reports
 * progress on a progress bar and a status label. The caller sets up the downloader with the target
 * path and key, optionally attaches its own components with setUis, and then calls download on a
 * worker thread. Every UI change goes through show, which runs it on the Swing thread before the
 * copy continues.
 */
package com.dordatix.desktop.backup.s3;

import app.http.connect.HttpConnect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.io.InputStream;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Gets the object remoteKey of the object store into a local file.
 */
public class S3Download {

    /**
     * Default components that are never displayed, so download works even when setUis was not
     * called.
     */
    String localFile;
    String remoteKey;
    JProgressBar progress = new JProgressBar();
    JLabel l_Status = new JLabel();

    public S3Download(String localFile, String remoteKey) {
        this.localFile = localFile;
        this.remoteKey = remoteKey;
    }

    /**
     * Returns this so the setup can be chained, as in new S3Download(path, key).setUis(bar,
     * label).download().
     */
    public S3Download setUis(JProgressBar progress, JLabel l_Status) {
        this.progress = progress;
        this.l_Status = l_Status;
        return this;
    }

    public boolean download() {
        Request request = new Request.Builder().url(S3FileLocation.getUrl(remoteKey)).build();
        try (Response response = HttpConnect.get().getOkClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx reply or a missing body ends the download before the local file is opened,
            // so an existing file stays untouched; 404 gets its own message.
            if (!response.isSuccessful() || body == null) {
                int code = response.code();
                show(() -> l_Status.setText(code == 404 ? "No backup found on server." : "Download failed: " + code));
                return false;
            }
            // contentLength is -1 when the server sends no length, so the bar turns indeterminate
            // and its maximum is kept at 1 instead of 0 or less.
            long length = body.contentLength();
            show(() -> {
                progress.setIndeterminate(length <= 0);
                progress.setMaximum((int) Math.max(length, 1));
            });
            long total = 0;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(new File(localFile))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    // Copies total because the lambda can only capture an effectively final value.
                    long done = total;
                    // Runs after each chunk of up to 8192 bytes, and the copy waits until the UI
                    // has been updated; after 20480 bytes the label reads "Downloading... 20 KB".
                    show(() -> {
                        progress.setValue((int) done);
                        l_Status.setText("Downloading... " + done / 1024 + " KB");
                    });
                }
            }
            // Reached only after the output stream is closed; the label keeps the last byte count.
            return true;
        } catch (IOException ex) {
            // Any IOException, whether on connect, on read or on write, gets the same message.
            show(() -> {
                progress.setIndeterminate(false);
                l_Status.setText("Download failed: server not connected.");
            });
            System.out.println("Error in downloading file: " + ex.toString());
            return false;
        }
    }

    // on the Swing thread, in order with the caller's own updates of the same label
    private void show(Runnable update) {
        // invokeAndWait throws an Error when it is called on the event dispatch thread, so updates
        // made on that thread run directly.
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
