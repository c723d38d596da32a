/*
 * Integration tests for the local databases: the SQLite PUB.db holding users and companies, and
 * each company's Derby databases, one per fiscal year, under a temporary data folder. setUp builds
 * PUB.db in the working directory, stores one company whose data sits under data/7/ and loads it
 * into Application's static settings. Each test calls startCompany again because other tests
 * change those settings. tearDown shuts Derby down, deletes PUB.db, puts back any earlier copy and
 * removes the data folder. The tests share the same Derby database, so several of them delete the
 * rows they add.
 */
package com.dordatix.desktop.db2;

import static org.junit.Assert.*;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbServer;
import com.dordatix.desktop.db2.conn.DbSwitcher;
import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.db2.schema.DbBackup;
import com.dordatix.desktop.db2.schema.DbTables;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;
import com.dordatix.desktop.sqlitedb.db.SQLiteDbCheck;
import com.dordatix.desktop.sqlitedb.db.SQLiteUser_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteUser_Save;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.sqlitedb.models.SQLiteUsers;
import com.dordatix.desktop.sqlitedb.query.SQLiteLoader;
import com.dordatix.desktop.user.db.LoginHistory_Loader;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.db.User_Save;
import com.dordatix.desktop.user.models.AppUsers;
import com.dordatix.desktop.user.models.UserLogin;
import com.dordatix.desktop.user.tables.T__AppUsers;
import com.dordatix.desktop.user.tables.T__UserLogin;
import com.dordatix.desktop.user.ui.User_Password;
import com.dordatix.desktop.user.ui.User_Update;

import dev.jalviren.util.DetectFiscalYear;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * PUB.db (SQLite, working directory: an existing one is moved aside meanwhile) and the company's Derby databases
 * in a temp data folder, reached the way the start reaches them: default company from PUB.db, setAppData, DbConnection.
 */
public class ConfigDbFoundationTest {

    static File pub = new File("PUB.db");
    /**
     * An existing PUB.db is renamed to this name for the run and renamed back in tearDown.
     */
    static File pubAside = new File("PUB.db.test-aside");
    static File data;

    @BeforeClass
    public static void setUp() throws Exception {
        data = Files.createTempDirectory("winbills-data").toFile();
        // Sends Derby's log into the temp folder, so it is deleted along with it.
        System.setProperty("derby.stream.error.file", new File(data, "derby.log").getPath());
        if (pub.exists()) {
            // setUp fails if an existing PUB.db cannot be moved aside, instead of running against
            // it.
            assertTrue(pub.renameTo(pubAside));
        }
        // Creates PUB.db and its tables; the first test expects all three named tables to exist.
        new SQLiteDbCheck().checkDb();

        SQLiteCompany company = new SQLiteCompany();
        company.setId("C-1");
        company.setCompanyId("C-1");
        company.setSlNo(7);
        company.setCompanyName("Test Traders");
        // The trailing slash is kept, which is why the expected database URL contains
        // "7//2024-25".
        company.setDataLocation(data.getPath() + "/7/");
        company.setFiscalYear("2024-25");
        new SQLiteCompany_Save().insert(company);
        startCompany();
        new DbConnection().shutdownDb(); // a connection source left by an earlier test class
    }

    @AfterClass
    public static void tearDown() throws Exception {
        new DbConnection().shutdownDb();
        pub.delete();
        if (pubAside.exists()) {
            pubAside.renameTo(pub);
        }
        FileUtils.deleteQuietly(data);
    }

    private static void startCompany() {
        SQLiteCompany_Loadr loadr = new SQLiteCompany_Loadr();
        loadr.setAppData(loadr.getDefaultCompany());
    }

