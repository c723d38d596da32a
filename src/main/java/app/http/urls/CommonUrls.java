/*
 * Holds endpoint address constants built on two base URLs. Either base can be overridden at launch
 * through the system properties winbills.crmdb and winbills.crm; otherwise the defaults given here
 * are used.
 */
package app.http.urls;

import com.dordatix.desktop.conf.Application;

public interface CommonUrls {

    String DORDATIX_AWS = System.getProperty("winbills.crmdb", "http://crm.example:8080/crm");
    String IOBIZZ_CRM = System.getProperty("winbills.crm", "https://functions.example/bizcrm");


    /**
     * Every database endpoint is a path appended to DORDATIX_AWS, so overriding winbills.crmdb
     * moves all of them together.
     */
    String DB_INSERT = DORDATIX_AWS + "/db/insert";
    String DB_UPDATE = DORDATIX_AWS + "/db/update";
    String DB_SAVE = DORDATIX_AWS + "/db/save";
    String DB_RUN_QUERY = DORDATIX_AWS + "/db/sql";
    String DB_GET_ROW = DORDATIX_AWS + "/db/get_row";
    String DB_GET_ALL = DORDATIX_AWS + "/db/get_all";

    String BACKUP_DATA = DORDATIX_AWS + "/db/data_backup";
    /**
     * Interface fields are set once, when the interface is first initialized. These query strings
     * keep the COMPANY_ID and FISCAL_YEAR values from that moment, and later changes to them are
     * not seen here.
     */
    String RESTORE_DATA = DORDATIX_AWS + "/db/data_restore?company_id=" + Application.COMPANY_ID + "&fyear=" + Application.FISCAL_YEAR;
    String RESTORE_S3_TO_EC2 = DORDATIX_AWS + "/db/data_s3toec2?company_id=" + Application.COMPANY_ID + "&fyear=" + Application.FISCAL_YEAR;


    // 32 days from the time this interface is initialized
    long DEFAULT_VALIDITY = System.currentTimeMillis() + 32L * 24 * 60 * 60 * 1000;

    String DOCUMENT_SHARE = "https://share.example/share/?url=home/save";
    String SHARE_INVOICE = IOBIZZ_CRM + "/whatsapp/invoice";

}
