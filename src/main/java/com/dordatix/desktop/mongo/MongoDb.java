/*
 * Creates one shared MongoDB client and database handle from settings in a JSON file, using a
 * holder-class singleton. The constructor reads the URL and database name and then builds the
 * client. getClient and getDatabase run initialize again on every call. That pings the existing
 * client and rebuilds it if the ping throws. close releases the client and clears both handles, so
 * the next getter call reconnects.
 */
package com.dordatix.desktop.mongo;

import com.mongodb.ConnectionString;
import com.mongodb.MongoClientSettings;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;
import com.dordatix.desktop.utils.files.JsonReadr;

import org.json.JSONObject;

public class MongoDb {

    private String mongoUrl;
    private String dbName;

    private MongoDatabase database;
    private MongoClient mClient;

    private MongoDb() {
        loadConfig();
        initialize();
    }

    private void loadConfig() {
        JsonReadr readr = new JsonReadr("info/files/sync.utils.json");
        JSONObject json = readr.getJObject();

        // An empty object stops construction. This runs inside the holder's static initializer, so
        // the first getInstance call fails with a class initialization error.
        if (json.isEmpty()) {
            throw new RuntimeException("MongoDB config JSON is empty or missing!");
        }

        mongoUrl = json.getString("mongoDbUrl");
        dbName = json.getString("mongoDbName");
    }

    private synchronized void initialize() {
        if (mClient != null) {
            try {
                // Fetching the first database name needs a round trip to the server. Any exception
                // closes the client and falls through to build a new one.
                mClient.listDatabaseNames().first();
                return;
            } catch (Exception e) {
                mClient.close();
                mClient = null;
            }
        }

        ConnectionString connString = new ConnectionString(mongoUrl);

        MongoClientSettings settings = MongoClientSettings.builder()
                .applyConnectionString(connString)
                .retryWrites(false)
                .build();

        mClient = MongoClients.create(settings);
        database = mClient.getDatabase(dbName);
    }

    /**
     * Holder is loaded on the first getInstance call, so the config read and the connection happen
     * then, exactly once, with the JVM's thread-safe class initialization.
     */
    private static class Holder {

        private static final MongoDb INSTANCE = new MongoDb();
    }

    public static MongoDb getInstance() {
        return Holder.INSTANCE;
    }

    public MongoClient getClient() {
        initialize();
        return mClient;
    }

    public MongoDatabase getDatabase() {
        initialize();
        return database;
    }

    public void close() {
        if (mClient != null) {
            mClient.close();
            mClient = null;
            database = null;
        }
    }
}
