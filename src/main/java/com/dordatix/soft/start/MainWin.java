/*
 * Main application window. It fills in MainWindow's hooks: window title, menu bar, icons,
 * keyboard-menu windows, background tasks run once the app starts, and database backup. All child
 * windows open inside the shared desktop pane.
 */
package com.dordatix.soft.start;

import app.http.crm.req.CRM__LoginHistory;
import app.starter.ui.MainWindow;

import com.dordatix.soft.menubar.TopMenu;

import javax.swing.ImageIcon;

import px.dordatix.db.schema.sync.push.SyncSanitizer;
import px.dordatix.db.schema.sync.push.Sync_Up;
import px.dordatix.ui.extr.backup.DbBackup;

import uiAction.win.WindowOpener;

public class MainWin extends MainWindow {

    @Override
    public void addActions() {
    }

    @Override
    public void setWindowTitle() {
        setTitle("Winbills | V-2.0 | A Retail Business Management Software");
    }

    @Override
    public void setMenuItems() {
        // The menu bar gets the same desktop pane, so windows opened from menus share this
        // window's desktop.
        TopMenu menu = new TopMenu(getDesktopPane());
        setJMenuBar(menu);
    }

    @Override
    public void setSoftLogo() {
        setIconImage(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/icon.png")).getImage());
        getL_SoftLogo().setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/pubapp.png")));
    }

    @Override
    public void dbUpgrade() {

    }

    @Override
    public void openKbMenu() {
        new WindowOpener(getDesktopPane()).Open(new com.dordatix.soft.kbMenu.ui.MainWin());
    }

    @Override
    public void openTempKbMenu() {
        // Same window type as openKbMenu, built with the constructor that takes true.
        new WindowOpener(getDesktopPane()).Open(new com.dordatix.soft.kbMenu.ui.MainWin(true));
    }

    @Override
    public void appStarted() {
        // The login-history request is started first, then the push sync is started on its
        // singleton, then the sync sanitizer runs; all three are reached through singletons or new
        // objects, with no state kept here.
        new CRM__LoginHistory().start();
        Sync_Up.getInstance().startPush();
        SyncSanitizer.getInstance().sanitize();
    }

    @Override
    public void runAutoBackup(boolean autoStart, boolean exit) {
        // Both flags are handed to DbBackup unchanged. It is opened with OpenDown rather than the
        // Open used for the keyboard menus.
        new WindowOpener(getDesktopPane()).OpenDown(new DbBackup(autoStart, exit));
    }

}
