/*
 * Builds the maximized main frame: a desktop pane for internal frames, a header strip with a
 * company label and separator, a logo in the lower-right corner and a background panel. Menus,
 * title, logo and startup work are left to subclasses through abstract hooks that the constructor
 * calls in a fixed order. Company data arrives through an RxJava subscription, and each emission
 * rewrites the header label. Two seconds after construction a background thread checks the company
 * and, only when that check reports valid, runs openKbMenu, dbUpgrade and appStarted in that
 * order.
 */
package app.starter.ui;

import app.http.crm.req.Check_Company;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.RxCompany;
import com.dordatix.desktop.conf.Application;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import uistyle.panel.DesktopBackgroundPanel;

/**
 *
 * Public abstract class MainWindow is for visual desktop main window
 *
 */
public abstract class MainWindow extends JFrame implements Observer<AppCompany> {

    /**
     * Hosts the internal frames; the Escape binding acts on it, and subclasses reach it through
     * getDesktopPane.
     */
    JDesktopPane desktopPane;
    JLabel l_CompanyName, l_SoftwareLogo;
    JSeparator seperator;

    public MainWindow() {
        initGui();
    }

    /**
     *
     * This method is designed for setting up initial parameters for jFrame
     *
     */
    private void initGui() {

        // Closing the main frame ends the whole JVM, not just this window.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setExtendedState(MAXIMIZED_BOTH);
        setTitle("DordaTix | 21.06.29 | An Inventory Management Software");

        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/app/res/ics/icon.png")).getImage());
        // Components must exist before layout and key binding, which both read these fields;
        // setCompany comes last so the label exists before onNext can write to it.
        initComponents();
        layoutComponents();
        setActions();
        addActions();
        setWindowTitle();
        setCompany();
    }

    private void initComponents() {
        desktopPane = new JDesktopPane();
        desktopPane.setOpaque(false);
        desktopPane.setBackground(new Color(0, 102, 102));

        // This placeholder stays until the company observable emits a value.
        l_CompanyName = new JLabel("PLEASE SETUP COMPANY");
        l_CompanyName.setFont(new Font("Tahoma,", Font.PLAIN, 18));
        l_CompanyName.setOpaque(false);

        l_CompanyName.setForeground(Color.white);
        l_CompanyName.setBackground(new Color(0, 102, 102));
        l_CompanyName.setHorizontalAlignment(SwingConstants.CENTER);
        seperator = new JSeparator();

        l_SoftwareLogo = new JLabel();
        l_SoftwareLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/app/res/ics/pubapp.png")));
        l_SoftwareLogo.setOpaque(false);

        // These hooks run inside the superclass constructor, so fields that a subclass sets in its
        // own initializers or constructor are not yet set when they execute.
        setSoftLogo();
        setMenuItems();
    }

    private void layoutComponents() {
        GridBagLayout gb = new GridBagLayout();
        getContentPane().setLayout(gb);

        JPanel panel = new JPanel();
        panel.setBackground(new Color(0, 102, 102));
        panel.setLayout(new GridBagLayout());

        // The desktop pane spans rows 0 to 2 with full weight, so it overlays the header, logo and
        // background cells; as the first child it is highest in Swing's z-order, and since it is
        // non-opaque the components beneath show through.
        GridBagConstraints gc = new GridBagConstraints(0, 0, 1, 3, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        getContentPane().add(desktopPane, gc);

        gc = new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);
        panel.add(l_CompanyName, gc);

        gc = new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        panel.add(seperator, gc);

        // With weighty 0, the header panel takes only its preferred height in row 0.
        gc = new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        getContentPane().add(panel, gc);

        // The logo is pinned to the lower-right corner with a 10-pixel margin and is not
        // stretched.
        gc = new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0);
        getContentPane().add(l_SoftwareLogo, gc);

        JPanel panel2 = new DesktopBackgroundPanel();

        panel2.setLayout(new GridBagLayout());
        // The background panel fills rows 1 and 2, the area below the header.
        gc = new GridBagConstraints(0, 1, 1, 2, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        getContentPane().add(panel2, gc);

        pack();
    }

    /**
     *
     * This method is designed for setting up the Escape KeyStroke to close the
     * selected internal frame
     */
    private void setActions() {
        // Fires on key press; the ancestor-of-focused condition lets Escape work while focus is
        // inside an internal frame.
        KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        desktopPane.getInputMap(JDesktopPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(escape, "escape");

        desktopPane.getActionMap().put("escape", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The selected frame is null when no internal frame has focus; the close then
                // follows that frame's own default close operation.
                if (desktopPane.getAllFrames().length > 0 && desktopPane.getSelectedFrame() != null) {
                    desktopPane.getSelectedFrame().doDefaultCloseAction();
                }
            }
        });
    }

    /**
     *
     * This method is for setup company and its parameters
     *
     */
    private void setCompany() {
        RxCompany.get().getCompany().subscribe(this);

        // Runs on a scheduler thread, not the Swing event thread.
        Runnable cLoader = () -> {
            Check_Company ccs = new Check_Company();
            ccs.check();
            // The subscription renewal gets the menu bar and desktop pane whether or not the check
            // passed.
            ccs.RenewSubscription(getJMenuBar(), desktopPane);

            if (ccs.isValid()) {
                openKbMenu();
                dbUpgrade();
                appStarted();
            }
        };

        // One-shot run 2000 ms after construction, on a newly created single-thread scheduler.
        Executors.newSingleThreadScheduledExecutor().schedule(cLoader, 2000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onNext(AppCompany company) {
        // For company "abc", city "xyz" and fiscal year value F, the label reads "ABC :: XYZ ::
        // F".
        l_CompanyName.setText(company.getCompanyName().toUpperCase() + " :: " + company.getCity().toUpperCase() + " :: " + Application.FISCAL_YEAR);
    }

    /**
     * Completion leaves the last company text in place.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Errors are ignored, so the label keeps its placeholder or last value.
     */
    @Override

    public void onError(Throwable throwable) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    /**
     *
     * This method is designed for adding actions to be executed at app startup
     *
     */
    public abstract void addActions();

    /**
     *
     * This method is designed for adding title of desired windowed
     *
     */
    public abstract void setWindowTitle();

    /**
     *
     * This method is designed for adding desired menu items to the top nav
     *
     */
    public abstract void setMenuItems();

    /**
     *
     * This method is designed for setting up software logo
     */
    public abstract void setSoftLogo();

    /**
     *
     * This method is designed for opening desired keyboard shortcuts menu
     *
     */
    public abstract void openKbMenu();

    /**
     *
     * This method is designed for upgrading the database to latest version
     *
     */
    public abstract void dbUpgrade();

    /**
     *
     * This method is designed for adding actions to be performed when app
     * completely starts
     *
     */
    public abstract void appStarted();

    public JDesktopPane getDesktopPane() {
        return desktopPane;
    }

    public JLabel getL_SoftLogo() {
        return l_SoftwareLogo;
    }

    /**
     * Prints a message and requests garbage collection every three minutes, starting three minutes
     * after the call, on its own scheduler thread.
     */
    private void runGC() {
        Runnable rr = () -> {
            System.out.println("Running gc...");
            System.gc();
        };

        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(rr, 3, 3, TimeUnit.MINUTES);
    }
    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
}
