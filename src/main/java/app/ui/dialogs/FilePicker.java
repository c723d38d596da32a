/*
 * Wraps one JFileChooser that opens in the user's home directory. A build method sets its
 * extension filter, file-only mode and approve label, and pickFile then shows the open dialog and
 * passes the chosen file to a callback. Each build method returns this, so it can be chained
 * before pickFile.
 */
package app.ui.dialogs;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FilePicker {

	JComponent parent;
	JFileChooser chooser;
	FileNameExtensionFilter fileFilter;

	public FilePicker(JComponent parent) {
		this.parent = parent;
		chooser = new JFileChooser(System.getProperty("user.home"));
	}

	public FilePicker buildXLFileChooser() {
		// FileNameExtensionFilter matches extensions ignoring case and always lets directories
		// through, so the user can still navigate.
		fileFilter = new FileNameExtensionFilter("Xls Files", "xls", "xlsx", "csv");
		chooser.setFileFilter(fileFilter);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setApproveButtonText("Select File");

		return this;
	}

	public FilePicker buildImageFileChooser() {
		fileFilter = new FileNameExtensionFilter("JPG Images", "jpg");
		chooser.setFileFilter(fileFilter);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setApproveButtonText("Select File");

		return this;
	}

	public FilePicker buildJasperChooser() {
		fileFilter = new FileNameExtensionFilter("Print files", "jasper");
		chooser.setFileFilter(fileFilter);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setApproveButtonText("Select File");

		return this;
	}

	public FilePicker buildExeFileChooser() {
		fileFilter = new FileNameExtensionFilter("Exe Files", "exe");
		chooser.setFileFilter(fileFilter);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setApproveButtonText("Select File");

		return this;
	}

	public FilePicker buildZipFileChooser() {
		fileFilter = new FileNameExtensionFilter("Zip Files", "zip");
		chooser.setFileFilter(fileFilter);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setApproveButtonText("Select File");

		return this;
	}

	public void pickFile(OnFilePick pick) {
		// Blocks until the dialog closes; on cancel or error the callback is not invoked.
		int val = chooser.showOpenDialog(chooser);
		if (val == JFileChooser.APPROVE_OPTION) {
			pick.run(chooser.getSelectedFile());
		}
	}

}
