/*
 * Stand-in for Tally's XML port (SyncToTally posts master imports to SyncToTally.TALLY_URL, set by
 * -Dwinbills.tally, by default http://localhost:9000 as Tally itself). It keeps the masters it is sent,
 * by kind and name, in memory and in <data directory>/masters.txt, and answers as Tally does:
 * <RESPONSE><CREATED>n</CREATED><ALTERED>n</ALTERED><ERRORS>n</ERRORS></RESPONSE>
 * (a name seen before is altered; a master without a name is an error).
 * Run:  java stubs/TallyServer.java [port, default 9000] [data directory, default <tmp>/winbills-tally]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TallyServer {

    static final Pattern MASTER = Pattern.compile("<(Ledger|STOCKITEM|UNIT)\\b[^>]*>(.*?)</\\1>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    static final Pattern NAME = Pattern.compile("<NAME>(.*?)</NAME>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    static final Set<String> masters = new LinkedHashSet<>();
    static Path store;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
        Path dir = Path.of(args.length > 1 ? args[1] : System.getProperty("java.io.tmpdir") + "/winbills-tally");
        Files.createDirectories(dir);
        store = dir.resolve("masters.txt");
        if (Files.exists(store)) {
            masters.addAll(Files.readAllLines(store));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", TallyServer::handle);
        server.start();
        System.out.println("Tally stand-in on http://localhost:" + port + ", masters in " + store);
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            ex.sendResponseHeaders(405, -1);
            ex.close();
            return;
        }
        String xml = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int created = 0, altered = 0, errors = 0;
        Matcher m = MASTER.matcher(xml);
        while (m.find()) {
            Matcher n = NAME.matcher(m.group(2));
            String name = n.find() ? n.group(1).trim() : "";
            if (name.isEmpty()) {
                errors++;
                continue;
            }
            String key = m.group(1).toUpperCase() + "\t" + name;
            boolean isNew = masters.add(key);
            if (isNew) {
                created++;
                Files.writeString(store, key + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } else {
                altered++;
            }
            System.out.println(key.replace('\t', ' ') + (isNew ? " created" : " altered"));
        }
        byte[] out = ("<RESPONSE><CREATED>" + created + "</CREATED><ALTERED>" + altered + "</ALTERED><ERRORS>" + errors
                + "</ERRORS></RESPONSE>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
