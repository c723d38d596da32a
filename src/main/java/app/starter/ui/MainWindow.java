/*
 * Sets up the application's main frame: a desktop pane for internal frames, laid over a header
 * with the company name and a logo, plus key bindings and a close handler that consults the backup
 * setting. The constructor only queues initGui on the Swing event thread. initGui builds, lays out
 * and maximizes the frame, calling the abstract hooks for menus, logo, actions and title along the
 * way. The frame also observes the RxCompany stream to show the current company. Two seconds after
 * setup, a background task checks the subscription and, if it is valid, runs the opening hooks.
 */
package app.starter.ui;

import app.http.crm.req.Check_Company;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.RxCompany;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.sysconfig.SysConfigs;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import uiAction.win.WindowHolder;

import styles.FencyDesktopPanel;

/**
 * Implements Observer of AppCompany so that setCompany can subscribe the frame itself to the
 * company stream.
 */
public abstract class MainWindow extends JFrame implements Observer<AppCompany> {

    /**
     * Hosts all internal frames, is registered with WindowHolder in initComponents, and carries
     * every key binding set in setActions.
     */
    JDesktopPane desktopPane;

    /**
     * Shows placeholder text until the first company arrives in onNext.
     */
    JLabel l_CompanyName;

    JSeparator seperator;

    JLabel l_SoftwareLogo;

    /**
     * Because initGui is only queued, all fields are still null when this constructor returns,
     * including inside subclass constructors; any code that uses desktopPane must run after the
     * queued task.
     */
    public MainWindow() {
        SwingUtilities.invokeLater(() -> {
            initGui();
        });
    }

    /**
     * DO_NOTHING_ON_CLOSE gives the close decision to the windowClosing listener. Components must
     * exist before layoutComponents adds them and before setActions binds keys on desktopPane.
     */
    private void initGui() {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setTitle("DordaTix | 21.06.29 | An Inventory Management Software");
        setIconImage(new ImageIcon(this.getClass().getResource("/app/res/ics/icon.png")).getImage());
        initComponents();
        layoutComponents();
        setExtendedState(MainWindow.MAXIMIZED_BOTH);
        setActions();
        addActions();
        setWindowTitle();
        setCompany();

    }

    private void initComponents() {

        desktopPane = new JDesktopPane();
        desktopPane.setOpaque(false);
        desktopPane.setBackground(new Color(0, 102, 102));
        WindowHolder.setWinHolder(desktopPane);
        l_CompanyName = new JLabel("PLEASE SETUP COMPANY");
        l_CompanyName.setFont(new Font("Tahoma,", Font.PLAIN, 18));
        l_CompanyName.setOpaque(false);
        l_CompanyName.setForeground(Color.white);
        l_CompanyName.setBackground(new Color(0, 102, 102));
        l_CompanyName.setHorizontalAlignment(SwingConstants.CENTER);
        seperator = new JSeparator();
        l_SoftwareLogo = new JLabel();
        l_SoftwareLogo.setIcon(new ImageIcon(this.getClass().getResource("/app/res/ics/pubapp.png")));
        l_SoftwareLogo.setOpaque(false);
        // Both hooks run before layout, so a subclass can set the logo icon and the menu bar
        // before pack measures the frame.
        setSoftLogo();
        setMenuItems();

    }

    private void layoutComponents() {
        GridBagLayout gb = new GridBagLayout();
        getContentPane().setLayout(gb);

        JPanel panel = new JPanel();
        panel.setBackground(new Color(0, 102, 102));
        panel.setLayout(new GridBagLayout());

        // desktopPane spans rows 0 to 2 and overlaps every other child. Added first, it gets index
        // 0, which Swing paints last, so it lies on top; because it is not opaque, the header,
        // logo and panel2 show through.
        GridBagConstraints gc = new GridBagConstraints(0, 0, 1, 3, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        getContentPane().add(desktopPane, gc);

        gc = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);
        panel.add(l_CompanyName, gc);

        gc = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        panel.add(seperator, gc);

        gc = new GridBagConstraints(0, 0, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        getContentPane().add(panel, gc);

        // Fill 0 is GridBagConstraints.NONE, so the logo keeps its icon size in the bottom-right
        // corner of row 1.
        gc = new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.SOUTHEAST, 0, new Insets(10, 10, 10, 10), 0, 0);
        getContentPane().add(l_SoftwareLogo, gc);

        JPanel panel2 = new FencyDesktopPanel();
        panel2.setLayout(new GridBagLayout());

        gc = new GridBagConstraints(0, 1, 1, 2, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        getContentPane().add(panel2, gc);

        pack();
    }

    private void setActions() {
        KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        KeyStroke f12 = KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false);
        KeyStroke pageUp = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, false);

        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these keys fire while focus is anywhere inside
        // the desktop pane, including inside its internal frames.
        desktopPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(escape, "escape");
        desktopPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(f12, "f12");
        desktopPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(pageUp, "pageUp");

