/*
 * Pushes the SYNC_LOG rows that database triggers write into an in-memory MongoServer through
 * Sync_Up, then clears sent rows with SyncSanitizer. setUp runs once for the class: it starts the
 * server, writes a sync config pointing at its port if none exists, and builds tables and triggers
 * in an in-memory Derby database. Both tests share that database and server. tearDown closes the
 * Mongo client before stopping the server and clears the global Application settings it changed.
 */
package px.dordatix.db.schema.sync.push;

import static org.junit.Assert.assertEquals;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.mongo.MongoDb;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FileUtils;
import org.bson.Document;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.dordatix.db.db.pos.entr.VoucherSave;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.schema.check.DordaTixTables;
import px.dordatix.db.schema.check.DordaTixTriggers;
import px.dordatix.db.schema.sync.logs.SyncLoader;

// The SYNC_LOG rows the triggers write reach the MongoDB stand-in through Sync_Up and MongoUpdater
public class SyncUpTest {

    static MongoServer mongo;
    /**
     * Config read for the Mongo URL and database name; hadConfig records whether it already
     * existed, so tearDown deletes only a file this class wrote.
     */
    static File config = new File("info/files/sync.utils.json");
    static boolean hadConfig;

    @BeforeClass
    public static void setUp() throws Exception {
        // Derby's error log goes to a temp file, not the working directory.
        System.setProperty("derby.stream.error.file", File.createTempFile("derby", ".log").getPath());
        mongo = new MongoServer(new MemoryBackend());
        // bind picks a free port, which the config below points at.
        InetSocketAddress at = mongo.bind();
        hadConfig = config.exists();
        if (!hadConfig) {
            config.getParentFile().mkdirs();
            FileUtils.writeStringToFile(config, "{\"mongoDbUrl\": \"mongodb://localhost:" + at.getPort() + "\", \"mongoDbName\": \"winbills\"}", "UTF-8");
        }
        // Resets only when an earlier class set a URL, so a connection source built for another
        // database isn't reused.
        if (!Application.DATABASE_URL.isEmpty()) {
            DataSource.getInstance().reset();
        }
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        // Named in-memory database; it lives for the JVM run and is shared by both tests.
        Application.DATABASE_URL = "jdbc:derby:memory:sync_up;create=true";
        Application.FS_COMPANY_ID = "C-9";
        Application.FISCAL_YEAR = "2026-27";
        new DordaTixTables().check();
        // Triggers are created after the tables they attach to.
        new DordaTixTriggers().check();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        MongoDb.getInstance().close();
        mongo.shutdownNow();
        if (!hadConfig) {
            config.delete();
        }
        DataSource.getInstance().reset();
        Application.DATABASE_URL = "";
        Application.FS_COMPANY_ID = "";
    }

    /**
     * Documents are keyed by FS_COMPANY_ID, fiscal year and row id, e.g. C-9_2026-27_501.
     */
    private Document doc(long id) {
        return MongoDb.getInstance().getDatabase().getCollection("LEDGERS").find(new Document("_id", "C-9_2026-27_" + id)).first();
    }

    @Test
    public void eachPendingRowSentOnceThenCleaned() {
        new DbUpdater().runQuery("INSERT INTO LEDGERS (ID, LEDGER_NAME, IS_ACTIVE) VALUES (501, 'RAM STORES', 'Y')");
        new DbUpdater().runQuery("INSERT INTO LEDGERS (ID, LEDGER_NAME, IS_ACTIVE) VALUES (502, 'SITA TRADERS', 'Y')");
        new DbUpdater().runQuery("UPDATE LEDGERS SET LEDGER_NAME = 'RAM STORES LTD' WHERE ID = 501");
        // Two inserts and one update give three log rows.
        assertEquals(3, new SyncLoader().getRowCount());

        // push returns the number of rows it sent; 501's insert and update become one document
        // carrying the latest name.
        assertEquals("two rows, the update of 501 going with its insert", 2, Sync_Up.getInstance().push());
        // Sent rows no longer count as pending, though SYNC_LOG keeps them until the sanitizer
        // runs.
        assertEquals(0, new SyncLoader().getRowCount());
        assertEquals("RAM STORES LTD", doc(501).getString("LEDGER_NAME"));
        assertEquals("C-9", doc(502).getString("COMPANY_ID"));
        assertEquals("nothing is sent twice", 0, Sync_Up.getInstance().push());

        new DbUpdater().runQuery("DELETE FROM LEDGERS WHERE ID = 502");
        assertEquals(1, Sync_Up.getInstance().push());
        // The delete updates the existing document to IS_ACTIVE N, so the collection still holds
        // two.
        assertEquals("a deleted row goes as inactive", "N", doc(502).getString("IS_ACTIVE"));
        assertEquals(2, MongoDb.getInstance().getDatabase().getCollection("LEDGERS").countDocuments());

        // sanitize reports 4, the three earlier log rows plus the delete, and leaves SYNC_LOG
        // empty.
        assertEquals(4, SyncSanitizer.getInstance().sanitize());
        assertEquals(0, new DbLoader().setQuery("SELECT COUNT(*) FROM SYNC_LOG").getCount());
    }

    @Test
    public void savesWhileThePushRunsKeepEveryLine() throws Exception {
        // Two stock rows for the voucher lines to reference.
        new DbUpdater().runQuery("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, IS_ACTIVE) VALUES (11, 1, 'Y'), (12, 2, 'Y')");
        AtomicBoolean stop = new AtomicBoolean();
        // Pushes and sanitizes in a loop on another thread until stop is set, so sync runs between
        // and during the saves.
        Thread sync = new Thread(() -> {
            while (!stop.get()) {
                Sync_Up.getInstance().push();
                SyncSanitizer.getInstance().sanitize();
            }
        });
        sync.start();
        // 200 sales of two lines each, saved on this thread.
        for (int n = 0; n < 200; n++) {
            InvVoucherMaster m = new InvVoucherMaster();
            m.setVchGroup(VoucherSave.SALE);
            m.setNetAmount(187);
            new VoucherSave().save(m, Arrays.asList(line(11), line(12)));
        }
        stop.set(true);
        // join waits for the last push to finish before the counts are read.
        sync.join();
        // Every master must still have exactly two item lines, whatever the sync thread did
        // meanwhile.
        assertEquals("no voucher lost a line", 0, new DbLoader().setQuery("SELECT COUNT(*) FROM INV_VOUCHER_MASTER M WHERE 2 <> "
                + "(SELECT COUNT(*) FROM INV_VOUCHER_ITEM I WHERE I.MASTER_ID = M.ID)").getCount());
        assertEquals("two postings each", 400, new DbLoader().setQuery("SELECT COUNT(*) FROM LEDGER_ACCOUNT").getCount());
        assertEquals(200, new DbLoader().setQuery("SELECT COUNT(*) FROM INV_VOUCHER_MASTER").getCount());
        // A last push and sanitize leave SYNC_LOG drained for the other test on the shared
        // database.
        Sync_Up.getInstance().push();
        SyncSanitizer.getInstance().sanitize();
    }

    /**
     * One-unit line for the given stock row.
     */
    private InvVoucher line(long stockId) {
        InvVoucher i = new InvVoucher();
        i.setStockId(stockId);
        i.setQuantity(1);
        return i;
    }

}
