/*
 * Uploads one file as multipart form data through MultipartUtility. The request carries a
 * User-Agent header and the current COMPANY_ID as a form field. Each line of the server's reply is
 * printed.
 */
package app.http.connect;

import com.dordatix.desktop.conf.Application;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

public class FileUpload {

    String upload_url;

    public void doUpload(String filePath, String requestURL) {
        String charset = "UTF-8";
        File upload = new File(filePath);
        System.out.println("Uploading file: " + filePath);

        try {
            MultipartUtility multipart = new MultipartUtility(requestURL, charset);
            multipart.addHeaderField("User-Agent", "DeskApp");

            multipart.addFormField("company_id", "" + Application.COMPANY_ID);
            multipart.addFilePart("file", upload);

            // The header, field and file part must all be added before finish, which returns the
            // reply as lines.
            List<String> response = multipart.finish();

            for (String line : response) {
                System.out.println(line);
            }
        } catch (IOException ex) {
            System.err.println(ex);
            // The exception is printed and rethrown unchecked, so callers see the failure as a
            // runtime exception.
            throw new UncheckedIOException(ex);
        }

    }
}
