/*
 * Creates a fiscal year by copying a source year's data folder under Application.DATA_LOCATION to
 * a new folder; both folders are named by the upper-cased year strings. marge refuses when the
 * target folder exists or the source is missing, showing a dialog and returning false. After a
 * successful copy it makes the new year current and saves it for the company.
 */
package com.dordatix.soft.fyear.merge;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class Data_Marge {

    public Data_Marge(String src, String dest) {
        this.srcFY = src;
        this.destFY = dest;
    }

    public boolean marge() {
        File source = new File(Application.DATA_LOCATION + "/" + srcFY.toUpperCase());
        File dest = new File(Application.DATA_LOCATION + "/" + destFY.toUpperCase());

        if (dest.exists()) {
            JOptionPane.showMessageDialog(null, "Target FY already exists");
            return false;
        }

        if (source.exists()) {

            try {
                FileUtils.copyDirectory(source, dest);

                // FISCAL_YEAR is set first because updateFY is passed the global value; later
                // readers of the global, such as MergeData's company notice, see the new year.
                Application.FISCAL_YEAR = destFY.trim();
                SQLiteCompany_Save save = new SQLiteCompany_Save();
                save.updateFY(Application.FISCAL_YEAR, Application.FS_COMPANY_ID);

                System.out.println("New database created: " + Application.FISCAL_YEAR);
                return true;

            } catch (IOException ex) {
                System.out.println("Error: " + ex.toString());
                return false;

            }

        } else {
            JOptionPane.showMessageDialog(null, "Source year not found");
            return false;
        }
    }

    public boolean isSuccess() {
        return this.success;
    }

    boolean success = false;
    String srcFY = "";
    String destFY = "";

}
