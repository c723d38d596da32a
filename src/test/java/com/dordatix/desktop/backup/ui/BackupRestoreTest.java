/*
 * Runs the program's backup and restore end to end against local stub servers. Class setup starts
 * three stub processes, whose URLs it puts in system properties, then points the Application
 * globals at a fresh embedded Derby database under a temp folder and puts one row holding 42 in
 * table T. One test waits for DbBackup to report success, changes the value to 99, then runs
 * Utils_DbRestore and expects 42 back. The other uploads an archive holding only another year's
 * folder and expects the restore to fail while the live value stays. Both restores go through
 * restore(), which runs the job on its own thread and disposes every dialog it opens.
 */
package com.dordatix.desktop.backup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordatix.desktop.backup.s3.S3Upload;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.dordatix.db.schema.tables.T_SyncLog;
import px.dordatix.ui.extr.backup.DbBackup;

// Setup > Backup Data, then Restore Data, against the object store stand-in (stubs/ObjectStore.java)
public class BackupRestoreTest {

    /**
     * Temp root for the stub logs, the object store's files, the Derby data and the local backup
     * folder; setUp sets it before stub() writes logs into it.
     */
    static File tmp;

    // Starts the stand-in where the property points (choosing a free port when it is not set), unless one
    // answers there; it stays up to the end of the run, as the program's addresses do
    static void stub(String property, String path, String stub, String... args) throws Exception {
        if (System.getProperty(property) == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty(property, "http://localhost:" + s.getLocalPort() + path);
            }
        }
        // The port is read back from the URL, so a property set from outside the run is used just
        // like one made above.
        int port = URI.create(System.getProperty(property)).getPort();
        if (answers(port)) {
            return;
        }
        // Runs stubs/<stub>.java, relative to the working directory, as a single-file source
        // program on the same JDK, with the port first and any extra arguments after it.
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "stubs/" + stub + ".java", "" + port));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(tmp, stub + ".log")).start();
        // The hook stops the process only when the JVM exits, not when this class finishes.
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        // Polls every 100 ms for up to 300 tries, about 30 seconds; if the stub never answers the
        // method still returns, and the later calls fail instead.
        for (int i = 0; i < 300 && !answers(port); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Any exception on connecting, refused or otherwise, counts as not answering.
     */
    static boolean answers(int port) {
        try (Socket s = new Socket("localhost", port)) {
            return true;
        } catch (Exception no) {
            return false;
        }
    }

    @BeforeClass
    public static void setUp() throws Exception {
        tmp = Files.createTempDirectory("winbills-backup").toFile();
        System.setProperty("derby.stream.error.file", new File(tmp, "derby.log").getPath());
        // the backup notes itself in the CRM, whose addresses are read once per run
        stub("winbills.crm", "/bizcrm", "CrmStore");
        stub("winbills.crmdb", "/crm", "CrmDb");
        // The object store gets its storage folder, <tmp>/s3, as an extra argument.
        stub("winbills.s3", "/winbills", "ObjectStore", new File(tmp, "s3").getPath());
        // Company 917 and year 2024-25 decide the paths: the database is <tmp>/data/2024-25 and
        // uploads go under zipdata/917.
        AppCompany company = new AppCompany();
        company.setCompanyName("Restore Traders");
        Application.setCompany(company);
        Application.COMPANY_ID = 917;
        Application.FISCAL_YEAR = "2024-25";
        Application.DATABASE_HOST = "localhost";
        Application.DATA_LOCATION = new File(tmp, "data").getPath();
        Application.LOCAL_BACKUP_DIRECTORY = new File(tmp, "backup").getPath();
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        // A connection source is reset only when a URL was already set, before DATABASE_URL is
        // changed below.
        if (!Application.DATABASE_URL.isEmpty()) {
            DataSource.getInstance().reset();
        }
        Application.DATABASE_URL = "jdbc:derby:" + Application.DATA_LOCATION + File.separator + Application.FISCAL_YEAR + ";create=true";
        new DbTables().createTable(T_SyncLog.class);
        // The single row of 42 is the marker the tests read back through valueInT.
        new DbUpdater().runQuery("CREATE TABLE T (ID INT)");
        new DbUpdater().runQuery("INSERT INTO T VALUES (42)");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // The connection source is reset before the data folders are deleted, and DATABASE_URL is
        // emptied, which is the state that setUp's check treats as no database set up.
        DataSource.getInstance().reset();
        Application.DATABASE_URL = "";
        Application.setCompany(null);
        // The restore folder and oldData/917 sit in the working directory; their contents go
        // first, then the emptied parent folders.
        FileUtils.deleteQuietly(new File(BackupLocations.getRestoreDir()));
        FileUtils.deleteQuietly(new File("oldData/917"));
        new File("restore").delete();
        new File("oldData").delete();
        FileUtils.deleteQuietly(new File(tmp, "data"));
        FileUtils.deleteQuietly(new File(tmp, "backup"));
    }

    private int valueInT() {
        // MAX over the one-row table gives its single value through DbLoader's getCount.
        return new DbLoader().setQuery("SELECT MAX(ID) FROM T").getCount();
    }

    @Test
    public void backupThenRestoreBringsBackTheData() throws Exception {
        // The backup starts when constructed; its message label is polled every 100 ms for up to
        // 60 seconds.
        DbBackup backup = new DbBackup(true, false);
        for (int i = 0; i < 600 && !backup.lMessage.getText().equals("Backup complete"); i++) {
            Thread.sleep(100);
        }
        assertEquals("Backup complete", backup.lMessage.getText());

        // Only a restore of the archive can bring 42 back after this change.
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
        String status = restore();
        // The manager is removed right away so the rest of the run can exit normally.
        System.setSecurityManager(null);
        assertEquals("Data restored successfully...", status);

        new org.apache.derby.jdbc.EmbeddedDriver(); // the restore shut the whole embedded Derby down
        assertEquals(42, valueInT());
    }

    @Test
    public void restoreOfAnotherYearsArchiveKeepsTheLiveData() throws Exception {
        // The live value is read first, whatever the other case left.
        int before = valueInT();
        // the server's archive holds the folder of another year only
        File other = new File(tmp, "other/2023-24");
        other.mkdirs();
        FileUtils.writeStringToFile(new File(other, "service.properties"), "x", "UTF-8");
        File zip = new File(tmp, "other.zip");
        new ZipFile(zip.getPath()).addFolder(other.getPath(), new ZipParameters());
        // The archive is uploaded under the current year 2024-25 and company 917, so the restore
        // downloads it but finds only the 2023-24 folder in it.
        assertTrue(new S3Upload(zip.getPath(), "zipdata/" + Application.COMPANY_ID, Application.FISCAL_YEAR).upload());

        // the current data goes to oldData/<company>/<year>__<minute>: not taken by the other case's restore
        FileUtils.deleteQuietly(new File("oldData/" + Application.COMPANY_ID));
        assertEquals("Error while restoring the data...", restore());

        new org.apache.derby.jdbc.EmbeddedDriver(); // the restore shut the whole embedded Derby down
        assertEquals(before, valueInT());
    }

    // runs the program's restore, closing its messages, and gives the status it ends on
    private static String restore() throws InterruptedException {
        // setUI hands this label the status texts; its last text is the method's result.
        JLabel status = new JLabel();
        Utils_DbRestore restore = new Utils_DbRestore(null);
        restore.setUI(new JProgressBar(), status);
        // The restore runs on its own thread so this one stays free to close the modal dialogs it
        // opens.
        Thread run = new Thread(restore::restore);
        run.start();
        // Every 100 ms, for up to 60 seconds, each visible JDialog is disposed; the assertion
        // below fails if the restore is still running.
        for (int i = 0; i < 600 && run.isAlive(); i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible()) {
                    w.dispose();
                }
            }
            Thread.sleep(100);
        }
        assertFalse(run.isAlive());
        return status.getText();
    }

}
