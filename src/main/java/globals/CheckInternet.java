/*
 * Tests connectivity by requesting the URL in system property winbills.check, or the default, and
 * returns false after printing the exception on any I/O failure, including a malformed URL.
 */
package globals;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class CheckInternet {
    public boolean Available()
    {
        try{
            URL url = new URL(System.getProperty("winbills.check", "http://connectivity-check.example"));
            HttpURLConnection urlConnect = (HttpURLConnection)url.openConnection();
            // Fetching the content forces a real request; openConnection alone does not contact
            // the server.
            urlConnect.getContent();
            return true;
        }
        catch(UnknownHostException e){
            System.out.println(""+e.toString());
            return false;
        }
        catch(IOException e){
            System.out.println(""+e.toString());
            return false;
        }
    }
}
