package app.ui.dialogs;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * File chooser that opens at the given folder and picks folders only.
 */
public class DirectoryChooser extends JFileChooser {

	/**
	 * Opens at the given folder, allows picking folders only and offers no all-files filter.
	 */
	public DirectoryChooser(File directory) {
		super(directory);
		setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		setAcceptAllFileFilterUsed(false);
	}
}
