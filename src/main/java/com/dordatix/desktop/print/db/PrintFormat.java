/*
 * Static cache of PRINT_FORMATS rows, filled by Db_PrintFormats.loadAll, that returns the format
 * name set for a group.
 */
package com.dordatix.desktop.print.db;

import java.util.ArrayList;

public class PrintFormat {

    public static ArrayList<PrintFormats> printFormats = new ArrayList<>();

    public static void loadPrintFormats() {
        new Db_PrintFormats().loadAll();
    }

    public static String getDefaultFormat(String formatGroup) {
        String formatName = "";
        // There is no break, so if several rows share a group the last in list order wins; with no
        // match the result is "".
        for (PrintFormats pf : printFormats) {
            if (pf.getFormatGroup().equals(formatGroup)) {
                formatName = pf.getFormatName();
            }
        }
        return formatName;
    }

}
