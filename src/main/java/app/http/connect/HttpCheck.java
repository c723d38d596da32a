/*
 * Answers whether the internet is reachable, by delegating to CheckInternet.Available().
 */
package app.http.connect;

import globals.CheckInternet;

public class HttpCheck {

    public static boolean hasInternet() {
        return new CheckInternet().Available();
    }
}
