/*
 * Keeps a text file for each company and fiscal year that records the schema level last applied,
 * and tells callers whether DbUpgrade still has to run. alreadyUpdated reads that file, and
 * updateDbVersion writes DB_VERSION into it only after upgrade returns.
 */
package com.dordatix.soft.appconfig.dbcheck;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbUpgrade;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class DbVersion {

    private static final int DB_VERSION = 261112;

    public boolean alreadyUpdated() {
        int db_version = 0;
        try {
            File file = new File(getFileName());
            // A missing file is created holding 0, so a new company or year reads as older than
            // DB_VERSION. createNewFile throws IOException when the info/files folder is absent,
            // and that ends in false.
            if (!file.exists()) {
                file.createNewFile();
                FileUtils.writeStringToFile(file, "0");
            }
            String str = FileUtils.readFileToString(new File(getFileName()));
            db_version = Integer.parseInt(str);

            System.out.println("DB VERSION: " + db_version);
            // Example: a stored 0 is below 261112, so the result is false; a stored value equal to
            // or above DB_VERSION gives true.
            if (db_version < DB_VERSION) {
                return false;
            }
            return true;
        } catch (IOException e) {
            System.out.println("" + e.toString());
            return false;
        }
    }

    public void updateDbVersion() {
        File file = new File(getFileName());
        try {
            new DbUpgrade().upgrade();
            FileUtils.writeStringToFile(file, DB_VERSION + "");
        } catch (IOException ex) {
            System.out.println("Error in writing file");
        }
    }

    private String getFileName() {
        StringBuilder sb = new StringBuilder("info/files/db_version_");
        sb.append(Application.COMPANY_ID).append("_").append(Application.FISCAL_YEAR).append(".txt");
        return sb.toString();
    }
}
