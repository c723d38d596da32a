/*
 * Writes the multipart body by hand: each part opens with "--" plus the boundary, and finish()
 * appends the closing delimiter and reads the reply. The output stream is opened lazily by write()
 * on the first part, which connects the request. After that, request properties can no longer be
 * set, so every addHeaderField call must come before the first addFormField or addFilePart.
 */
package app.http.connect;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a multipart/form-data POST: header fields, form fields and file parts,
 * then finish() reads back the lines of the answer.
 */
public class MultipartUtility {

    private static final String LINE = "\r\n";
    /**
     * Made of "===" around the current time in milliseconds; the body is never scanned for it, so
     * the same text must not occur inside a field value or a file.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final HttpURLConnection conn;
    private final String charset;
    private OutputStream out;

    public MultipartUtility(String requestURL, String charset) throws IOException {
        this.charset = charset;
        conn = (HttpURLConnection) new URL(requestURL).openConnection();
        conn.setUseCaches(false);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        // The boundary carried here is what lets the server split the body back into parts.
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public void addHeaderField(String name, String value) {
        conn.setRequestProperty(name, value);
    }

    public void addFormField(String name, String value) throws IOException {
        write("--" + boundary + LINE
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE
                + "Content-Type: text/plain; charset=" + charset + LINE + LINE
                + value + LINE);
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String type = Files.probeContentType(uploadFile.toPath());
        write("--" + boundary + LINE
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + uploadFile.getName() + "\"" + LINE
                + "Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE + LINE);
        // The file bytes are streamed straight into the request, and the trailing line break
        // closes the part before the next boundary.
        Files.copy(uploadFile.toPath(), out);
        write(LINE);
    }

    public List<String> finish() throws IOException {
        write("--" + boundary + "--" + LINE);
        // Closing the stream completes the body, and it must happen before getResponseCode(),
        // which sends the request and waits for the answer.
        out.close();
        List<String> response = new ArrayList<>();
        int status = conn.getResponseCode();
        // Any status other than 200 throws, so the caller gets no lines for it.
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("Server returned status: " + status);
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), charset))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.add(line);
            }
        }
        conn.disconnect();
        return response;
    }

    /**
     * Every piece of text is encoded in the charset given to the constructor; a finish() call with
     * no parts before it opens the stream here too.
     */
    private void write(String text) throws IOException {
        if (out == null) {
            out = conn.getOutputStream();
        }
        out.write(text.getBytes(charset));
    }
}
