/*
 * Stand-in for the Winbills document share and WhatsApp endpoints (SendDocumentViaMsg.URL_BASE, by default
 * https://share-api.example/bizcrm/whatsapp, with /invoice, /soft/invoice, /soft/tailorbird/...).
 * It takes each JSON post, keeps it in memory and prints it, and answers with the number it filed it
 * under: {"SUCCESS":1,"CONTENTS":{"id":"<n>"}}. No message is sent anywhere.
 * Run:  java stubs/ShareApi.java [port, default 9103]
 * then start the program with -Dwinbills.share=http://localhost:9103/bizcrm/whatsapp
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ShareApi {

    static final List<String> messages = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9103;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/bizcrm/whatsapp", ShareApi::handle);
        server.start();
        System.out.println("Share/WhatsApp endpoints on http://localhost:" + port + "/bizcrm/whatsapp");
    }

    static void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            ex.sendResponseHeaders(405, -1);
            ex.close();
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int n;
        synchronized (messages) {
            messages.add(body);
            n = messages.size();
        }
        System.out.println("#" + n + " " + ex.getRequestURI().getPath() + ": " + body);
        byte[] out = ("{\"SUCCESS\":1,\"CONTENTS\":{\"id\":\"" + n + "\"}}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
