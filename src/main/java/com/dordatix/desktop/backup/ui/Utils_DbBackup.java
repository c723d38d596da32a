/*
 * Backs up in steps: copy the fiscal-year data folder into the backup location, zip it, move the
 * copy aside under a timestamped name, then optionally upload the zip. Call setupUI first, because
 * runBackupUp uses the label, bar, checkbox and location it stores. The flags dataCopied and
 * localBackupDone pass each step's result to the next, and runBackupUp stops early when either is
 * false.
 */
package com.dordatix.desktop.backup.ui;

import app.http.connect.HttpGet;
import app.http.connect.JSONParser;
import app.http.crm.req.CRM__CompanySave;
import app.http.urls.CommonUrls;

import com.dordatix.desktop.backup.s3.S3Upload;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.schema.DbBackup;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.io.File;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

import org.apache.commons.io.FileUtils;

public class Utils_DbBackup {

    boolean localBackupDone = false;
    boolean dataCopied = false;
    String location;
    JLabel l_Status;
    JProgressBar progress;
    JCheckBox checkBox;

    public Utils_DbBackup() {

    }

    /**
     * Only the references are stored, so calling this again points the helper at a new folder.
     */
    public void setupUI(JProgressBar progress, String location, JLabel l_Status, JCheckBox checkBox) {
        this.progress = progress;
        this.location = location;
        this.l_Status = l_Status;
        this.checkBox = checkBox;
    }

    public void runBackupUp() {

        l_Status.setText("Backup started, optimising data...");
        progress.setIndeterminate(true);
        progress.setVisible(true);

        // Every path below is built from this location, for example base/companyId for this folder
        // and base/companyId/fiscalYear for the copy.
        String backupDir = BackupLocations.getBackupDir(location);

        File directory = new File(backupDir);

        if (!directory.exists()) {
            l_Status.setText("Backup directory not found.");
            directory.mkdirs();
            l_Status.setText("Backup directory created..");
        }

        l_Status.setText("Local backup started.");
        backupData();
        // A failed copy hides the bar and stops before any zip is made; the label keeps the
        // failure message set in backupData.
        if (!dataCopied) {
            progress.setVisible(false);
            return;
        }
        l_Status.setText("Local backup completed.");
        createZip();
        // If the zip fails, nothing is renamed or uploaded.
        if (!localBackupDone) {
            return;
        }
        renameBackup();
        runS3Backup();

    }

    /**
     * freezeData is called before the copy, and unfreezeData runs in finally, so the data is
     * released even when the copy fails. Any earlier copy is deleted first, so the destination
     * holds only this run's files.
     */
    private void backupData() {

        dataCopied = false;
        try {
            new DbBackup().freezeData();
            try {
                String srcFileName = Application.DATA_LOCATION + File.separator + Application.FISCAL_YEAR;
                String destFileName = BackupLocations.getBackupFileName(location);
                File oldData = new File(destFileName);
                if (oldData.exists()) {
                    FileUtils.deleteDirectory(oldData);
                }
                FileUtils.copyDirectory(new File(srcFileName), new File(destFileName));
                dataCopied = true;
            } finally {
                new DbBackup().unfreezeData();
            }
        } catch (IOException | IllegalStateException ex) {
            System.out.println("Error in renaming the file. " + ex.toString());
            l_Status.setText("Local backup failed.");
            return;
        }
    }

    private void createZip() {
        localBackupDone = false;
        l_Status.setText("Creating zip...");
        String src = BackupLocations.getBackupFileName(location);
        String dest = BackupLocations.getBackupZipName(location);

        // An existing zip is deleted first so this run does not add its folder to an old archive.
        File existingZip = new File(dest);
        if (existingZip.exists()) {
            existingZip.delete();
        }
        try {
            ZipFile zipFile = new ZipFile(dest);
            ZipParameters parameters = new ZipParameters();
            // deflate, normal level
            parameters.setCompressionMethod(8);
            // Level 5 is a middle setting on the 0 to 9 deflate scale.
            parameters.setCompressionLevel(5);
            zipFile.addFolder(src, parameters);
            l_Status.setText("Zip created...");
            localBackupDone = true;
            progress.setVisible(false);
        } catch (ZipException ex) {
            System.out.println(ex);
            l_Status.setText("Zip creation failed.");
            progress.setVisible(false);
        }
    }

    /**
     * Moves the copied folder to its own path plus "___" and a 10-digit yyMMddHHmm time, so folder
     * F1 becomes F1___ followed by ten digits. Returns true only when the folder existed and the
     * move succeeded; a missing folder returns false and shows no message.
     */
    private boolean renameBackup() {

        boolean done = false;
        try {
            l_Status.setText("Finalizing local backup");
            String curTime = new DateTimes().getStrDate(System.currentTimeMillis(), "yyMMddHHmm");
            String backupFile = BackupLocations.getBackupFileName(location);
            File file = new File(backupFile);
            if (file.exists()) {
                l_Status.setText("Old backup database found. will be moved to new location.");
                FileUtils.moveDirectory(file, new File(file + "___" + curTime));
                l_Status.setText("local backup complete");
                done = true;
            }

        } catch (IOException ex) {
            System.out.println("Error in renaming the file. " + ex.toString());
        }

        return done;
    }

    private void runS3Backup() {
        // Uploads only when the zip was made and the send checkbox is ticked.
        if (localBackupDone && checkBox.isSelected()) {
            progress.setVisible(true);
            progress.setIndeterminate(true);
            l_Status.setText("Sending data to server");
            // These rebuild the same path as BackupLocations.getBackupZipName, but trim the
            // location first. The remote folder is zipdata/companyId, and the fiscal year is
            // passed as the file name.
            String localDir = location.trim() + File.separator + Application.COMPANY_ID;
            String remoteDir = "zipdata/" + Application.COMPANY_ID;
            String fileName = Application.FISCAL_YEAR;
            String localFile = localDir + File.separator + Application.FISCAL_YEAR + ".zip";

            S3Upload upload = new S3Upload(localFile, remoteDir, fileName)
                    .setUis(progress, l_Status);
            boolean done = upload.upload();

            // After a failed upload, the bar and the status text are left as S3Upload set them;
            // only a successful upload calls updateLastBackup.
            if (done) {
                progress.setVisible(false);
                l_Status.setText("Backup complete");
                new CRM__CompanySave().updateLastBackup();
            }
        }
    }

    /**
     * Sends a GET to the restore URL and parses the JSON reply. A success value above zero sets
     * the status label; any other value only prints to the console.
     */
    public void copytoEc2() {
        HttpGet get = new HttpGet().setUrl(CommonUrls.RESTORE_S3_TO_EC2);
        String success = get.getResponse();
        JSONParser parser = new JSONParser(success);
        parser.parse();
        if (parser.getIntSuccess() > 0) {
            l_Status.setText("Backup completed");
            System.out.println("Data copied to ec2");
        } else {
            System.out.println("Data not copied to ec2");
        }
    }
}
