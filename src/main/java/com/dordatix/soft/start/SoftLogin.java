/*
 * Login window built on User__AppLogin. It sets the logo and the frame icon, and after a
 * successful login queues the main window on the Swing event thread.
 */
package com.dordatix.soft.start;

import app.starter.ui.User__AppLogin;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class SoftLogin extends User__AppLogin {

    @Override
    public void setSoftLogo() {
         getL_SoftLogo().setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/pubapp.png")));
         setIconImage(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/icon.png")).getImage());        
    }

    @Override
    public void onLoginSuccess() {
        SwingUtilities.invokeLater(() -> {
            new MainWin().setVisible(true);
        });
    }

}
