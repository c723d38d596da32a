/*
 * Builds the Setup menu for company details, preferences, voucher types, masters, fiscal year,
 * users, backup and sync, updates, tickets and a developer console. init creates the items, nests
 * some under three submenus and sets one shortcut; Actions then attaches listeners. Most items go
 * through open, which builds a new internal frame on each click and passes it to a WindowOpener
 * for the stored desktop pane. Sync instead shows a SyncUI window directly, and the import and
 * export data items only show a message dialog.
 */
package com.dordatix.soft.menubar;

import app.places.ui.Place_List;

import com.dordatix.desktop.backup.ui.DownloadUpdate;
import com.dordatix.desktop.backup.ui.RestoreData;
import com.dordatix.desktop.company.ui.Change_Company;
import com.dordatix.desktop.company.ui26.Company_View;
import com.dordatix.desktop.company.ui.Tickets;
import com.dordatix.desktop.print.imports.FormatImport;
import com.dordatix.desktop.user.ui.User_List;
import com.dordatix.soft.fyear.ui.FY_Change;
import com.dordatix.soft.fyear.ui.FY_SplitOrMerge;
import com.dordatix.soft.start.SyncUI;
import com.dordatix.tally.ui.SyncToTally;

import dev.jalviren.ui.DbConsole;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import px.dordatix.ui.extr.backup.DbBackup;
import px.dordatix.ui.extr.prefs.PreferenceHome;
import px.dordatix.ui.extr.prefs.User_Access;
import px.dordatix.ui.pos.vchType.Vch_TypeSetup0;

import uiAction.win.WindowOpener;

public class Setup extends JMenu {

  JDesktopPane desktopPane;
  JMenuItem CompanyView;
  JMenuItem CompanyChange;
  JMenuItem ApplicationSetup;
  JMenuItem voucherSetup;
  /**
   * importExport, sundryMasters and BackupManager are submenus: they take no listener and only
   * hold the items added to them in init.
   */
  JMenu importExport;
  JMenuItem importPrint;
  JMenuItem importData;
  JMenuItem exportData;

  JMenu sundryMasters;
  JMenuItem placeList;

  JMenuItem FiscalYear;
  JMenuItem FYSplit;
  JMenuItem UserManager;
  JMenuItem userAccess;

  JMenu BackupManager;
  JMenuItem Backup;
  JMenuItem Restore;
  JMenuItem Sync;

  JMenuItem TallySinc, downloadUpdate, tickets;
  JMenuItem DeveloperConsole;

  /**
   * init must run before Actions, since Actions attaches listeners to the fields that init
   * assigns.
   */
  public Setup(JDesktopPane desktopPane) {
    this.desktopPane = desktopPane;
    init();
    Actions();
  }

  private void init() {
    this.setText("Setup");
    // The font applies to this menu's own title; the items created below are not given it and keep
    // their own fonts.
    Font f = new Font("Tahoma", Font.PLAIN, 12);
    this.setFont(f);

    CompanyView = new JMenuItem("View Company Detail");
    CompanyChange = new JMenuItem("Change Company");

    ApplicationSetup = new JMenuItem("Application Setup");
    voucherSetup = new JMenuItem("Voucher Setup");
    
    sundryMasters = new JMenu("Sundry Masters");
    placeList = new JMenuItem("Place List");

    importExport = new JMenu("Import and Export Data");
    importPrint = new JMenuItem("Import Print Format");
    importData = new JMenuItem("Import Data");
    exportData = new JMenuItem("Export Data");
    UserManager = new JMenuItem("User Manager");
    userAccess = new JMenuItem("User Access Control");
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

    this.add(CompanyView);
    this.add(CompanyChange);
    this.add(ApplicationSetup);
    this.add(voucherSetup);
    this.add(sundryMasters);
    
    // placeList is reachable only inside the Sundry Masters submenu, not from the top level.
    sundryMasters.add(placeList);
    
    this.add(importExport);
    importExport.add(importPrint);
    importExport.add(importData);
    importExport.add(exportData);

    this.add(FiscalYear);
    this.add(FYSplit);

    this.add(UserManager);
    this.add(userAccess);
    this.add(TallySinc);
    this.add(BackupManager);
    // Backup, Restore and Sync appear only inside the Backup Manager submenu.
    BackupManager.add(Backup);
    BackupManager.add(Restore);
    BackupManager.add(Sync);
    this.add(downloadUpdate);
    this.add(tickets);
    this.add(DeveloperConsole);

    // Ctrl+F12 opens Application Setup; CTRL_DOWN_MASK is inherited by KeyEvent from InputEvent,
    // so it is the same modifier the other menus use.
    ApplicationSetup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, KeyEvent.CTRL_DOWN_MASK));
  }

  /**
   * The supplier is invoked only on click, so each click builds a fresh frame and WindowOpener for
   * the stored desktop pane.
   */
  private void open(JMenuItem item, Supplier<JInternalFrame> frame) {
    item.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(frame.get()));
  }

  private void Actions() {
    open(CompanyView, Company_View::new);
    open(CompanyChange, Change_Company::new);
    open(ApplicationSetup, PreferenceHome::new);
    open(voucherSetup, Vch_TypeSetup0::new);
     open(placeList, Place_List::new);
    
    open(UserManager, User_List::new);
    open(userAccess, User_Access::new);

    open(tickets, Tickets::new);
    open(DeveloperConsole, DbConsole::new);
    open(downloadUpdate, DownloadUpdate::new);
    open(FiscalYear, FY_Change::new);
    open(FYSplit, FY_SplitOrMerge::new);
    open(TallySinc, SyncToTally::new);

    open(Backup, DbBackup::new);
    open(Restore, RestoreData::new);
    // Sync bypasses open and WindowOpener: each click makes a new SyncUI with a null first
    // argument and true, then shows it with setVisible.
    Sync.addActionListener(e -> new SyncUI(null, true).setVisible(true));
    open(importPrint, FormatImport::new);
    // Both data items show a message dialog with a null parent and open no screen.
    importData.addActionListener(e -> {
      JOptionPane.showMessageDialog(null, "Upcoming feature!");
    });
    exportData.addActionListener(e -> {
      JOptionPane.showMessageDialog(null, "Upcoming feature!");
    });

  }

}
