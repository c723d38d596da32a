/*
 * Integration tests that start three stub server processes once for the class, point the program
 * at them through system properties, and run its own CRM, renewal and backup classes against them.
 * The static Application settings the tests change are captured when the class loads and restored
 * after all tests, and the current company is cleared then. The stub processes and their data are
 * shared by all tests, so each test creates its own company or client.
 */
package app.http;

import static org.junit.Assert.*;

import app.http.crm.models.FS_Clients;
import app.http.crm.req.CRM__ClientLoader;
import app.http.crm.req.CRM__CompanyLoader;
import app.http.crm.req.CRM__CompanySave;
import app.http.crm.req.CRM__Contacts_Save;

import com.dordatix.desktop.backup.s3.S3Download;
import com.dordatix.desktop.backup.s3.S3FileLocation;
import com.dordatix.desktop.backup.ui.BackupLocations;
import com.dordatix.desktop.backup.ui.Utils_DbBackup;
import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.utils.Renewal__Utils;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CRM requests, backup upload and renewal through the program's own classes, against the
 * stand-ins of stubs/ started on free local ports.
 */
public class RemoteServicesTest {

    static List<Process> stubs = new ArrayList<>();
    static File tmp;
    /**
     * These are captured at class load, before any test changes them, so stopStubs can put them
     * back.
     */
    static long companyId = Application.COMPANY_ID;
    static String[] settings = {Application.FISCAL_YEAR, Application.DATA_LOCATION, Application.DATABASE_DRIVER, Application.DATABASE_URL};

    @BeforeClass
    public static void startStubs() throws Exception {
        // Each run gets its own temp folder for the Derby log, stub output and data.
        tmp = Files.createTempDirectory("winbills-remote").toFile();
        System.setProperty("derby.stream.error.file", new File(tmp, "derby.log").getPath());
        // Each URL uses the port start returns, and start returns a port only once its stub
        // accepts connections.
        System.setProperty("winbills.crm", "http://localhost:" + start("CrmStore") + "/bizcrm");
        System.setProperty("winbills.crmdb", "http://localhost:" + start("CrmDb") + "/crm");
        System.setProperty("winbills.s3", "http://localhost:" + start("ObjectStore", new File(tmp, "s3").getPath()) + "/winbills");
    }

    @AfterClass
    public static void stopStubs() {
        stubs.forEach(Process::destroy);
        Application.FS_COMPANY_ID = "";
        Application.setCompany(null);
        Application.COMPANY_ID = companyId;
        Application.FISCAL_YEAR = settings[0];
        Application.DATA_LOCATION = settings[1];
        Application.DATABASE_DRIVER = settings[2];
        Application.DATABASE_URL = settings[3];
    }