    @Test
    public void pubDbHoldsUserAndDefaultCompany() {
        int tables = new SQLiteLoader()
                .setQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name IN ('APP_COMPANY', 'APP_USERS', 'SYSTEM_CONFIG')")
                .getCount();
        assertEquals(3, tables);

        assertTrue("no user yet: start goes to sign-up", new SQLiteUser_Loadr().getUser().getId().isEmpty());
        SQLiteUsers user = new SQLiteUsers();
        user.setId("U-1");
        user.setSlNo(11);
        user.setName("Asha");
        user.setPhoneNo("9800000000");
        user.setPassword("secret");
        assertEquals(1, new SQLiteUser_Save().insert(user));
        SQLiteUsers back = new SQLiteUser_Loadr().getUser();
        assertEquals("U-1", back.getId());
        assertEquals(11, back.getSlNo());
        assertEquals("9800000000", back.getPhoneNo());
        assertEquals("secret", back.getPassword());

        SQLiteCompany company = new SQLiteCompany_Loadr().getDefaultCompany();
        assertEquals("C-1", company.getCompanyId());
        assertEquals("Test Traders", company.getCompanyName());
        new SQLiteCompany_Loadr().setAppData(company);
        assertEquals("C-1", Application.FS_COMPANY_ID);
        assertEquals(7, Application.COMPANY_ID);
        assertEquals("localhost", Application.DATABASE_HOST);
        // Traced: the data location "<data>/7/", plus "/", plus the fiscal year "2024-25" gives
        // "<data>/7//2024-25", and create=true makes the first connection create that database.
        assertEquals("jdbc:derby:" + data.getPath() + "/7//2024-25;create=true;user=APP;password=localhost", Application.DATABASE_URL);
    }

    @Test
    public void dbConnectionCreatesAndReachesTheFiscalYearDatabase() throws Exception {
        startCompany();
        try (Connection conn = new DbConnection().db()) {
            assertNotNull(conn);
            assertTrue(conn.getAutoCommit());
            assertTrue(conn.getMetaData().getURL().endsWith("2024-25"));
        }
        // Derby writes service.properties into each database directory it creates, so this file
        // shows the database was made under data/7.
        assertTrue(new File(data, "7/2024-25/service.properties").exists());
        assertTrue(new DetectFiscalYear().DatabaseExist());
        // a closed connection does not spoil the next one
        try (Connection conn = new DbConnection().db()) {
            assertFalse(conn.isClosed());
        }
    }

    @Test
    public void usersWrittenByUpdaterAreReadBackForLogin() {
        startCompany();
        DbTables tables = new DbTables();
        tables.createTable(T__AppUsers.class);
        assertTrue(tables.TableCreated("APP_USERS"));

        AppUsers user = new AppUsers();
        user.setId("CU-1");
        user.setContactId("CT-1");
        user.setContactName("Ravi");
        user.setPhoneNo("9811111111");
        user.setEmail("ravi@example.com");
        user.setPassword("pw-1");
        User_Save save = new User_Save();
        assertEquals(1, save.save(user));
        user.setPassword("pw-2");
        // A second save of the same id updates the existing row, so the user count below stays 1.
        assertEquals("save of a known id updates it", 1, save.save(user));

        UserLoader loader = new UserLoader();
        assertEquals(1, loader.getUserCount());
        AppUsers byPhone = loader.getForSignin("9811111111");
        assertEquals("CU-1", byPhone.getId());
        assertEquals("pw-2", byPhone.getPassword());
        // getById matches on the contact id "CT-1", not on the row id "CU-1".
        assertEquals("Ravi", loader.getById("CT-1").getContactName());
        assertTrue("unknown login gives an empty user", loader.getForSignin("nobody").getId().isEmpty());
        DbList<AppUsers> list = new DbList<>(AppUsers.class);
        list.setQuery("SELECT * FROM APP_USERS");
        assertEquals("ravi@example.com", list.getAll().get(0).getEmail());
    }

    // User Manager: one who is not an admin may save their own record and password only
    @Test
    public void userWhoIsNoAdminSavesOnlyTheirOwnRecord() throws Exception {
        startCompany();
        new DbTables().createTable(T__AppUsers.class);
        // Two stored users, CT-7 and CT-8, give one record the signed-in user owns and one they do
        // not.
        for (String id : new String[]{"7", "8"}) {
            AppUsers user = new AppUsers();
            user.setId("CU-" + id);
            user.setContactId("CT-" + id);
            new User_Save().save(user);
        }
        // The static settings are saved here and restored in finally, so later tests see the
        // original signed-in user and access level.
        String access = Application.ACCESS, self = Application.FS_USER_ID;
        Application.ACCESS = "USER";
        Application.FS_USER_ID = "CT-7";
        try {
            assertTrue(saveEnabled(new User_Update("CT-7", null)));
            assertFalse(saveEnabled(new User_Update("CT-8", null)));
            User_Password other = new User_Password("CT-8", null);
            // Both password fields are empty and therefore equal, yet confirmPassword keeps save
            // off because CT-8 is not the signed-in user and ACCESS is not ADMIN.
            other.confirmPassword();
            assertFalse("matching passwords leave another's save disabled", saveEnabled(other));
        } finally {
            Application.ACCESS = access;
            Application.FS_USER_ID = self;
            new DbUpdater().runQuery("DELETE FROM APP_USERS WHERE ID IN ('CU-7', 'CU-8')");
        }
    }

