/*
 * Backs up the current fiscal-year data folder to a user-chosen location, zips it, and can then
 * upload the zip through S3Upload, reporting progress on Swing widgets. setupUI must run first,
 * because every step reads the widgets it stores. runBackupUp calls the steps in order, and they
 * pass results through the dataCopied and localBackupDone flags. A successful upload also triggers
 * a CRM__CompanySave update and a GET to a server URL.
 */
package com.dordatix.desktop.backup.ui;

import app.http.connect.HttpGet;
import app.http.connect.JSONParser;
import app.http.crm.req.CRM__CompanySave;
import app.http.urls.CommonUrls;

import com.dordatix.desktop.backup.s3.S3FileLocation;
import com.dordatix.desktop.backup.s3.S3Upload;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.schema.DbBackup;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.io.File;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

import org.apache.commons.io.FileUtils;

public class Utils_DbBackup {

	public void setupUI(JProgressBar progress, JTextField tf_location, JLabel l_Status, JCheckBox checkBox) {
		this.progress = progress;
		this.tf_location = tf_location;
		this.l_Status = l_Status;
		this.checkBox = checkBox;
	}

	/**
	 * Order matters: createZip archives the folder that backupData just wrote, renameBackup then
	 * moves that folder aside, and runS3Backup uploads the zip. Only a failed copy stops the chain
	 * early.
	 */
	public void runBackupUp() {
		l_Status.setText("Backup started, optimising data...");
		progress.setIndeterminate(true);
		progress.setVisible(true);

		String backupDir = BackupLocations.getBackupDir(tf_location);
		File directory = new File(backupDir);
		if (!directory.exists()) {
			l_Status.setText("Backup directory not found.");
			directory.mkdirs();
			l_Status.setText("Backup directory created..");
		}
		l_Status.setText("Local backup started.");
		backupData();
		if (!dataCopied) {
			l_Status.setText("Local backup failed.");
			progress.setVisible(false);
			return;
		}
		l_Status.setText("Local backup completed.");
		createZip();
		renameBackup();
		runS3Backup();
	}

	/**
	 * Copies the data folder between freezeData and unfreezeData. dataCopied becomes true only
	 * after copyDirectory returns, and any IOException or IllegalStateException is only printed.
	 */
	private void backupData() {
		dataCopied = false;
		try {

			new DbBackup().freezeData();
			String srcFileName = Application.DATA_LOCATION + File.separator + Application.FISCAL_YEAR;
			String destFileName = BackupLocations.getBackupFileName(tf_location);
			File oldData = new File(destFileName);
			// Deleted first because copyDirectory merges into an existing folder, which would keep
			// files that are no longer in the source.
			if (oldData.exists()) {
				FileUtils.deleteDirectory(oldData);
			}
			FileUtils.copyDirectory(new File(srcFileName), new File(destFileName));
			dataCopied = true;
		} catch (IOException | IllegalStateException ex) {
			System.out.println("Error in renaming the file. " + ex.toString());
		} finally {
			// Runs on success and on failure alike, so the data is not left frozen.
			try {
				new DbBackup().unfreezeData();
			} catch (Exception ex) {
				System.out.println(ex);
			}
		}
	}

	private void createZip() {
		l_Status.setText("Creating zip...");
		String src = BackupLocations.getBackupFileName(tf_location);
		String dest = BackupLocations.getBackupZipName(tf_location);

		File existingZip = new File(dest);
		// Removed so that zip4j starts a new archive instead of adding this folder to an older
		// one.
		if (existingZip.exists()) {
			existingZip.delete();
		}
		try {
			ZipFile zipFile = new ZipFile(dest);
			ZipParameters parameters = new ZipParameters();
			// deflate, level 5
			parameters.setCompressionMethod(8);
			parameters.setCompressionLevel(5);
			zipFile.addFolder(src, parameters);
			l_Status.setText("Zip created...");
			// Set only when addFolder completes without a ZipException; runS3Backup uploads only
			// when this is true.
			localBackupDone = true;
			progress.setVisible(false);

		} catch (ZipException ex) {
			System.out.println(ex);
		}
	}

	private boolean renameBackup() {
		boolean done = false;
		try {
			l_Status.setText("Finalizing local backup");

			// For example, a folder named data becomes data___ plus ten digits in yyMMddHHmm form.
			// A second run within the same minute hits a name that already exists, so
			// moveDirectory throws and the catch prints the error.
			String curTime = new DateTimes().getStrDate(System.currentTimeMillis(), "yyMMddHHmm");
			String backupFile = BackupLocations.getBackupFileName(tf_location);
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
		progress.setVisible(true);
		progress.setIndeterminate(true);
		l_Status.setText("Sending data to server");
		if (localBackupDone && checkBox.isSelected()) {

			S3Upload upload = new S3Upload(BackupLocations.getBackupZipName(tf_location), S3FileLocation.getZipData());
			boolean done = upload.upload(progress, l_Status);
			if (done) {
				progress.setVisible(false);
				l_Status.setText("Backup complete");
				new CRM__CompanySave().updateLastBackup();
				copytoEc2();
			} else {
				l_Status.setText("Server backup failed");
			}
		} else {
			l_Status.setText(localBackupDone ? "Local backup complete" : "Backup failed");
		}
		progress.setVisible(false);
	}

	public void copytoEc2() {
		HttpGet get = new HttpGet().setUrl(CommonUrls.RESTORE_S3_TO_EC2);
		String success = get.getResponse();
		JSONParser parser = new JSONParser(success);
		parser.parse();
		// A positive value such as 1 updates the label; 0 or less only prints to the console.
		if (parser.getIntSuccess() > 0) {
			l_Status.setText("Backup completed");
			System.out.println("Data copied to ec2");
		} else {
			System.out.println("Data not copied to ec2");
		}
	}

	boolean localBackupDone = false;
	private boolean dataCopied = false;
	JTextField tf_location;
	JLabel l_Status;
	JProgressBar progress;
	JCheckBox checkBox;
}
