/*
 * Sends POST requests through the shared OkHttp client from HttpConnect and returns the reply body
 * as a string. The body can be form fields from setData, a prepared body from setRequest, JSON, or
 * XML. Every send method returns an empty string when an IOException occurs, and getResponse and
 * postJSON print the traffic to standard output.
 */
package app.http.connect;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class HttpPost {

    /**
     * Used when neither the constructor argument nor setUrl supplies another URL.
     */
    private String url = "http://localhost:8080/app";
    Map<String, String> postData;
    RequestBody requestBody;
    FormBody.Builder fBody;

    public HttpPost(String url) {
        this.url = url;
    }

    public HttpPost() {

    }

    public HttpPost setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Each call starts a fresh form builder, so only the last map's pairs are sent; the fields
     * follow the map's key iteration order.
     */
    public HttpPost setData(Map<String, String> map) {
        fBody = new FormBody.Builder();
        Set<String> keys = map.keySet();

        keys.stream().forEach((key) -> {
            fBody.add(key, map.get(key));
        });

        return this;
    }

    public HttpPost setRequest(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public String getResponse() {
        String response = "";
        try {
            // A form built by setData wins over a body given to setRequest. One of the two must be
            // set before calling, as there is no other source for the body.
            if (fBody != null) {
                requestBody = fBody.build();
            }
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody).build();
            OkHttpClient okClient = HttpConnect.get().getOkClient();

            // HTTP error statuses do not throw, so their body is printed and returned; only
            // connection or read failures reach the catch.
            Response rs = okClient.newCall(request).execute();
            response = rs.body().string();
            System.out.println("--------------------------------------------------");
            System.out.println(response);
            System.out.println("--------------------------------------------------");
        } catch (IOException ex) {
            System.out.println("Error in posting data: Server not connected.");
        }
        return response;
    }

    public String postJSON(JSONObject jsonBody) {

        System.out.println(jsonBody);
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

            Response rs = okClient.newCall(request).execute();
            response = rs.body().string();
        } catch (IOException ex) {
          System.out.println("Error in posting data: Server not connected.");
        }
        return response;

    }

    /**
     * Works like postJSON but sends the string unchanged with a text/xml content type and does not
     * print the body.
     */
    public String postXml(String xmlBody) {

        String response = "";
        try {
            MediaType mediaType = MediaType.parse("text/xml");
            RequestBody body = RequestBody.create(xmlBody, mediaType);
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("content-type", "text/xml")
                    .build();
            
            OkHttpClient okClient = HttpConnect.get().getOkClient();

            Response rs = okClient.newCall(request).execute();
            response = rs.body().string();
        } catch (IOException ex) {
          System.out.println("Error in posting data: Server not connected.");
        }
        return response;

    }
}
