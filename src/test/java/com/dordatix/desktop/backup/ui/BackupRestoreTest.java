package com.dordatix.desktop.backup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dordatix.desktop.backup.s3.S3FileLocation;
import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.db2.schema.DbTables;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.dordatix.db.schema.tables.T_SyncLog;
import px.dordatix.ui.extr.backup.DbBackup;

// Setup > Backup Data, then Restore Data, against the object store stand-in (stubs/ObjectStore.java)
public class BackupRestoreTest {

    static File tmp;
    static Process store;

    @BeforeClass
    public static void setUp() throws Exception {
        tmp = Files.createTempDirectory("winbills-backup").toFile();
        System.setProperty("derby.stream.error.file", new File(tmp, "derby.log").getPath());
        if (System.getProperty("winbills.s3") == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("winbills.s3", "http://localhost:" + s.getLocalPort() + "/winbills");
            }
        }
        // the stand-in listens where the program's S3 address points
        int port = URI.create(S3FileLocation.ENDPOINT).getPort();
        store = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ObjectStore.java", "" + port, new File(tmp, "s3").getPath())
                .redirectErrorStream(true).redirectOutput(new File(tmp, "store.log")).start();
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket("localhost", port)) {
                break;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        AppCompany company = new AppCompany();
        company.setCompanyName("Restore Traders");
        Application.setCompany(company);
        Application.COMPANY_ID = 917;
        Application.FISCAL_YEAR = "2024-25";
        Application.DATABASE_HOST = "localhost";
        Application.DATA_LOCATION = new File(tmp, "data").getPath();
        Application.LOCAL_BACKUP_DIRECTORY = new File(tmp, "backup").getPath();
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        if (!Application.DATABASE_URL.isEmpty()) {
            DataSource.getInstance().reset();
        }
        Application.DATABASE_URL = "jdbc:derby:" + Application.DATA_LOCATION + File.separator + Application.FISCAL_YEAR + ";create=true";
        new DbTables().createTable(T_SyncLog.class);
        new DbUpdater().runQuery("CREATE TABLE T (ID INT)");
        new DbUpdater().runQuery("INSERT INTO T VALUES (42)");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        store.destroy();
        DataSource.getInstance().reset();
        Application.DATABASE_URL = "";
        Application.setCompany(null);
        FileUtils.deleteQuietly(new File(BackupLocations.getRestoreDir()));
        FileUtils.deleteQuietly(new File("oldData/917"));
        new File("restore").delete();
        new File("oldData").delete();
        FileUtils.deleteQuietly(tmp);
    }

    private int valueInT() {
        return new DbLoader().setQuery("SELECT MAX(ID) FROM T").getCount();
    }

    @Test
    public void backupThenRestoreBringsBackTheData() throws Exception {
        DbBackup backup = new DbBackup(true, false);
        for (int i = 0; i < 600 && !backup.lMessage.getText().equals("Backup complete"); i++) {
            Thread.sleep(100);
        }
        assertEquals("Backup complete", backup.lMessage.getText());

        new DbUpdater().runQuery("UPDATE T SET ID = 99");
        assertEquals(99, valueInT());

        // restore() ends with "Data restored. Application needs restart" and System.exit(0): the message is
        // closed and the exit refused here
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit refused by the test");
            }
        });
        JLabel status = new JLabel();
        Utils_DbRestore restore = new Utils_DbRestore(null);
        restore.setUI(new JProgressBar(), status);
        Thread run = new Thread(restore::restore);
        run.start();
        for (int i = 0; i < 600 && run.isAlive(); i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible()) {
                    w.dispose();
                }
            }
            Thread.sleep(100);
        }
        System.setSecurityManager(null);
        assertFalse(run.isAlive());
        assertEquals("Data restored successfully...", status.getText());

        new org.apache.derby.jdbc.EmbeddedDriver(); // the restore shut the whole embedded Derby down
        assertEquals(42, valueInT());
    }

}
