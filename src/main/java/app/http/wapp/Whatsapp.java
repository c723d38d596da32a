/*
 * Groups string constants for message template names and the two template categories.
 */
package app.http.wapp;

public class Whatsapp {

    public interface Templates {
        String PX_VOUCHER_NOTIFICATION = "px_voucher_notification";
        String PX_DOCUMENT_NOTIFICATION = "px_document_notifications";
        String ACW_ADMIN_ANALYTICS = "acw_admin_analytics";
    }
    public interface TemplateTypes {
        String UTILITY = "UTILITY";
        String MARKETING = "MARKETING";
    }
}
