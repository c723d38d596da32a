/*
 * Writes a string to, or reads one from, a path fixed at construction, and logs any IOException
 * instead of throwing it.
 */
package com.dordatix.desktop.utils.files;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class FileRW {

	public FileRW(String fileName) {

		this.fileName = fileName;
	}

	public void write(String str) {
		try {
			File f = new File(fileName);
			if (f.exists() == false) {
				f.createNewFile();
			}
			// The file's previous contents are replaced, and the platform default charset is used.
			FileUtils.writeStringToFile(f, str);
		} catch (IOException ex) {
			Logger.getLogger(FileRW.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public String read() {
		try {
			// Text is trimmed, and a failure returns "", so a caller cannot tell a missing file
			// from an empty one.
			return FileUtils.readFileToString(new File(fileName)).trim();
		} catch (IOException ex) {
			Logger.getLogger(FileRW.class.getName()).log(Level.SEVERE, null, ex);
			return "";
		}
	}

	String fileName = "";
}
