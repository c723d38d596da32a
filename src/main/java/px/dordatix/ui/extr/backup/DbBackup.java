package px.dordatix.ui.extr.backup;

import com.dordatix.desktop.backup.ui.BackupData;

import px.dordatix.db.schema.sync.push.Sync_Up;

// Backup screen: what waits for the server is pushed before the copy is made
public class DbBackup extends BackupData {

    public DbBackup() {
        this(false, false);
    }

    /**
     * Both flags go straight to BackupData.
     */
    public DbBackup(boolean autoStart, boolean exit) {
        super(autoStart, exit);
    }

    /**
     * Pushes the pending sync changes through the shared Sync_Up instance.
     */
    @Override
    public void runSync() {
        Sync_Up.getInstance().push();
    }

}
