/*
 * Stand-in for the S3 object store of Winbills (S3Upload, S3Download, S3FileLocation.ENDPOINT,
 * by default http://localhost:9104/winbills): backups under zipdata/<company>/<fiscal year> and
 * shared documents under docfiles/. It keeps the bytes of each object as a file under its data
 * directory:  PUT /winbills/<key> stores, GET /winbills/<key> returns (404 when absent), DELETE removes.
 * Run:  java stubs/ObjectStore.java [port, default 9104] [data directory, default <tmp>/winbills-s3]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class ObjectStore {

    static Path root;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9104;
        root = Path.of(args.length > 1 ? args[1] : System.getProperty("java.io.tmpdir") + "/winbills-s3").toAbsolutePath().normalize();
        Files.createDirectories(root);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/winbills/", ObjectStore::handle);
        server.start();
        System.out.println("Object store on http://localhost:" + port + "/winbills, data in " + root);
    }

    static void handle(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/winbills/".length());
        Path file = root.resolve(key).normalize();
        if (key.isEmpty() || !file.startsWith(root)) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        switch (ex.getRequestMethod()) {
            case "PUT":
                Files.createDirectories(file.getParent());
                try (InputStream in = ex.getRequestBody()) {
                    Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
                }
                System.out.println("stored " + key + " (" + Files.size(file) + " bytes)");
                ex.sendResponseHeaders(200, -1);
                break;
            case "GET":
                if (!Files.isRegularFile(file)) {
                    ex.sendResponseHeaders(404, -1);
                    break;
                }
                ex.sendResponseHeaders(200, Files.size(file));
                try (OutputStream os = ex.getResponseBody()) {
                    Files.copy(file, os);
                }
                System.out.println("sent " + key);
                break;
            case "DELETE":
                ex.sendResponseHeaders(Files.deleteIfExists(file) ? 204 : 404, -1);
                break;
            default:
                ex.sendResponseHeaders(405, -1);
        }
        ex.close();
    }
}
