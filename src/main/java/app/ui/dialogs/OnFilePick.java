/*
 * Callback that FilePicker.pickFile invokes with the file the user approved.
 */
package app.ui.dialogs;

import java.io.File;

public interface OnFilePick {

	public void run(File path);
}
