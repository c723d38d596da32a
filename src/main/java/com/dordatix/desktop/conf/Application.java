/*
 * Holds process-wide settings as public static fields, so any class can read or replace them
 * without an instance. The current company, user and system configuration list have getter and
 * setter pairs, and the rest are plain mutable defaults for paths, database connection, licensing,
 * login and display. Nothing here loads or saves values; callers overwrite them at runtime.
 */
package com.dordatix.desktop.conf;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.sqlitedb.models.SystemConfig;
import com.dordatix.desktop.user.models.AppUsers;

import java.awt.Color;
import java.util.ArrayList;

public class Application {
    /**
     * Has no initial value, so getCompany returns null until setCompany is called.
     */
    public static AppCompany COMPANY;
    
    public static void setCompany(AppCompany c){
        COMPANY = c;
    }
    
    public static AppCompany getCompany(){
        return COMPANY;
    }
    /**
     * Starts as an empty user object, so getAppUser returns non-null unless setAppUser is given
     * null.
     */
    public static AppUsers APP_USER = new AppUsers();

    public static void setAppUser(AppUsers u) {
        APP_USER = u;
    }

    public static AppUsers getAppUser() {
        return APP_USER;
    }

    public static ArrayList<SystemConfig> SYS_CONFIG = new ArrayList<>();

    public static void setSYS_CONFIG(ArrayList<SystemConfig> list) {
        SYS_CONFIG = list;
    }

    public static ArrayList<SystemConfig> getSYS_CONFIG() {
        return SYS_CONFIG;
    }

    public static String APPLICATION_ICON = "/app/res/ics/icon.png";
    public static int APP_VERSION = 0;
    public static String FS_ADMIN_ID = "";
    public static String FS_USER_ID = "";
    public static String FS_COMPANY_ID = "";
    public static String HTTP_API_KEY = "";
    public static long DORDATIX_USER_ID = 1;
    public static long COMPANY_ID = 0;
    public static String COMPANY_NAME = "";
    public static String APP_NAME = "";
    public static long VALID_TILL = 0;
    public static long PARTNER_ID = 1;
    public static int LICENCE_ALLOWED_COMPANY = 2;
    public static int LICENCE_ALLOWED_USER = 2;

    public static long EMP_ID = 0;
    public static long USER_ID = 1;
    public static String USERNAME = "DordaTix";
    public static String ACCESS = "ADMIN";
    public static String DEFAULT_CURRENCY = "Rs";
    public static String DATE_FORMAT = "dd-MM-yyyy";
    public static String FISCAL_YEAR = "2021-22";
    public static long FISCAL_YEAR_START_DATE = 0;
    public static String USE_LOGIN = "YES";
    /**
     * Taken once when the class is first loaded, not on each login.
     */
    public static long LAST_LOGIN = System.currentTimeMillis();
    public static String ADMIN_PASSWORD = "admin";
    public static long DEVICE_ID = 1001;
    public static String DATABASE_DRIVER = "";
    public static String DATABASE_NAME = "data";
    public static String DATA_LOCATION = "data/";
    public static String HOST = "localhost";
    public static String DATABASE_HOST = "localhost";
    public static String DATABASE_URL = "";
    public static int PORT = 1527;
    public static String DATABASE_USER_NAME = "";
    public static String DATABASE_PASSWORD = "";
    public static String LOCAL_BACKUP_DIRECTORY = "D:/pub";
    public static String REMOTE_SUPPORT = "NO";
    public static String REMOTE_BACKUP_DIRECTORY = "D:/pub";
    public static String REMOTE_DIR_PASS = "";
    public static String UNDERSCORE = "_";

    /**
     * Built once during class initialisation from the values above, giving "0_2021-22". Later
     * changes to COMPANY_ID or FISCAL_YEAR do not update it.
     */
    public static String REMOTE_DATABASE = COMPANY_ID + UNDERSCORE + FISCAL_YEAR;

    public static Color THEME_BACK_COLOR = new Color(0, 102, 102);
    /**
     * Light grey with alpha 80 of 255, about 31 percent opaque.
     */
    public static Color FRAME_TRANSPARENT = new Color(204, 204, 204, 80);
    
    public static String FILE_EMAIL_SETUP = "info/files/email_setup.dat";
    public static String FILE_SMS_SETUP = "info/files/sms_setup.dat";

}
