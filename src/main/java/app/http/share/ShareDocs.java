/*
 * Concrete share window; its sendSMS override is empty, sending nothing.
 */
package app.http.share;

public class ShareDocs extends SendDocumentViaMsg {
    @Override
    public void sendSMS() {
    }
}
