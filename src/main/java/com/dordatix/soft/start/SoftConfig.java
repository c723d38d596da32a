/*
 * Startup check window built on CheckConfig. It sets the application name and version and the
 * window's logo. A missing user, company or database opens the matching setup window and hides
 * this one. It checks the database and loads shared reference data into static loaders. Finally it
 * opens either the login window or the main window. Progress values set across these hooks go 50,
 * 60, 80, 90, 100.
 */
package com.dordatix.soft.start;

import app.places.db.PlaceLoader;
import app.starter.ui.CheckConfig;
import app.starter.ui.Company__Register;
import app.starter.ui.NoUserFound;
import app.starter.utils.ConfigRecheck;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.print.db.PrintFormat;
import com.dordatix.desktop.print.db.PrintPref;
import com.dordatix.desktop.sqlitedb.db.SQLiteConfig_L;
import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.soft.appconfig.dbcheck.CheckDatabase;
import com.dordatix.soft.fyear.ui.FY_New;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import px.dordatix.db.db.inv.units.UnitLoader;
import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.db.xtra.vch.VoucherSetup;

public class SoftConfig extends CheckConfig implements ConfigRecheck {

    @Override
    public void setAppName() {
        Application.APP_NAME = "WINBILLS";
        Application.APP_VERSION = 20261120;
    }

    @Override
    public void setLogo() {
        setIconImage(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/icon.png")).getImage());
        getL_SoftLogo().setIcon(new ImageIcon(getClass().getResource("/com/dordatix/soft/assets/pubapp.png")));
        setTitle("Winbills");
    }

    /**
     * Each not-found handler opens its own setup window before hiding this frame, so there is no
     * gap with no window on screen.
     */
    @Override
    public void onUserNotFound() {
        new NoUserFound(this).setVisible(true);
        hideFrame();
    }

    @Override
    public void onCompanyNotFound() {
        new Company__Register(this).setVisible(true);
        hideFrame();
    }

    @Override
    public void onDatabaseNotFound() {
        new FY_New().setVisible(true);
        hideFrame();
    }

    /**
     * Opens a new SoftConfig window and leaves this instance unchanged.
     */
    @Override
    public void recheck() {
        new SoftConfig().setVisible(true);
    }

    @Override
    public void checkDatabase() {
        // The boolean progress flag is on only during the database check, and the bar moves from
        // 50 to 60 around it.
        setProgress(true);
        setProgress(50);
        setMessage("Checking database compatibility...");
        CheckDatabase cdb = new CheckDatabase();
        cdb.checkDatabase(true);
        setProgress(false);
        setProgress(60);
    }

    @Override
    public void loadData() {
        setProgress(false);
        setMessage("Preparing default data...");
        setProgress(80);
        // Each loader is a static call, run in this fixed order. If one throws, the loaders after
        // it do not run.
        Duration.setDefaultDuration();
        Preference.loadList();
        VoucherSetup.loadAll();
        UnitLoader.loadUnits();
        PlaceLoader.loadStateList();
        PrintPref.loadPrintPrefs();
        PrintFormat.loadPrintFormats();
        SQLiteConfig_L.loadSysConfig();
    }

    @Override
    public void showGui() {
        try {
            setProgress(false);
            setMessage("Preparing user interface...");
            setProgress(90);
            System.out.println("User Login: " + Application.USE_LOGIN);
            // Exactly three characters in USE_LOGIN sends the user to SoftLogin; any other length
            // opens MainWin directly. A null value throws here, and the catch prints it, so no
            // window opens and this frame stays visible.
            if (Application.USE_LOGIN.length() == 3) {
                // The new window is only queued. The completion message, 100% progress and
                // hideFrame run first, and the window appears after this method returns.
                SwingUtilities.invokeLater(() -> {
                    new SoftLogin().setVisible(true);
                });
            } else {
                SwingUtilities.invokeLater(() -> {
                    new MainWin().setVisible(true);
                });
            }
            setMessage("Loading complete...");
            setProgress(100);
            hideFrame();
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
    }
}
