/*
 * Builds small panels meant to sit in a menu bar: one shows the signed-in user's name with an
 * icon, and the other is a fixed-width red block sized to the bar's height.
 */
package app.starter.ui25;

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
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TopMenuComp {

    JDesktopPane desktopPane;
    JMenuBar menuBar;

    public TopMenuComp(JMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    public JPanel getMenuPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);
        // A weight x of 1 with BOTH fill lets the label take all spare width, so right alignment
        // pushes the name to the far right. The insets leave 5 px on the left and 15 px on the
        // right.
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1, 0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 15), 5, 5);

        // Reads Application.USERNAME when the panel is built, so a later change of user is not
        // shown until the panel is built again.
        JLabel username = new JLabel(Application.USERNAME);
        username.setFont(new Font("Tahoma", Font.PLAIN, 14));
        username.setHorizontalAlignment(SwingConstants.RIGHT);
        username.setIcon(new ImageIcon(getClass().getResource("/app/res/ics/user24.png")));
        panel.add(username, gbc);

        return panel;
    }

    public JPanel getLeftMenuPanel() {
        JPanel panel = new JPanel();
        // The height comes from menuBar.getHeight() at call time; before the bar is laid out this
        // is 0, which gives a zero-height block.
        panel.setSize(new Dimension(50, menuBar.getHeight()));
        panel.setPreferredSize(new Dimension(50, menuBar.getHeight()));
        panel.setMinimumSize(new Dimension(50, menuBar.getHeight()));
        panel.setMaximumSize(new Dimension(50, menuBar.getHeight()));
        panel.setOpaque(true);
        panel.setBackground(Color.red);
        return panel;
    }

}
