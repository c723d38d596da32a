/*
 * Walks the first start as a new user through a subclass of CheckConfig: Start records each branch
 * the check takes as a marker on a queue, and next reads the markers in order. The first test
 * signs up, registers a company, prepares the database by hand and reruns the check to reach
 * login. It then tries a wrong and a right password, and a company with no users. The second test
 * stores an expired company locally and in the CRM, then checks the renewal lock, the refused
 * renewal and the main window. StartChainTest shares the helpers here.
 */
package app.starter;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import app.http.crm.req.CRM__CompanyLoader;
import app.http.crm.req.CRM__CompanySave;
import app.http.crm.req.Check_Company;
import app.starter.ui.CheckConfig;
import app.starter.ui.Company__Register;
import app.starter.ui.User__AppLogin;
import app.starter.ui25.User__Signup;
import app.starter.utils.ConfigRecheck;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.Company_Loader;
import com.dordatix.desktop.company.db.Company_Save;
import com.dordatix.desktop.company.ui.Renewals;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.db2.schema.DbTables;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.sqlitedb.query.SQLiteUpdater;
import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.db.User_Save;
import com.dordatix.desktop.user.tables.T__AppUsers;
import com.dordatix.desktop.user.tables.T__UserLogin;
import com.dordatix.soft.start.MainWin;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.dordatix.db.schema.tables.T_Company;

/**
 * The start as a new user meets it, with the CRM and licence stand-ins of stubs/: the configuration check
 * (CheckConfig, as SoftConfig runs it) finds no user, then no company, then no database; sign-up and company
 * registration lead from one to the next; an expired company opens the renewal screen, whose request is refused.
 */
public class StartFlowTest {

    /**
     * Moved to pubAside for the run so the check finds no user, and moved back in tearDown.
     */
    static File pub = new File("PUB.db");
    static File pubAside = new File("PUB.db.start-aside");
    static File tmp;
    /**
     * Markers left by Start and Login; the queue is unbounded, so adding never blocks, and next
     * reads it in order.
     */
    static BlockingQueue<String> reached = new LinkedBlockingQueue<>();

    /** CheckConfig as SoftConfig completes it, noting which way each check went */
    static class Start extends CheckConfig implements ConfigRecheck {
        /**
         * Left empty so the check needs no logo.
         */
        public void setLogo() {
        }

        public void setAppName() {
            Application.APP_NAME = "WINBILLS";
        }

        /**
         * Each branch only records where the check stopped; nothing opens the screen that would
         * follow.
         */
        public void onUserNotFound() {
            reached.add("no user");
        }

        public void onCompanyNotFound() {
            reached.add("no company");
        }

        public void onDatabaseNotFound() {
            reached.add("no database");
        }

        /**
         * Left empty, so reaching showGui needs no real schema check or data load.
         */
        public void checkDatabase() {
        }

        public void loadData() {
        }

        public void showGui() {
            reached.add("login");
        }

        /**
         * A new Start reruns the whole check, since constructing one is what produced the first
         * marker in the test.
         */
        public void recheck() {
            new Start();
        }
    }

    /**
     * A login screen whose success only records a marker.
     */
    static class Login extends User__AppLogin {
        public void setSoftLogo() {
        }

        public void onLoginSuccess() {
            reached.add("main window");
        }
    }

    @BeforeClass
    public static void setUp() throws Exception {
        tmp = Files.createTempDirectory("winbills-start").toFile();
        System.setProperty("derby.stream.error.file", new File(tmp, "derby.log").getPath());
        stub("CrmStore", "winbills.crm", "/bizcrm");
        stub("CrmDb", "winbills.crmdb", "/crm");
        System.setProperty("winbills.check", System.getProperty("winbills.crm"));
        if (pub.exists()) {
            assertTrue(pub.renameTo(pubAside));
        }
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // Shuts the database down before its files and the temp folder are removed.
        new DbConnection().shutdownDb();
        pub.delete();
        new File("info/files/soft_user.txt").delete();
        if (pubAside.exists()) {
            pubAside.renameTo(pub);
        }
        Application.FS_COMPANY_ID = "";
        Application.setCompany(null);
        FileUtils.deleteQuietly(tmp);
    }

    // a stand-in on the port the program already points at (the URLs are read once; an earlier test's stand-in
    // there is let go first), else on a free one; it runs till the end of the test run
    static void stub(String name, String property, String path) throws Exception {
        String url = System.getProperty(property);
        int port;
        if (url != null) {
            port = URI.create(url).getPort();
            // Waits up to about 30 seconds until nothing answers on that port before starting a
            // new stub there.
            await(() -> !listening(port));
        } else {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            System.setProperty(property, "http://localhost:" + port + path);
        }
        File log = new File(tmp, name + ".log");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/" + name + ".java", "" + port)
                .redirectErrorStream(true).redirectOutput(log).start();
        // The process is destroyed by a shutdown hook at JVM exit, not in tearDown.
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        await(() -> p.isAlive() && listening(port));
    }

