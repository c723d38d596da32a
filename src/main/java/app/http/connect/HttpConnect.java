/*
 * Holds one lazily created OkHttp client with 30-second read and write timeouts, reached through
 * get() by the request classes.
 */
package app.http.connect;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpConnect {

    private static HttpConnect httpConnect;
    private static OkHttpClient okClient;
    private HttpConnect() {
    }

    public static HttpConnect get() {
        if (httpConnect == null) {
            httpConnect = new HttpConnect();
            // The client is built together with the singleton, and the constructor is private, so
            // any instance from get() has a client.
            okClient = new OkHttpClient.Builder().readTimeout(30000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000, TimeUnit.MILLISECONDS)
                    .build();

        }
        return httpConnect;
    }

    public OkHttpClient getOkClient() {
        return okClient;
    }
}
