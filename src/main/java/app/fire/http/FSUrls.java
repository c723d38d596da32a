/*
 * Lazily creates one shared FSUrls on the first get() call. That call resolves the insert and
 * update endpoints from the company's online access URL, keeping the built-in defaults when that
 * URL is null or empty.
 */
package app.fire.http;

import com.dordatix.desktop.conf.Application;

public class FSUrls {

    private static FSUrls fsUrls;

    public FSUrls() {

    }

    public static FSUrls get() {
        if (fsUrls == null) {
            fsUrls = new FSUrls();
            BASE_URL = Application.getCompany().getOnlineAccessUrls();
            if (BASE_URL != null && !BASE_URL.isEmpty()) {
                FS_INSERT = BASE_URL + "/data/insert";
                FS_UPDATE = BASE_URL + "/data/update";
            }
        }
        return fsUrls;
    }

    public String getInsertUrl() {
        return FS_INSERT;
    }

    public String getUpdateUrl() {
        return FS_UPDATE;
    }

    /**
     * These static fields must stay declared in this order, because each endpoint string reads
     * BASE_URL during class initialization; a base B gives B + "/data/insert".
     */
    private static String BASE_URL = "https://functions.example/bizcrm";
    private static String FS_INSERT = BASE_URL + "/data/insert";
    private static String FS_UPDATE = BASE_URL + "/data/update";
    private static String FS_SAVE = BASE_URL + "/data/save";
    private static String FS_PULL = BASE_URL + "/data/pull";

}