    static boolean listening(int port) {
        // True when a TCP connection to localhost on that port succeeds; any failure counts as not
        // listening.
        try (Socket s = new Socket("localhost", port)) {
            return true;
        } catch (Exception no) {
            return false;
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 polls 100 ms apart, about 30 seconds; assertTrue then checks the condition
        // once more, so a timeout fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Searches depth-first in component order, also inside matched containers, so list indices
        // follow the order in which components were added.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    static AbstractButton button(Container root, String text) {
        // Matches the exact text; get throws when no button has that text, which fails the test.
        return find(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    static boolean shows(Container root, String text) {
        return find(root, JLabel.class).stream().anyMatch(l -> text.equals(l.getText()));
    }

    static String next() throws InterruptedException {
        // Waits up to 30 seconds; on timeout it returns null, which then fails the assertEquals.
        return reached.poll(30, TimeUnit.SECONDS);
    }

    @Test
    public void newUserSignsUpRegistersCompanyAndReachesLogin() throws Exception {
        assumeFalse("the check runs in the splash window", GraphicsEnvironment.isHeadless());
        // Constructing Start runs the check, and its first marker must be no user.
        Start config = new Start();
        assertEquals("no user", next());

        // The sign-up form is given the running check; after Register, the next marker shows the
        // check ran again.
        User__Signup signup = new User__Signup(config);
        List<JTextField> fields = find(signup.getContentPane(), JTextField.class);
        String[] typed = {"Lata Shah", "lata@store.test", "9820011122", "secret12", "secret12"};
        for (int i = 0; i < typed.length; i++) {
            fields.get(i).setText(typed[i]);
        }
        button(signup.getContentPane(), "Register").doClick();
        assertEquals("signed-up user is kept in PUB.db", "no company", next());
        // Sign-up leaves the new admin's id in FS_ADMIN_ID.
        assertFalse(Application.FS_ADMIN_ID.isEmpty());

        Company__Register register = new Company__Register(config);
        fields = find(register.getContentPane(), JTextField.class);
        await(() -> shows(register.getContentPane(), "Internet detected. Ready to register."));
        // Register with the name still empty must show the error instead of registering.
        button(register.getContentPane(), "Register").doClick();
        await(() -> shows(register.getContentPane(), "Company name cannot be empty"));
        fields.get(0).setText("Shah General Stores");
        // Fields 0 and 7 take the company name and the phone used at sign-up.
        fields.get(7).setText("9820011122");
        button(register.getContentPane(), "Register").doClick();
        assertEquals("registered company is the default one", "no database", next());

        // The default local company's id finds the CRM record, which must carry the name, the
        // admin as owner and an unlicensed trial.
        SQLiteCompany company = new SQLiteCompany_Loadr().getDefaultCompany();
        AppCompany online = new CRM__CompanyLoader().getCompany(company.getCompanyId());
        assertEquals("Shah General Stores", online.getCompanyName());
        assertEquals(Application.FS_ADMIN_ID, online.getUserId());
        // The end date must lie after now and within 33 days from now.
        assertTrue("a trial of days, not forever", online.getValidTill() > System.currentTimeMillis()
                && online.getValidTill() < System.currentTimeMillis() + 33L * 86400000L);
        assertEquals("N", online.getIsLicenced());

        // the fiscal year's database, as FY_New creates it
        SQLiteUpdater upd = new SQLiteUpdater();
        // With no WHERE clause, every APP_COMPANY row is pointed at the temp folder.
        upd.setQuery("UPDATE APP_COMPANY SET DATA_LOCATION = ? ");
        upd.bindParam(new File(tmp, "data").getPath() + "/");
        upd.executeRow();
        // Reloads the default company into the app settings and resets the data source, so the
        // next connection uses the new folder.
        new SQLiteCompany_Loadr().setAppData(new SQLiteCompany_Loadr().getDefaultCompany());
        DataSource.getInstance().reset();
        try (Connection conn = new DbConnection().db()) {
            assertNotNull(conn);
        }
        // With the database now reachable, the rerun check is expected to reach showGui.
        config.recheck();
        assertEquals("login", next());

        // login: the company's users come from the CRM, a wrong password is refused
        new DbTables().createTable(T_Company.class);
        new DbTables().createTable(T__AppUsers.class);
        new DbTables().createTable(T__UserLogin.class);
        Login login = new Login();
        await(() -> shows(login.getContentPane(), "1 Users"));
        JPasswordField password = find(login.getContentPane(), JPasswordField.class).get(0);
        // JPasswordField is also a JTextField, so it is filtered out to reach the user field.
        find(login.getContentPane(), JTextField.class).stream().filter(f -> f != password).findFirst().get().setText("9820011122");
        AbstractButton signIn = button(login.getContentPane(), "Login");
        password.setText("secret11");
        signIn.doClick();
        await(() -> shows(login.getContentPane(), "Incorrect password"));
        // The next click waits until the button is enabled again after the refused attempt.
        await(signIn::isEnabled);
        password.setText("secret12");
        signIn.doClick();
        assertEquals("main window", next());

        // a company the CRM holds no users for: the login says so once, and does not keep asking
        new User_Save().deleteAll();
        Application.FS_COMPANY_ID = "no-such-company";
        Login none = new Login();
        await(() -> shows(none.getContentPane(), "No users found for this company"));
        // After three seconds the message must still be shown and no user stored locally.
        Thread.sleep(3000);
        assertTrue(shows(none.getContentPane(), "No users found for this company"));
        assertEquals(0, new UserLoader().getUserCount());
    }

    @Test
    public void expiredCompanyOpensRenewalsAndRenewalIsRefused() throws Exception {
        // Expired one day ago; FS_COMPANY_ID is emptied before the CRM insert, as in the other
        // tests.
        long expired = System.currentTimeMillis() - 86400000L;
        Application.FS_COMPANY_ID = "";
        AppCompany company = new AppCompany();
        company.setCompanyName("Lapsed Traders");
        company.setValidTill(expired);
        String id = new CRM__CompanySave().insert(company);
        company.setId(id);

        // A local company record with this id, serial 5, a data folder under tmp and a fiscal year
        // becomes the app data, and the company row is saved to a fresh database there.
        SQLiteCompany local = new SQLiteCompany();
        local.setCompanyId(id);
        local.setSlNo(5);
        local.setDataLocation(new File(tmp, "lapsed").getPath() + "/");
        local.setFiscalYear("2026-27");
        new SQLiteCompany_Loadr().setAppData(local);
        DataSource.getInstance().reset();
        new DbTables().createTable(T_Company.class);
        new Company_Save().save(company);

        Check_Company check = new Check_Company();
        // The check marks the company invalid and stores validTill as 1 in the local company row.
        check.check();
        assertFalse(check.isValid());
        assertEquals("stays expired on later starts", 1, new Company_Loader().getCurrentCompany().getValidTill());

        // A sized desktop with one open frame shows what the renewal lock does to existing frames
        // and to the menu bar.
        JDesktopPane desk = new JDesktopPane();
        desk.setSize(1000, 600);
        JInternalFrame open = new JInternalFrame();
        desk.add(open);
        open.setVisible(true);
        JMenuBar menu = new JMenuBar();
        check.RenewSubscription(menu, desk);
        assertFalse(menu.isVisible());
        assertTrue(open.isClosed());
        // The Renewals frame is then the first frame on the desktop.
        Renewals renewals = (Renewals) desk.getAllFrames()[0];

        AbstractButton renew = button(renewals.getContentPane(), "RENEW");
        // The button and the expired label can appear only after loading, so both are awaited
        // before the click.
        await(renew::isEnabled);
        await(() -> shows(renewals.getContentPane(), "SUBSCRIPTION EXPIRED"));
        renew.doClick();
        await(() -> shows(renewals.getContentPane(), "Renewal request was not accepted"));
        // After the refused request, neither the local validTill nor the CRM value moves.
        assertTrue(new Company_Loader().getCurrentCompany().getValidTill() < System.currentTimeMillis());
        assertEquals(expired, new CRM__CompanyLoader().getCompany(id).getValidTill());

        // the main window's own check holds it expired: F12 opens no keyboard menu past the lock
        assumeFalse("the main window needs a screen", GraphicsEnvironment.isHeadless());
        MainWin main = new MainWin();
        // A new MainWin is expected to open only the Renewals frame.
        await(() -> main.getDesktopPane() != null && main.getDesktopPane().getAllFrames().length == 1
                && main.getDesktopPane().getAllFrames()[0] instanceof Renewals);
        // The desktop's f12 action is run on the event thread; half a second later there must
        // still be a single frame.
        SwingUtilities.invokeAndWait(() -> main.getDesktopPane().getActionMap().get("f12").actionPerformed(null));
        Thread.sleep(500);
        assertEquals(1, main.getDesktopPane().getAllFrames().length);
        main.dispose();
        // Reset again at the end, as after setAppData above.
        DataSource.getInstance().reset();
    }
}
