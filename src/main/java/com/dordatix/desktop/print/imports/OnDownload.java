/*
 * The callback FormatImport runs after a format file is copied successfully.
 */
package com.dordatix.desktop.print.imports;

public interface OnDownload {

    void onDownloadSuccess();
}
