/*
 * Builds the application's top menu bar. Ten area menus are created, each handed the same desktop
 * pane and given one shared margin and a keyboard mnemonic. They are added left to right between a
 * fixed-width panel on the left and a panel on the right that shows the logged-in user's name with
 * an icon. Building happens once, from the constructor.
 */
package com.dordatix.soft.menubar;

import com.dordatix.desktop.conf.Application;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class TopMenu extends JMenuBar implements MenuListener {

    JDesktopPane desktopPane;
    /**
     * One Insets object (10 top and bottom, 20 left and right) is passed to the bar and to every
     * menu, so all of them use the same spacing.
     */
    Insets i = new Insets(10, 20, 10, 20);

    JMenu __App;
    JMenu __Inventory;
    JMenu __Purchase;
    JMenu __Sale;
    JMenu __Return;
    JMenu __Order;
    JMenu __Estimate;
    JMenu __GST;
    JMenu __Ledgers;
    JMenu __Accounts;
    JMenu Setup;
    JLabel username;

    public TopMenu(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
    }

    private void init() {
        setMargin(i);
        // Setup is created first but added last, so creation order here has no effect on where a
        // menu appears.
        Setup = new Setup(desktopPane);
        __Inventory = new Inventory(desktopPane);
        __Purchase = new Purchase(desktopPane);
        __Sale = new Sale(desktopPane);
        __Return = new Return(desktopPane);
        __Order = new Order(desktopPane);
        __Estimate = new Estimate(desktopPane);
        __GST = new GST(desktopPane);
        __Ledgers = new Ledgers(desktopPane);
        __Accounts = new Accounts(desktopPane);

        Setup.setMargin(i);
        __Inventory.setMargin(i);
        __Purchase.setMargin(i);
        __Sale.setMargin(i);
        __Return.setMargin(i);
        __Order.setMargin(i);
        __Estimate.setMargin(i);
        __GST.setMargin(i);
        __Ledgers.setMargin(i);
        __Accounts.setMargin(i);

        // Setup takes 'U' because 'S' is already used by Sale; every mnemonic in this block is
        // distinct.
        __Inventory.setMnemonic('I');
        __Purchase.setMnemonic('P');
        __Sale.setMnemonic('S');
        __Return.setMnemonic('R');
        __Order.setMnemonic('O');
        __Estimate.setMnemonic('E');
        __GST.setMnemonic('G');
        __Ledgers.setMnemonic('L');
        __Accounts.setMnemonic('A');
        Setup.setMnemonic('U');

        // The add order fixes the on-screen order: left panel, the nine area menus, Setup, then
        // the user panel at the far right.
        add(getLeftMenuPanel());
        add(__Inventory);
        add(__Purchase);
        add(__Sale);
        add(__Return);
        add(__Order);
        add(__Estimate);
        add(__GST);
        add(__Ledgers);
        add(__Accounts);
        add(Setup);
        add(getMenuPanel());
    }

    private JPanel getMenuPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);
        // Grid cell (0,0) with weightx 1 and fill BOTH lets the label take all spare width; with
        // right alignment the name sits at the panel's right edge, 15 px in from it, with 5 px
        // internal padding.
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 15), 5, 5);
        // The name is read from Application.USERNAME once, when the bar is built, so the label
        // does not follow later changes to that field.
        JLabel username = new JLabel(Application.USERNAME);
        username.setFont(new Font("Tahoma", 0, 14));
        username.setHorizontalAlignment(SwingConstants.RIGHT);
        // The icon comes from the classpath; a missing resource yields a null URL, which makes the
        // ImageIcon constructor throw.
        username.setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/user24.png")));
        panel.add(username, gbc);
        return panel;
    }

    private JPanel getLeftMenuPanel() {
        JPanel panel = new JPanel();
        // Setting size, preferred, minimum and maximum to the same 50 px width stops the bar's
        // layout from stretching or shrinking this panel. Its height comes from the bar's height
        // at the moment the panel is built.
        panel.setSize(new Dimension(50, getHeight()));
        panel.setPreferredSize(new Dimension(50, getHeight()));
        panel.setMinimumSize(new Dimension(50, getHeight()));
        panel.setMaximumSize(new Dimension(50, getHeight()));
        panel.setOpaque(true);
        panel.setBackground(Color.red);
        return panel;
    }

    /**
     * The three MenuListener callbacks have empty bodies, so select, deselect and cancel events
     * cause no action here.
     */
    @Override
    public void menuSelected(MenuEvent e) {

    }

    @Override
    public void menuDeselected(MenuEvent e) {

    }

    @Override
    public void menuCanceled(MenuEvent e) {

    }

}
