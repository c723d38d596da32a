package com.dordatix.desktop.backup.s3;

import app.http.connect.HttpConnect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Gets the object remoteKey of the object store into a local file.
 */
public class S3Download {

    String localFile;
    String remoteKey;
    JProgressBar progress = new JProgressBar();
    JLabel l_Status = new JLabel();

    public S3Download(String localFile, String remoteKey) {
        this.localFile = localFile;
        this.remoteKey = remoteKey;
    }

    public S3Download setUis(JProgressBar progress, JLabel l_Status) {
        this.progress = progress;
        this.l_Status = l_Status;
        return this;
    }

    public boolean download() {
        Request request = new Request.Builder().url(S3FileLocation.getUrl(remoteKey)).build();
        try (Response response = HttpConnect.get().getOkClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                l_Status.setText(response.code() == 404 ? "No backup found on server." : "Download failed: " + response.code());
                return false;
            }
            long length = body.contentLength();
            progress.setIndeterminate(length <= 0);
            progress.setMaximum((int) Math.max(length, 1));
            long total = 0;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(new File(localFile))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    progress.setValue((int) total);
                    l_Status.setText("Downloading... " + total / 1024 + " KB");
                }
            }
            return true;
        } catch (IOException ex) {
            progress.setIndeterminate(false);
            l_Status.setText("Download failed: server not connected.");
            System.out.println("Error in downloading file: " + ex.toString());
            return false;
        }
    }
}
