/*
 * Drives the real start windows end to end on a display: sign-up, company registration, fiscal
 * year creation, login, then one click on the first item of each menu-bar menu. The helpers await,
 * button, find, listening and shows come from StartFlowTest, and each window is looked up by class
 * once it shows. Setup moves any existing PUB.db aside so the start finds no user. Teardown
 * disposes the windows, shuts the database, deletes the files the run created and puts PUB.db
 * back.
 */
package app.starter;

import static app.starter.StartFlowTest.await;
import static app.starter.StartFlowTest.button;
import static app.starter.StartFlowTest.find;
import static app.starter.StartFlowTest.listening;
import static app.starter.StartFlowTest.shows;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import app.starter.ui.Company__Register;
import app.starter.ui.NoUserFound;
import app.starter.ui25.User__Signup;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.sqlitedb.query.SQLiteUpdater;
import com.dordatix.soft.fyear.ui.FY_New;
import com.dordatix.soft.start.MainWin;
import com.dordatix.soft.start.SoftConfig;
import com.dordatix.soft.start.SoftLogin;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.MenuElement;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program's own start chain on a working folder whose user and company its own sign-up and registration
 * made: SoftConfig finds no database, FY_New creates it, SoftConfig checks the schema and loads the start data,
 * SoftLogin logs in, MainWin shows the keyboard menu and the menu bar, and each menu's first item opens.
 */
public class StartChainTest {

    /**
     * PUB.db sits in the working directory; an existing copy is renamed to pubAside for the run
     * and renamed back afterwards.
     */
    static File pub = new File("PUB.db");
    static File pubAside = new File("PUB.db.chain-aside");
    static File tmp;
    /**
     * Only the stub processes this class started itself; a reused one is not added, so teardown
     * leaves it running.
     */
    static List<Process> stubs = new ArrayList<>();

    @BeforeClass
    public static void setUp() throws Exception {
        tmp = Files.createTempDirectory("winbills-chain").toFile();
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
        Arrays.stream(Window.getWindows()).forEach(Window::dispose);
        // The shutdown runs only once a database driver has been set.
        if (!Application.DATABASE_DRIVER.isEmpty()) {
            new DbConnection().shutdownDb();
        }
        pub.delete();
        new File("info/files/soft_user.txt").delete();
        // Deletes every file under info/files whose name starts with db_version_.
        for (File version : new File("info/files").listFiles((dir, name) -> name.startsWith("db_version_"))) {
            version.delete();
        }
        if (pubAside.exists()) {
            pubAside.renameTo(pub);
        }
        Application.FS_COMPANY_ID = "";
        Application.setCompany(null);
        stubs.forEach(Process::destroy);
        FileUtils.deleteQuietly(tmp);
    }

    // the stand-in the program already points at when it still listens, else one on that port or a free one
    static void stub(String name, String property, String path) throws Exception {
        String url = System.getProperty(property);
        int port;
        if (url != null) {
            // The port comes from the existing URL, so the property is left unchanged.
            port = URI.create(url).getPort();
            if (listening(port)) {
                return;
            }
        } else {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            System.setProperty(property, "http://localhost:" + port + path);
        }
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/" + name + ".java", "" + port)
                .redirectErrorStream(true).redirectOutput(new File(tmp, name + ".log")).start();
        stubs.add(p);
        // Waits until the process is alive and the port accepts connections, failing the setup
        // after about 30 seconds.
        await(() -> p.isAlive() && listening(port));
    }

    /**
     * Waits for a showing window of the given type, then returns the first such window in
     * getWindows order.
     */
    static <T extends Window> T window(Class<T> type) throws InterruptedException {
        await(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> type.isInstance(w) && w.isShowing()));
        return Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).map(type::cast).findFirst().get();
    }

    /**
     * Descends through submenus by their first element until it reaches a plain item; a first
     * element of any other kind fails the cast.
     */
    static JMenuItem firstItem(JMenu menu) {
        MenuElement first = menu.getPopupMenu().getSubElements()[0];
        return first instanceof JMenu ? firstItem((JMenu) first) : (JMenuItem) first;
    }

    @Test
    public void softConfigLeadsToMainWindowWhoseMenusOpen() throws Exception {
        // Skipped without a display, since the start opens real windows.
        assumeFalse("the start runs in windows", GraphicsEnvironment.isHeadless());
        new SoftConfig().setVisible(true);
        button(window(NoUserFound.class).getContentPane(), "I am new user").doClick();

        User__Signup signup = window(User__Signup.class);
        List<JTextField> fields = find(signup.getContentPane(), JTextField.class);
        // Typed in order into the first five text fields that find returns, which follow component
        // order.
        String[] typed = {"Ravi Kumar", "ravi@store.test", "9811100022", "secret34", "secret34"};
        for (int i = 0; i < typed.length; i++) {
            fields.get(i).setText(typed[i]);
        }
        button(signup.getContentPane(), "Register").doClick();

        Company__Register register = window(Company__Register.class);
        List<JTextField> company = find(register.getContentPane(), JTextField.class);
        // Registration waits until the window reports an internet connection.
        await(() -> shows(register.getContentPane(), "Internet detected. Ready to register."));
        // Field 0 gets the company name and field 7 the same phone number used at sign-up.
        company.get(0).setText("Kumar Provisions");
        company.get(7).setText("9811100022");
        button(register.getContentPane(), "Register").doClick();

        // the registered company's data goes to the temp folder
        FY_New fy = window(FY_New.class);
        SQLiteUpdater upd = new SQLiteUpdater();
        // The update has no WHERE clause, so every APP_COMPANY row gets the temp data folder, with
        // a trailing slash.
        upd.setQuery("UPDATE APP_COMPANY SET DATA_LOCATION = ? ");
        upd.bindParam(new File(tmp, "data").getPath() + "/");
        upd.executeRow();
        button(fy.getContentPane(), "Proceed").doClick();

        SoftLogin login = window(SoftLogin.class);
        // The login window is ready once a label shows 1 Users.
        await(() -> shows(login.getContentPane(), "1 Users"));
        JPasswordField password = find(login.getContentPane(), JPasswordField.class).get(0);
        // JPasswordField extends JTextField, so the password field is excluded to reach the user
        // field, which takes the phone number.
        find(login.getContentPane(), JTextField.class).stream().filter(f -> f != password).findFirst().get().setText("9811100022");
        password.setText("secret34");
        button(login.getContentPane(), "Login").doClick();

        MainWin main = window(MainWin.class);
        JDesktopPane desk = main.getDesktopPane();
        // The keyboard menu is an internal frame of a different MainWin class, named in full to
        // tell it apart.
        await(() -> Arrays.stream(desk.getAllFrames()).anyMatch(f -> f instanceof com.dordatix.soft.kbMenu.ui.MainWin));
        List<String> opened = new ArrayList<>();
        for (MenuElement e : main.getJMenuBar().getSubElements()) {
            if (e instanceof JMenu) {
                JMenu menu = (JMenu) e;
                JMenuItem item = firstItem(menu);
                // Frames present before the click are kept so the wait below notices only a frame
                // the item opened.
                List<JInternalFrame> before = Arrays.asList(desk.getAllFrames());
                item.doClick();
                await(() -> Arrays.stream(desk.getAllFrames()).anyMatch(f -> !before.contains(f)));
                opened.add(menu.getText() + " > " + item.getText());
            }
        }
        // The bar is expected to hold ten menus, and the first item of each must have opened a
        // frame.
        assertEquals("every menu of the bar", 10, opened.size());
    }
}