    static int start(String stub, String... args) throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed at once so the
        // stub can bind that port itself.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Runs the stub's source file with the java launcher of the running JVM, passing the port
        // first and any extra arguments after it.
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "stubs/" + stub + ".java", "" + port));
        cmd.addAll(List.of(args));
        stubs.add(new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(tmp, stub + ".log")).start());
        // Polls up to 300 times, 100 ms apart (about 30 seconds), until a connection succeeds; if
        // none does, the start is reported as failed.
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket("localhost", port)) {
                return port;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException(stub + " did not start");
    }

    @Test
    public void signUpThenSignIn() {
        FS_Clients client = new FS_Clients();
        client.setName("ASHA RAO");
        client.setEmail("asha@shop.test");
        client.setPhoneNo("9876500011");
        client.setPassword("secret12");

        CRM__ClientLoader loader = new CRM__ClientLoader();
        // The phone must be unknown before sign-up, so the later true shows that the save added
        // it.
        assertFalse(loader.phoneNoExists("9876500011"));
        String id = new CRM__Contacts_Save().saveClient(client);
        assertFalse(id.isEmpty());
        assertTrue("sign-up refuses the same phone again", loader.phoneNoExists("9876500011"));
        // The email lookup is expected to match despite different letter case and a trailing
        // space.
        assertTrue(loader.emailIdExists("Asha@Shop.test "));
        assertTrue("numbered on insert", loader.pullClient(id).getSlNo() > 0);

        SQLiteUsers byPhone = loader.getClient("9876500011");
        SQLiteUsers byEmail = loader.getClient("asha@shop.test");
        assertEquals(id, byPhone.getId());
        assertEquals(id, byEmail.getId());
        assertTrue(byEmail.getPassword().equals("secret12"));
        assertFalse("wrong password refused", byEmail.getPassword().equals("secret13"));
        // An unknown user comes back as a client with an empty id, not as null.
        assertTrue("unknown user", loader.getClient("nobody@shop.test").getId().isEmpty());

        client.setId(id);
        client.setPassword("newpass99");
        assertEquals(id, new CRM__Contacts_Save().updatePassword(client));
        assertEquals("newpass99", loader.getClient("asha@shop.test").getPassword());
    }

    @Test
    public void companySavedAndLoadedBack() {
        // FS_COMPANY_ID is empty for the insert, is set to the new id only around the update, and
        // is cleared again for the other tests.
        Application.FS_COMPANY_ID = "";
        AppCompany company = new AppCompany();
        company.setCompanyName("Rao Stores");
        company.setValidTill(System.currentTimeMillis() - 1000);
        company.setIsActive("Y");
        String id = new CRM__CompanySave().insert(company);
        assertFalse(id.isEmpty());

        AppCompany loaded = new CRM__CompanyLoader().getCompany(id);
        assertEquals(id, loaded.getId());
        assertEquals("Rao Stores", loaded.getCompanyName());

        Application.FS_COMPANY_ID = id;
        loaded.setCompanyName("Rao Super Stores");
        new CRM__CompanySave().update(loaded);
        assertEquals("Rao Super Stores", new CRM__CompanyLoader().getCompany(id).getCompanyName());
        Application.FS_COMPANY_ID = "";
    }

    @Test
    public void renewalRefusedAndSubscriptionStaysExpired() {
        AppCompany company = new AppCompany();
        company.setCompanyName("Expired Traders");
        // One day ago in milliseconds, so the company is already expired when saved.
        long expired = System.currentTimeMillis() - 86400000L;
        company.setValidTill(expired);
        String id = new CRM__CompanySave().insert(company);
        company.setId(id);
        Application.setCompany(company);

        Renewal__Utils renewal = new Renewal__Utils(null);
        JButton renew = new JButton();
        JLabel headline = new JLabel("");
        renewal.setUI(renew, new JButton(), new JButton(), new JLabel(), headline);
        // Asks to extend the subscription a year ahead; the request is refused, so the headline
        // label stays empty and the stored validTill does not change.
        renewal.updateSubscription(System.currentTimeMillis() + 365L * 86400000L);

        assertEquals("refused renewal reloads nothing", "", headline.getText());
        assertEquals(expired, new CRM__CompanyLoader().getCompany(id).getValidTill());
        // A direct request for the largest possible date gets a response whose SUCCESS field is 0.
        assertTrue(new CRM__CompanySave().updateSubscription(Long.MAX_VALUE).contains("\"SUCCESS\":0"));
    }

    @Test
    public void backupZipUploadedAndDownloadedIntact() throws Exception {
        AppCompany company = new AppCompany();
        company.setCompanyName("Backup Traders");
        String id = new CRM__CompanySave().insert(company);
        company.setId(id);
        Application.setCompany(company);

        // Company 7 and the fiscal year below form the local database path, and the remote key
        // checked at the end uses the same company number.
        Application.COMPANY_ID = 7;
        Application.FISCAL_YEAR = "2024-25";
        Application.DATA_LOCATION = new File(tmp, "data").getPath();
        String db = Application.DATA_LOCATION + File.separator + Application.FISCAL_YEAR;
        // create=true makes Derby build the database, and one table with one row gives the backup
        // something to hold.
        try (Connection conn = DriverManager.getConnection("jdbc:derby:" + db + ";create=true")) {
            conn.createStatement().execute("CREATE TABLE T (ID INT)");
            conn.createStatement().execute("INSERT INTO T VALUES (42)");
        }
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        Application.DATABASE_URL = "jdbc:derby:" + db;
        // The data source is reset so it picks up the new driver and URL; it is reset again at the
        // end.
        DataSource.getInstance().reset();

        String location = new File(tmp, "backup").getPath();
        JLabel status = new JLabel();
        Utils_DbBackup backup = new Utils_DbBackup();
        // With the send-to-server box ticked, the run is expected to upload the zip and record
        // lastBackup in the CRM.
        backup.setupUI(new JProgressBar(), location, status, new JCheckBox("Send to server", true));
        backup.runBackupUp();
        assertEquals("Backup complete", status.getText());
        assertTrue("last backup noted in the CRM", new CRM__CompanyLoader().getCompany(id).getLastBackup() > 0);

        File local = new File(BackupLocations.getBackupZipName(location));
        File down = new File(tmp, "down.zip");
        // The downloaded zip must match the local backup byte for byte.
        assertTrue(new S3Download(down.getPath(), S3FileLocation.getZipData()).download());
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(down.toPath()));

        // The same company under another fiscal year has no stored object, so the download reports
        // false.
        assertFalse("nothing under another fiscal year", new S3Download(down.getPath(), "zipdata/7/2023-24").download());
        DataSource.getInstance().reset();
    }
}
