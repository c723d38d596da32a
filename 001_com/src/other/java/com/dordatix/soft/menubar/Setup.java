/*
 * Builds the "Setup" menu for company, user, fiscal-year, preference, backup, import, update,
 * Tally and developer tools, with two nested submenus for import/export and backups. The
 * constructor stores the desktop pane, init creates the items and nests the submenu entries, and
 * Actions registers listeners that depend on those fields already existing. Most wired items open
 * a new window through a WindowOpener built with the pane. The import-data and export-data items
 * only show a message dialog.
 */
package com.dordatix.soft.menubar;

import com.dordatix.desktop.backup.ui.BackupData;
import com.dordatix.desktop.backup.ui.DownloadUpdate;
import com.dordatix.desktop.backup.ui.RestoreData;
import com.dordatix.desktop.company.ui.App_Setup;
import com.dordatix.desktop.company.ui.Change_Company;
import com.dordatix.desktop.company.ui.Company_View;
import com.dordatix.desktop.company.ui.Tickets;
import com.dordatix.desktop.print.imports.FormatImport;
import com.dordatix.desktop.user.ui.User_List;
import com.dordatix.soft.fyear.FY_Change;
import com.dordatix.tally.ui.SyncToTally;

import dev.jalviren.ui.DbConsole;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import px.dordatix.ui.extr.prefs.Preference_Setup_Inv;

import uiAction.win.WindowOpener;

public class Setup extends JMenu {

    /**
     * Desktop handed to each WindowOpener this menu creates; set once by the constructor.
     */
    JDesktopPane desktopPane;

    JMenuItem CompanyView;
    JMenuItem CompanyChange;
    JMenuItem ApplicationSetup;
    JMenuItem AppPreference;

    /**
     * importExport and BackupManager are nested JMenu submenus, so their entries are added to them
     * rather than to this menu.
     */
    JMenu importExport;
    JMenuItem importPrint;
    JMenuItem importData;
    JMenuItem exportData;

    JMenuItem FiscalYear;
    JMenuItem FYSplit;
    JMenuItem UserManager;
    JMenu BackupManager;
    JMenuItem Backup;
    JMenuItem Restore;
    JMenuItem Sync;
    JMenuItem TallySinc;

    JMenuItem downloadUpdate;
    JMenuItem tickets;

    JMenuItem DeveloperConsole;

    public Setup(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        Actions();

    }

    private void init() {

        setText("Setup");

        // Tahoma plain 12 is applied only to this menu's own label; the items and submenus keep
        // their look-and-feel font.
        Font f = new Font("Tahoma", Font.PLAIN, 12);
        setFont(f);

        CompanyView = new JMenuItem("View Company Detail");
        CompanyChange = new JMenuItem("Change Company");
        ApplicationSetup = new JMenuItem("Application Setup");
        importExport = new JMenu("Import and Export Data");
        importPrint = new JMenuItem("Import Print Format");
        importData = new JMenuItem("Import Data");
        exportData = new JMenuItem("Export Data");
        UserManager = new JMenuItem("User Manager");
        AppPreference = new JMenuItem("Preferences");
        BackupManager = new JMenu("Backup Manager");
        Backup = new JMenuItem("Backup Data");
        Restore = new JMenuItem("Restore Data");
        Sync = new JMenuItem("Synchronize Server Data");
        tickets = new JMenuItem("Suggestion | Complaint | Ticket");
        downloadUpdate = new JMenuItem("Download Update");
        TallySinc = new JMenuItem("Tally Synchronization");

        DeveloperConsole = new JMenuItem("Developer Console");

        FYSplit = new JMenuItem("Fiscal Year | Split or Merge");
        FiscalYear = new JMenuItem("Change Fiscal Year");

        add(CompanyView);
        add(CompanyChange);
        add(ApplicationSetup);
        add(AppPreference);

        // The submenu takes its place in this menu's order here; entries added to it afterwards
        // appear only inside it, in their own add order.
        add(importExport);
        importExport.add(importPrint);
        importExport.add(importData);
        importExport.add(exportData);

        // The remaining top-level order is fixed by these add calls, with the Backup Manager
        // submenu holding its three entries.
        add(FiscalYear);
        add(UserManager);
        add(TallySinc);
        add(BackupManager);
        BackupManager.add(Backup);
        BackupManager.add(Restore);
        BackupManager.add(Sync);

        add(downloadUpdate);
        add(tickets);

        add(DeveloperConsole);
    }

    private void Actions() {
        // Every window in this menu is opened through the constructor form of WindowOpener, which
        // holds the pane, with OpenDown taking only the window.
        CompanyView.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Company_View()));
        CompanyChange.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Change_Company());
            }
        });
        ApplicationSetup.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new App_Setup());
            }
        });

        UserManager.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new User_List()));

        AppPreference.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Preference_Setup_Inv());
            }
        });

        tickets.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Tickets()));

        DeveloperConsole.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The Developer Console item opens a DbConsole window inside the same desktop as
                // the other setup windows.
                new WindowOpener(desktopPane).OpenDown(new DbConsole());
            }
        });

        downloadUpdate.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new DownloadUpdate());
            }
        });

        FYSplit.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        // Change Fiscal Year opens FY_Change, which is constructed with no arguments like the
        // other setup windows.
        FiscalYear.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new FY_Change()));

        TallySinc.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new SyncToTally());
            }
        });

        // The backup and restore windows open from the Backup Manager submenu, each created fresh
        // on every click.
        Backup.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new BackupData()));
        Restore.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new RestoreData()));

        importPrint.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new FormatImport()));

        // These dialogs pass null as the parent, so JOptionPane places them on a default frame
        // rather than over the desktop pane, and no window is opened.
        importData.addActionListener(e -> JOptionPane.showMessageDialog(null, "Upcoming feature!"));
        exportData.addActionListener(e -> JOptionPane.showMessageDialog(null, "Upcoming feature!"));

    }

}
