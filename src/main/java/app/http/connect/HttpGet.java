/*
 * Sends a GET request to the configured URL with the shared client from HttpConnect and returns
 * the body text. After an IOException, which is printed, it returns "".
 */
package app.http.connect;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpGet {
    
    /**
     * Stays empty until setUrl is called; OkHttp's Request.Builder throws IllegalArgumentException
     * for an empty URL, and that exception is not an IOException.
     */
    String url="";  
    
    
    public HttpGet setUrl(String url){
        this.url=url;
        return this;
    }
        
    public String getResponse() {
        String response = "";
        try {
            OkHttpClient okClient = HttpConnect.get().getOkClient();
            Request request = new Request.Builder().url(url).build();
            Response rs = okClient.newCall(request).execute();
            response = rs.body().string(); 

        } catch (IOException ex) {
            System.out.println("Error in posting data: " + ex.toString());
        }
        return response;
    }
}
