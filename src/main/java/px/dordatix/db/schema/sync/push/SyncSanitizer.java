/*
 * A single shared instance whose sanitize() deletes every SYNC_LOG row marked DONE = 1, leaving
 * rows still at 0 for the next push.
 */
package px.dordatix.db.schema.sync.push;

import com.dordatix.desktop.db2.query.DbUpdater;

// Removes the SYNC_LOG rows the server already has
public class SyncSanitizer {

    private static SyncSanitizer instance;

    private SyncSanitizer() {
    }

    /**
     * Synchronized, so first calls from two threads still end up with one instance.
     */
    public static synchronized SyncSanitizer getInstance() {
        if (instance == null) {
            instance = new SyncSanitizer();
        }
        return instance;
    }

    public int sanitize() {
        return new DbUpdater().setQuery("DELETE FROM SYNC_LOG WHERE DONE = 1").execute();
    }

}
