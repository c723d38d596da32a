/*
 * Works out an April-to-March fiscal year label from the current clock, and checks whether data
 * for the configured fiscal year is present. getFiscalYear formats today as month and year, splits
 * the two apart, and moves January to March back into the previous year's label. DatabaseExist
 * reads its settings from Application and checks the disk only for a local host.
 */
package dev.jalviren.util;

import com.dordatix.desktop.conf.Application;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DetectFiscalYear {

    SimpleDateFormat sdf;

    public DetectFiscalYear() {
       sdf = new SimpleDateFormat("MM-yyyy");
    
    }
    
    public String getFiscalYear() {
        long curtime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(curtime);
        String curDat = sdf.format(cal.getTime());
        String[] ddmm = curDat.split("-");
        String mm = ddmm[0];
        String yy = ddmm[1];

        int month = Integer.valueOf(mm);
        int year = Integer.valueOf(yy);

        int prevyear = year - 1;
        String fy = "";

        // January to March belong to the year that began the previous April. For example, February
        // 2024 gives a year of 2023 and the label "2023-24", while May 2024 gives "2024-25".
        if (month < 4) {
            year = prevyear;
            String x = year + "";
            String Y = x.substring(2);
            int YY = Integer.parseInt(Y) + 1;
            fy = (year + "" + "-" + YY);

        } else {
            String x = year + "";
            String Y = x.substring(2);
            int YY = Integer.parseInt(Y) + 1;
            fy = (year + "" + "-" + YY);

        }
        return fy;
    }

    public boolean DatabaseExist() {
        boolean found = false;
        String databaseName = Application.FISCAL_YEAR;
        File f = new File(Application.DATA_LOCATION+"/"+databaseName);
        System.out.println("HOST: " + Application.DATABASE_HOST);
        System.out.println("DATABASE NAME: " + databaseName);

        // For a localhost database, the data must exist as a directory named after the fiscal year
        // under DATA_LOCATION. Any other host is taken to have the database without a check.
        if (Application.DATABASE_HOST.equals("localhost")) {
            if (f.isDirectory() && f.exists()) {
                found = true;
            } else {
                found = false;
            }
        } else {
            found = true;
        }

        return found;

    }
}
