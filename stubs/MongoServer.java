/*
 * Stand-in for the MongoDB server of Winbills (com.dordatix.desktop.mongo.MongoDb, whose address and
 * database name come from info/files/sync.utils.json keys mongoDbUrl and mongoDbName). This only starts
 * the served package de.bwaldvogel:mongo-java-server (in-memory back end) on localhost.
 * Run from the repo root (its classpath is the build's, where mongo-java-server is a test dependency):
 *   mvn -q dependency:build-classpath -Dmdep.outputFile=cp.txt && java -cp "$(cat cp.txt)" stubs/MongoServer.java [port, default 27017]
 * and put {"mongoDbUrl": "mongodb://localhost:27017", "mongoDbName": "winbills"} in info/files/sync.utils.json.
 */
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoServer {

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
        new de.bwaldvogel.mongo.MongoServer(new MemoryBackend()).bind("localhost", port);
        System.out.println("MongoDB (mongo-java-server) on mongodb://localhost:" + port);
    }
}