        desktopPane.getActionMap().put("escape", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Escape closes only the selected frame; if frames are open but none is selected,
                // it does nothing.
                if (desktopPane.getAllFrames().length > 0) {
                    JInternalFrame selected = desktopPane.getSelectedFrame();
                    if (selected != null) {
                        selected.doDefaultCloseAction();
                    }
                }
            }
        });



        desktopPane.getActionMap().put("f12", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (ccs.isValid()) {
                    openTempKbMenu();
                }
            }
        });

        desktopPane.getActionMap().put("pageUp", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (desktopPane.getAllFrames().length > 0) {
                    // Page Up sends the first frame that getAllFrames returns behind the others.
                    desktopPane.getAllFrames()[0].moveToBack();
                }
            }
        });

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                askBackup();
            }
        });

    }

    /**
     * Decides how closing ends. An empty system config, an empty setting or NO exits at once. YES
     * calls runAutoBackup(true, true) and ASK calls runAutoBackup(false, true), leaving the exit
     * to that hook. Any other value, including lowercase yes, leaves the window open.
     */
    private void askBackup() {
        if (Application.getSYS_CONFIG().isEmpty()) {
            System.exit(0);
            return;
        }

        String option = SysConfigs.getValue(SysConfigs.BACKUP_ON_APP_CLOSE);

        if (option.isEmpty()) {
            System.exit(0);
            return;
        }

        if (option.equals("NO")) {
            System.exit(0);
            return;
        }

        if (option.equals("YES")) {
            runAutoBackup(true, true);
        }

        if (option.equals("ASK")) {
            runAutoBackup(false, true);
        }
    }

    private void setCompany() {
        // Subscribing before the delayed check lets company updates reach the header label as soon
        // as they are published.
        RxCompany.get().getCompany().subscribe(this);

        Runnable cLoader = () -> {

            // Runs on a scheduler thread two seconds after setup, off the event thread.
            // openKbMenu, dbUpgrade and appStarted then run in that order, and only when the check
            // reports valid.
            ccs.check();

            ccs.RenewSubscription(getJMenuBar(), desktopPane);
            if (ccs.isValid()) {
                openKbMenu();
                dbUpgrade();
                appStarted();
            }

        };

        Executors.newSingleThreadScheduledExecutor().schedule(cLoader, 2000, TimeUnit.MILLISECONDS);
    }

    // the subscription check of this start: while it holds the company expired, F12 opens nothing
    Check_Company ccs = new Check_Company();

    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(AppCompany company) {
        // Builds the header as NAME :: CITY :: fiscal year; for example, name abc and city xyz
        // give ABC :: XYZ :: followed by Application.FISCAL_YEAR. A null name or city throws
        // NullPointerException.
        l_CompanyName.setText(company.getCompanyName().toUpperCase() + " :: " + company.getCity().toUpperCase() + " :: " + Application.FISCAL_YEAR);
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }

    public abstract void addActions();

    public abstract void setWindowTitle();

    public abstract void setMenuItems();

    public abstract void setSoftLogo();

    public abstract void openKbMenu();

    public abstract void openTempKbMenu();

    public abstract void dbUpgrade();

    public abstract void appStarted();

    /**
     * Called only from askBackup, always with closing true; confirmed is true for the YES setting
     * and false for ASK.
     */
    public abstract void runAutoBackup(boolean confirmed, boolean closing);

    public JDesktopPane getDesktopPane() {
        return desktopPane;
    }

    public JLabel getL_SoftLogo() {
        return l_SoftwareLogo;
    }

}
