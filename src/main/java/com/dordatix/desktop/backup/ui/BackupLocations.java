/*
 * Builds backup and restore paths from a base folder, the company id and the fiscal year held in
 * Application. With base "bk", company "C1" and year "F1" on a '/' system, the backup zip is
 * "bk/C1/F1.zip". Restore paths always begin at the relative folder "restore".
 */
package com.dordatix.desktop.backup.ui;

import com.dordatix.desktop.conf.Application;

import java.io.File;

public class BackupLocations {

    public static String getBackupDir(String dir) {
        return dir + File.separator + Application.COMPANY_ID;
    }

    public static String getBackupFileName(String dir) {
        return dir + File.separator + Application.COMPANY_ID + File.separator + Application.FISCAL_YEAR;
    }

    public static String getBackupZipName(String dir) {
        return dir + File.separator + Application.COMPANY_ID + File.separator + Application.FISCAL_YEAR + ".zip";
    }

    public static String getRestoreDir() {
        return "restore/" + Application.COMPANY_ID;
    }

    public static String getRestoreZipName() {
        return "restore/" + Application.COMPANY_ID + File.separator + Application.FISCAL_YEAR + ".zip";
    }

}
