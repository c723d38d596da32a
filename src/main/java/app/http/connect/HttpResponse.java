/*
 * Callback type that receives a response body string through success.
 */
package app.http.connect;

public interface HttpResponse {
     
    public void success(String response);
   
}
