package com.dordatix.desktop.backup.s3;

import com.dordatix.desktop.conf.Application;

public class S3FileLocation {

    /**
     * Object store holding backups and shared documents; the system property
     * winbills.s3 points it elsewhere.
     */
    public static final String ENDPOINT = System.getProperty("winbills.s3", "http://localhost:9104/winbills");

    /**
     * This is the key of one company's fiscal-year backup, zipdata/COMPANY_ID/FISCAL_YEAR. It is
     * the same key Utils_DbBackup uploads to.
     */
    public static String getZipData() {
        return "zipdata/" + Application.COMPANY_ID + "/" + Application.FISCAL_YEAR;
    }

    static String getUrl(String key) {
        return ENDPOINT + "/" + key;
    }
}
