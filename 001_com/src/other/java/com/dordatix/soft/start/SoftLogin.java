/*
 * Login window that shows the application logo and opens the main window once the inherited login
 * succeeds.
 */
package com.dordatix.soft.start;

import app.starter.ui.User__AppLogin;

import javax.swing.ImageIcon;

public class SoftLogin extends User__AppLogin {
    
    @Override
    public void setSoftLogo(){
        getL_SoftLogo().setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/pubapp.png")));
    }
    
    @Override
    public void onLoginSuccess(){
        new MainWin().setVisible(true);
    }
    
}
