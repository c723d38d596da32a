/*
 * Stand-in for the Winbills MySQL CRM proxy (CommonUrls.DORDATIX_AWS, by default http://crm.example:8080/crm):
 * plans, invoices and subscription renewal, i.e. the licence and billing server. It holds no plan,
 * invoice or payment, so it finds no row for any read and refuses every write: a renewal
 * (update of COMPANY.VALID_TILL) is refused and an expired subscription stays expired.
 *   POST /crm/db/get_row|get_all        form {table_name, query, params}   -> {"SUCCESS":0}
 *   POST /crm/db/insert|update|save|sql form {table_name, columns, params} -> {"SUCCESS":0,"MESSAGE":"refused"}
 *   GET  /crm/db/data_*                                                    -> {"SUCCESS":0}
 * Every request is printed with its form fields.
 * Run:  java stubs/CrmDb.java [port, default 9102]
 * then start the program with -Dwinbills.crmdb=http://localhost:9102/crm
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class CrmDb {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9102;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/crm/db", CrmDb::handle);
        server.start();
        System.out.println("CRM database proxy (licence server, refuses) on http://localhost:" + port + "/crm");
    }

    static void handle(HttpExchange ex) throws IOException {
        String action = ex.getRequestURI().getPath().replaceFirst("^/crm/db/?", "");
        String form = URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + action + " " + form);
        String answer;
        if (action.matches("insert|update|save|sql")) {
            answer = "{\"SUCCESS\":0,\"MESSAGE\":\"refused: no licence can be granted here\"}";
        } else if (action.matches("get_row|get_all|data_backup|data_restore|data_s3toec2")) {
            answer = "{\"SUCCESS\":0}";
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
