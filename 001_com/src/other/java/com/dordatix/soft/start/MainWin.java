/*
 * Fills the MainWindow hooks with this application's title, menu bar and icons. It also opens the
 * keyboard menu window and starts a login-history request once the application has started.
 */
package com.dordatix.soft.start;

import app.http.crm.req.CRM__LoginHistory;
import app.starter.ui.MainWindow;

import com.dordatix.soft.menubar.TopMenu;

import javax.swing.ImageIcon;

import uiAction.win.WindowOpener;

public class MainWin extends MainWindow{

    
    public void addActions(){
    }
    
    @Override
    public void setWindowTitle() {
        this.setTitle("FashionStudio | 23.10.09 | A Retail Business Management Software");
    }

    @Override
    public void setMenuItems() {
        // The bar receives this window's desktop pane, the same pane openKbMenu opens its window
        // in.
        TopMenu menu = new TopMenu(getDesktopPane());
        this.setJMenuBar(menu);
    }

    @Override
    public void setSoftLogo() {
        this.setIconImage(new javax.swing.ImageIcon(getClass().getResource("/com/dordatix/soft/assets/icon.png")).getImage());
        getL_SoftLogo().setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/pubapp.png")));
    }
      
    @Override
    public void dbUpgrade() {} //Leave it Blank
    
    @Override
    public void openKbMenu(){
        // Opens the MainWin class from the kbMenu package, not this one.
        new WindowOpener(getDesktopPane()).Open(new com.dordatix.soft.kbMenu.ui.MainWin());
    }

    @Override
    public void appStarted() {
        new CRM__LoginHistory().start();
    }

}
