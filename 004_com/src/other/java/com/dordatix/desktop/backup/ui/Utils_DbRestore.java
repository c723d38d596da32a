/*
 * Restores the fiscal-year data folder from a zip downloaded through S3Download, then ends the
 * application. setUI must run before restore, because restore writes to the stored progress bar
 * and label. restore downloads the zip into the restore folder. copyFile then shuts the database
 * down, extracts the zip, moves the live folder under oldData and moves the extracted folder into
 * its place. resetConnection exits only when all of this succeeds.
 */
package com.dordatix.desktop.backup.ui;

import com.dordatix.desktop.backup.s3.S3Download;
import com.dordatix.desktop.backup.s3.S3FileLocation;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.io.File;
import java.io.IOException;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;

public class Utils_DbRestore {

	JLabel l_Status;
	JProgressBar progress;
	JInternalFrame frame;

	public Utils_DbRestore(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setUI(JProgressBar progress, JLabel l_Status) {
		this.progress = progress;
		this.l_Status = l_Status;
	}

	public void restore() {
		File dir = new File(BackupLocations.getRestoreDir());
		if (!dir.exists()) {
			dir.mkdirs();
		}

		progress.setVisible(true);
		progress.setIndeterminate(true);
		l_Status.setText("Downloading file. Please wait.");
		S3Download downLoad = new S3Download(BackupLocations.getRestoreZipName(), S3FileLocation.getZipData());
		// A failed download returns before copyFile, so the database and the live data stay
		// untouched.
		if (downLoad.download(progress, l_Status)) {
			progress.setIndeterminate(true);
			l_Status.setText("File downloaded");
			boolean ok = copyFile();
			if (ok) {
				resetConnection();
			}
		}

	}

	private boolean copyFile() {
		// After this shutdown both outcomes end in a restart prompt; only the success path exits
		// on its own.
		new DbConnection().shutdownDb();
		l_Status.setText("Restoring data...");
		String curTime = new DateTimes().getStrDate(System.currentTimeMillis(), "yyMMddHHmm");
		boolean ok = false;
		try {
			l_Status.setText("Extracting zip file...");
			ZipFile zipFile = new ZipFile(BackupLocations.getRestoreZipName());
			zipFile.extractAll(BackupLocations.getRestoreDir());

			String moveOldSrc = Application.DATA_LOCATION + File.separator + Application.FISCAL_YEAR;
			// A relative path, resolved against the working directory: oldData, then the company
			// id, then the fiscal year followed by __ and yyMMddHHmm.
			String moveOldDest = "oldData/" + Application.COMPANY_ID + File.separator + Application.FISCAL_YEAR
					+ "__" + curTime;
			l_Status.setText("Moving current data to oldData...");
			FileUtils.moveDirectory(new File(moveOldSrc), new File(moveOldDest));

			l_Status.setText("Restoring data from downloaded location");
			String src = BackupLocations.getRestoreDir() + File.separator + Application.FISCAL_YEAR;
			String dest = Application.DATA_LOCATION + File.separator + Application.FISCAL_YEAR;
			try {
				FileUtils.moveDirectory(new File(src), new File(dest));
			} catch (IOException ex) {
				// Rollback: the partly moved target is deleted and the old folder is moved back
				// before rethrowing, so the outer catch reports the error and ok stays false.
				FileUtils.deleteQuietly(new File(dest));
				FileUtils.moveDirectory(new File(moveOldDest), new File(moveOldSrc));
				throw ex;
			}
			l_Status.setText("Data restored successfully...");
			progress.setVisible(false);
			ok = true;
		} catch (ZipException | IOException e) {
			l_Status.setText("Error while restoring the data...");
			progress.setVisible(false);
			System.out.println("Error while unzipping the file" + e.toString());
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error while restoring the data. Application needs restart");
		}
		return ok;

	}

	private void resetConnection() {
		// The modal dialog blocks until the user dismisses it; System.exit then ends the JVM with
		// status 0.
		JOptionPane.showMessageDialog(null, "Data restored. Application needs restart");
		System.exit(0);
	}

}