    /**
     * Reads the field btnSave by reflection on the form's runtime class; the field must be a
     * JButton or a subclass, or the cast throws.
     */
    private static boolean saveEnabled(Object form) throws Exception {
        Field save = form.getClass().getDeclaredField("btnSave");
        save.setAccessible(true);
        return ((JButton) save.get(form)).isEnabled();
    }

    @Test
    public void switcherMovesToAnotherFiscalYearDatabase() {
        startCompany();
        new DbTables().createTable(T__UserLogin.class);
        UserLogin login = new UserLogin();
        login.setId(101);
        assertEquals(1, new DbUpdater<UserLogin>().insert(login));

        // Switching changes the fiscal year in Application. The new year's database starts without
        // USER_LOGIN, gets its own directory and has no rows once the table is created.
        new DbSwitcher().switchDb("2025-26");
        assertEquals("2025-26", Application.FISCAL_YEAR);
        assertFalse(new DbTables().TableCreated("USER_LOGIN"));
        new DbTables().createTable(T__UserLogin.class);
        assertEquals(0, new DbLoader().setQuery("SELECT COUNT(*) FROM USER_LOGIN").getCount());
        assertTrue(new File(data, "7/2025-26").isDirectory());

        new DbSwitcher().switchDb("2024-25");
        // Back on the first year, the row inserted before the switch is still there, which shows
        // each year keeps its own database.
        assertEquals(101, new LoginHistory_Loader().load_Unsynced().getId());
        new DbUpdater<UserLogin>().runQuery("DELETE FROM USER_LOGIN");
    }


    @Test
    public void frozenDatabaseCopiesToAWorkingBackup() throws Exception {
        startCompany();
        new DbTables().createTable(T__UserLogin.class);
        UserLogin login = new UserLogin();
        login.setId(202);
        new DbUpdater<UserLogin>().insert(login);

        File copy = new File(data, "backup/2024-25");
        // The database is frozen while its directory is copied, so the copy can be opened as a
        // database on its own.
        new DbBackup().freezeData();
        FileUtils.copyDirectory(new File(Application.DATA_LOCATION + File.separator + Application.FISCAL_YEAR), copy);
        new DbBackup().unfreezeData();
        // A delete count of 1 shows that writes work again after unfreeze.
        assertEquals("writes go on after unfreeze", 1, new DbUpdater<UserLogin>().runQuery("DELETE FROM USER_LOGIN WHERE ID = 202"));

        try (Connection conn = DriverManager.getConnection("jdbc:derby:" + copy.getPath() + ";user=APP;password=localhost");
                ResultSet rs = conn.createStatement().executeQuery("SELECT ID FROM USER_LOGIN")) {
            assertTrue(rs.next());
            assertEquals(202, rs.getLong(1));
        }
        try {
            // Derby reports a successful database shutdown by throwing an SQLException, so that
            // exception is the expected outcome and is ignored.
            DriverManager.getConnection("jdbc:derby:" + copy.getPath() + ";shutdown=true");
        } catch (SQLException expected) {
        }
    }

    @Test
    public void serverStartedByConnectServesOtherMachinesUntilShutDown() throws Exception {
        int port = Application.PORT;
        // Port 0 asks the system for a free port. The socket is closed at once so the Derby server
        // can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            Application.PORT = free.getLocalPort();
        }
        String url = "jdbc:derby://localhost:" + Application.PORT + "/" + data.getPath() + "/net;create=true;user=APP;password=localhost";
        try {
            DbServer.connect("localhost");
            try (Connection conn = DriverManager.getConnection(url)) {
                assertTrue(conn.isValid(5));
            }
            DbServer.shutDownServer();
            try {
                DriverManager.getConnection(url).close();
                fail("server still answers");
            } catch (SQLException expected) {
                // SQL state 08001 means a connection could not be established, which shows the
                // server has stopped listening.
                assertEquals("08001", expected.getSQLState());
            }
        } finally {
            // Shuts the server down again and restores the port in finally, so a failed assertion
            // leaves no server running and PORT unchanged.
            DbServer.shutDownServer();
            Application.PORT = port;
        }
    }

}
