/*
 * Restores the application's data from a zipped backup. restore() downloads the archive from S3
 * into the restore directory. copyFile() then stops syncing, shuts the database down, extracts the
 * zip, moves the live fiscal-year folder into a timestamped oldData folder and moves the extracted
 * folder into its place. resetConnection() ends the process. setUI must be called first, because
 * every step writes to the progress bar and status label it supplies. downloadPublicFile is a
 * separate HTTP download that reports byte progress to the same two components.
 */
package com.dordatix.desktop.backup.ui;

import com.dordatix.desktop.backup.s3.S3Download;
import com.dordatix.desktop.backup.s3.S3FileLocation;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;

import px.dordatix.db.schema.sync.push.Sync_Up;

public class Utils_DbRestore {
    /**
     * Label and bar stay null until setUI runs, and restore and downloadPublicFile both use them
     * at their first step, so calling either earlier throws NullPointerException.
     */
    JLabel l_Status;
    JProgressBar progress;
    JInternalFrame frame;

    /**
     * constructor
     *
     *
     * @param frame jinternal frame
     */
    public Utils_DbRestore(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setUI(JProgressBar progress, JLabel l_Status) {
        this.progress = progress;
        this.l_Status = l_Status;
    }


    /**
     * Downloads the backup archive and restores it over the current data
     *
     */
    public void restore() {

        // prepare for directory to download

        File dir = new File(BackupLocations.getRestoreDir());
        // mkdirs also creates any missing parent folders, and its return value is ignored.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // create download utility with local and remote address

        progress.setVisible(true);
        progress.setIndeterminate(true);
        l_Status.setText("Downloading file. Please wait.");

        String localFile = BackupLocations.getRestoreZipName();
        String remoteFile = S3FileLocation.getZipData();

        // setUis returns the downloader itself, so the chained call still yields the S3Download,
        // now holding the same bar and label.
        S3Download downLoad = new S3Download(localFile, remoteFile).setUis(progress, l_Status);

        // When download() returns false, restore stops here: the database is left running and no
        // data folder is touched.
        if (downLoad.download()) {
            progress.setIndeterminate(true);
            l_Status.setText("File downloaded");

            // Only a successful copyFile reaches resetConnection, which exits the JVM; on failure
            // copyFile has already shown its own dialog and the process keeps running.
            boolean ok = copyFile();
            if (ok) {
                resetConnection();
            }

        }
    }



    public boolean downloadPublicFile(String fileURL, File destinationFile) {
        // Update UI status and progress bar
        progress.setVisible(true);
        progress.setIndeterminate(true);
        l_Status.setText("Downloading " + destinationFile.getName() + "... Please wait.");

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(fileURL).build();

        try (Response response = client.newCall(request).execute()) {
            // A non-2xx status is turned into an IOException so it takes the same catch path as
            // network and file errors, which returns false instead of throwing.
            if (!response.isSuccessful()) {
                throw new IOException("Failed to download file: " + response);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("Response body is null");
            }
            // Get content length to track download progress
            long contentLength = body.contentLength();
            // OkHttp reports -1 when the server sends no length; the bar then stays indeterminate
            // and only the KB count in the label changes.
            progress.setIndeterminate(contentLength == -1); // If unknown, show as indeterminate
            if (contentLength != -1) {
                // The int cast wraps for bodies larger than Integer.MAX_VALUE bytes, giving a
                // negative maximum.
                progress.setMaximum((int) contentLength);
            }
            // Stream and save the file
            try (InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(destinationFile)) {
                byte[] dataBuffer = new byte[8192]; // Buffer size for data transfer
                int bytesRead;
                long totalBytesRead = 0;
                while ((bytesRead = in.read(dataBuffer)) != -1) {
                    out.write(dataBuffer, 0, bytesRead);
                    totalBytesRead += bytesRead;
                    // Update progress bar if content length is known
                    if (contentLength != -1) {
                        progress.setValue((int) totalBytesRead);
                    }
                    // Update status with current progress
                    l_Status.setText("Downloading " + destinationFile.getName() + "... "
                            + totalBytesRead / 1024 + " KB");
                }
            }
            l_Status.setText("File downloaded successfully: " + destinationFile.getName());
            // Setting the value to the maximum also fills the bar in the unknown-length case,
            // where the loop never called setValue.
            progress.setValue(progress.getMaximum());
            return true; // Download successful
        } catch (IOException e) {
            // Handle connection errors
            l_Status.setText("Error downloading file: " + e.getMessage());
            progress.setIndeterminate(false);
            progress.setValue(0); // Reset progress
            System.err.println("Error while downloading file: " + e.getMessage());
            e.printStackTrace();
            return false; // Download failed
        }
    }


    /**
     * Copy the data under root directory
     *
     */
    private boolean copyFile() {

        /*
		 * Don't forget to shutdown the db first
         */
        Sync_Up.getInstance().stopPush();
        // The push is halted and the database shut down before any file is moved, and neither is
        // undone if the restore fails; that is why the error dialog asks for a restart.
        DbConnection kn = new DbConnection();
        kn.shutdownDb(true);

        l_Status.setText("Restoring data...");
        DateTimes dt = new DateTimes();
        // The stamp has ten digits, two each for year, month, day, hour and minute. Two restores
        // in the same minute build the same oldData folder name, and FileUtils.moveDirectory
        // throws when the destination already exists.
        String curTime = dt.getStrDate(System.currentTimeMillis(), "yyMMddHHmm");

        try {

            l_Status.setText("Extracting zip file...");

            ZipFile zipFile = new ZipFile(BackupLocations.getRestoreZipName());
            zipFile.extractAll(BackupLocations.getRestoreDir());

            /* Here we have to transfer the current data location to the oldData location
            using the same directory for maintaining the existance keeping the folder
            as the current time...
             */


            String moveOldSrc = Application.DATA_LOCATION + File.separator + Application.FISCAL_YEAR;
            // This path is relative, so oldData is resolved against the process's working
            // directory, not against DATA_LOCATION.
            String moveOldDest = "oldData/" + Application.COMPANY_ID + File.separator + Application.FISCAL_YEAR + "__" + curTime;

            l_Status.setText("Moving current data to oldData...");
            // If this move throws, control goes straight to the outer catch and the replacement
            // step below never runs.
            FileUtils.moveDirectory(new File(moveOldSrc), new File(moveOldDest));

            // Now here the main restoring process happens

            l_Status.setText("Restoring data from downloaded location");

            // The extracted archive must hold a top-level folder named after
            // Application.FISCAL_YEAR, since that exact path is moved into place.
            String src = BackupLocations.getRestoreDir() + File.separator + Application.FISCAL_YEAR;
            String dest = Application.DATA_LOCATION + File.separator + Application.FISCAL_YEAR;

            try {
                FileUtils.moveDirectory(new File(src), new File(dest));
            } catch (IOException moveEx) {
                // put the current data back where the application expects it
                FileUtils.deleteQuietly(new File(dest));
                // The rollback deletes whatever part of the new data arrived, then returns the
                // saved folder to its original path. If this move also fails, its exception
                // replaces moveEx in the outer catch.
                FileUtils.moveDirectory(new File(moveOldDest), new File(moveOldSrc));
                // Rethrowing sends control to the outer catch, so the user still sees the error
                // dialog and the method returns false.
                throw moveEx;
            }

            l_Status.setText("Data restored successfully...");
            progress.setVisible(false);
            return true;

        } catch (ZipException | IOException e) {
            l_Status.setText("Error while restoring the data...");
            progress.setVisible(false);
            System.out.println("Error while unzipping the file" + e.toString());
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,
                    "Error while restoring the data. Application needs restart");
        }

        return false;

    }

    private void resetConnection() {

        JOptionPane.showMessageDialog(null,
                "Data restored. Application needs restart");
        // Exiting ends every thread, the Swing event thread included, so no code after the call in
        // restore runs.
        System.exit(0);
    }

}
