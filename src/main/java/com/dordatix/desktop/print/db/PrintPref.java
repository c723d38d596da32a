/*
 * Static cache of PRINT_PREFERENCE rows, filled by Db_PrintPref.loadAll, with linear-scan lookups
 * by group, by group and key, or by key alone.
 */
package com.dordatix.desktop.print.db;

import java.util.ArrayList;

public class PrintPref {

    public static ArrayList<PrintPreference> prefList = new ArrayList<>();

    public static void loadPrintPrefs() {
        new Db_PrintPref().loadAll();
    }

    public static ArrayList<PrintPreference> getByGroup(String groupName) {

        // A new list is built on each call, but it holds the cached objects themselves, so
        // changing an element changes the cache.
        ArrayList<PrintPreference> grpList = new ArrayList<>();
        for (PrintPreference prf : prefList) {
            if (prf.getConfigGroup().equals(groupName)) {
                grpList.add(prf);
            }
        }
        
        return grpList;
    }

    public static String getValue(String configGroup, String configKey) {
        String valu = "";
        for (PrintPreference prf : prefList) {
            if (prf.getConfigGroup().equals(configGroup) && prf.getConfigKey().equals(configKey)) {
                valu = prf.getConfigValue();
                // Stops at the first match, so a later duplicate of the same group and key is
                // never read; no match gives "".
                break;
            }
        }
        return valu;
    }

    public static String getValueByName(String name) {
        String valu = "";
        for (PrintPreference prf : prefList) {
            // The group is ignored, so a key present in two groups returns whichever comes first
            // in the list.
            if (prf.getConfigKey().equals(name)) {
                valu = prf.getConfigValue();
                break;
            }
        }
        return valu;
    }

}
