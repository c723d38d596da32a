package px.dordatix.db.schema.sync.push;

import com.dordatix.desktop.backup.ui.RxSync;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.mongo.MongoUpdater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import px.dordatix.db.schema.sync.logs.SyncLoader;

// Pushes the rows named in SYNC_LOG to MongoDB: one document per company, year, table and row id
public class Sync_Up {

    private static Sync_Up instance;
    private Thread pusher;

    private Sync_Up() {
    }

    public static synchronized Sync_Up getInstance() {
        if (instance == null) {
            instance = new Sync_Up();
        }
        return instance;
    }

    // Pushes now and then every minute, in the background
    public synchronized void startPush() {
        // A second start while the thread lives does nothing.
        if (pusher != null) {
            return;
        }
        pusher = new Thread(() -> {
            while (true) {
                synchronized (this) {
                    // stopPush clears pusher, so an old thread quits here, even if a new one has
                    // been started since.
                    if (pusher != Thread.currentThread()) {
                        return;
                    }
                    push();
                }
                try {
                    // The sleep is outside the lock, so stopPush and push are not held up for the
                    // minute.
                    Thread.sleep(60000);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        // As a daemon thread, it does not keep the JVM from exiting.
        pusher.setDaemon(true);
        pusher.start();
    }

    // Ends the background push, after the one under way (a restore shuts the database down)
    public synchronized void stopPush() {
        // There is no interrupt: a sleeping thread notices on its next wake, within a minute.
        pusher = null;
    }

    // Sends what waits; stops at the first row the server refuses. Returns the rows sent
    public synchronized int push() {
        SyncLoader loader = new SyncLoader();
        int sent = 0;
        ArrayList<Map<String, Object>> logs = loader.getPending(500);
        while (!logs.isEmpty()) {
            // a row is read after its logs, so one send covers every log of it in the batch
            Object lastId = logs.get(logs.size() - 1).get("ID");
            Set<String> done = new HashSet<>();
            for (Map<String, Object> log : logs) {
                String table = (String) log.get("TABLE_NAME");
                long genId = (long) log.get("GEN_ID");
                if (!done.add(table + ":" + genId)) {
                    continue;
                }
                RxSync.get().getSyncStatus().onNext(loader.getRowCount());
                if (!send(table, genId, loader.getRow(table, genId))) {
                    // Unsent rows stay DONE = 0 and go first on the next push.
                    return sent;
                }
                // values bound, so Derby compiles it once: a compile of an UPDATE on SYNC_LOG reads the SYSSEQUENCES row
                // of its identity, and a save whose trigger needed new SYNC_LOG ids just then failed (40XL1)
                new DbUpdater().setQuery("UPDATE SYNC_LOG SET DONE = 1 WHERE DONE = 0 AND TABLE_NAME = ? AND GEN_ID = ? AND ID <= ?")
                        .bindParam(table).bindParam(genId).bindParam((long) lastId).execute();
                // This counts rows sent, not logs.
                sent++;
            }
            logs = loader.getPending(500);
        }
        // This is reached only when nothing waits; an early return leaves the last count shown.
        RxSync.get().getSyncStatus().onNext(0);
        return sent;
    }

    // A deleted row goes as inactive, as the program's own deletes do
    private boolean send(String table, long genId, Map<String, Object> row) {
        Map<String, Object> doc = new HashMap<>();
        for (Map.Entry<String, Object> col : row.entrySet()) {
            Object val = col.getValue();
            boolean plain = val == null || val instanceof String || val instanceof Number || val instanceof Boolean;
            // Values of other types go as their String.valueOf text.
            doc.put(col.getKey(), plain ? val : String.valueOf(val));
        }
        if (row.isEmpty()) {
            doc.put("ID", genId);
            doc.put("IS_ACTIVE", "N");
        }
        doc.put("COMPANY_ID", Application.FS_COMPANY_ID);
        doc.put("FYEAR", Application.FISCAL_YEAR);
        try {
            // There is one document per key. For example, company "A", year "B" and row 42 give
            // "A_B_42", and a later push of that row replaces it.
            return new MongoUpdater().upsert2Mongo(table, Application.FS_COMPANY_ID + "_" + Application.FISCAL_YEAR + "_" + genId, doc);
        } catch (Throwable ex) {
            // no MongoDB configured (info/files/sync.utils.json)
            System.out.println("Error: " + ex.toString());
            // Returning false stops push, so the row stays pending.
            return false;
        }
    }

}
