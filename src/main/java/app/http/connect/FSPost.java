/*
 * Posts a JSON body, with the application's API key added, to a configurable URL through the
 * shared OkHttp client from HttpConnect, and returns the reply body as a string.
 */
package app.http.connect;

import com.dordatix.desktop.conf.Application;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class FSPost {

    private String url = "https://updater.example/updater";
    RequestBody requestBody;
    FormBody.Builder fBody;


    public FSPost setUrl(String url) {
        this.url = url;
        return this;
    }


    public String postJSON(JSONObject jsonBody) {
        // The key is put into the caller's own JSONObject, so the caller sees apiKey added after
        // the call.
        jsonBody.put("apiKey", Application.HTTP_API_KEY);
        String response = "";
        try {
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(jsonBody.toString(), mediaType);
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("content-type", "application/json")
                    .build();
            
            OkHttpClient okClient = HttpConnect.get().getOkClient();

            // A non-success HTTP status does not throw here, so its body is returned like any
            // other; only an IOException yields the empty string.
            Response rs = okClient.newCall(request).execute();
            response = rs.body().string();
        } catch (IOException ex) {
              System.out.println("Error in posting data. " + ex.toString());
        }
        return response;

    }

}
