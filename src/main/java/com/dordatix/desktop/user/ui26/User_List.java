/*
 * Lists application users in a full-screen internal frame, with a search panel, a count report,
 * action buttons and a table. The constructor builds the layout and table, then hands the table to
 * a Utils_User_List helper that fills it from the local user store. Buttons reload from local
 * storage, pull fresh users from the remote service, or open the new-user form. The P key opens
 * the password form for the selected row. The frame implements UserReloader, so both child forms
 * can call back into it after saving, which triggers a remote pull.
 */
package com.dordatix.desktop.user.ui26;

import com.dordatix.desktop.user.uiutils.UserReloader;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTable;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.Label;
import px.ui25.comps.TextField;
import px.ui25.panels.Report;
import px.ui25.panels.RootPanelFS;
import px.ui25.panels.SearchPanel;
import px.ui25.panels.TablePanel;
import px.ui25.table.Table;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import app.ui.utils.TableColumnCtrl;

public class User_List extends javax.swing.JInternalFrame implements UserReloader {

    /**
     * initComponent must come first, since loadDef passes the table wrapper tStyle it creates to
     * the helper.
     */
    public User_List() {
        initComponent();
        loadDef();
    }

    /**
     * The helper needs its table set up before loadUsers writes rows, and actions are wired only
     * after the first local load.
     */
    private void loadDef() {
        utils = new Utils_User_List(this);
        utils.setupTable(tStyle);
        utils.loadUsers();
        setActions();
    }

    private void setActions() {
        // LOAD ALL reads only the local store, while PULL USERS fetches from the remote service
        // and overwrites the local store.
        btnLoadAll.addActionListener(e -> utils.loadUsers());
        btnPullAll.addActionListener(e -> utils.loadNPullUsers());
        // This frame is passed as the reloader, so a successful save in NewUser calls reloadUser
        // here.
        btnNewUser.addActionListener(e -> new WindowOpener(this).OpenDown(new NewUser(this)));

        WinKeysAction wKey = new WinKeysAction(this);
        TableKeysAction tKey = new TableKeysAction(table);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tfSearch);

        // tStyle.getString(0) is taken as the user id passed to the password form; column 0 is the
        // ID column defined in createColumns.
        tKey.onP(() -> {
            String id = tStyle.getString(0);
            new WindowOpener(this).OpenDown(new User_Password(id, this));
        });
        tKey.onENTER(() -> {

        });

    }

    /**
     * A reload after a child form saves does a full remote pull and local rewrite, not just a
     * local re-read.
     */
    @Override
    public void reloadUser() {
        utils.loadNPullUsers();
    }

    private void initComponent() {

        root = new RootPanelFS().header("USERS").withFooter().get();
        container = root.getConentPane();
        footer = root.getFooterPane();

        // BODY --- STARTS
        reportPanel = new Card().bg();
        actionPanel = new Card().bg().bordered();

        //COMPONENTS GOES HERE
        SearchPanel pnl_search = new SearchPanel()
                .text1("Search user")
                .labelText(" Search Here [F3] ")
                .get();

        Report report = new Report()
                .titleText("USERS")
                .valueText("0")
                .get();

        btnExport = new Button("EXPORT").small();
        btnPrint = new Button("PRINT").small();
        btnNewUser = new Button("NEW USER").primary().small();
        btnLoadAll = new Button("LOAD ALL").small().primary();
        btnPullAll = new Button("PULL USERS").small().primary();

        tfSearch = pnl_search.getSearchField();

        // TABLE SETUP
        createColumns();
        // createColumns must have filled collist before this call, because the table panel is
        // built from colCtrlr and that list.
        tblPanel = new TablePanel()
                .setTable(colCtrlr, collist)
                .get();
        table = tblPanel.getTable();
        tModel = tblPanel.getTblModel();
        tStyle = tblPanel.getTblStyle();

        actionPanel.setLayout(new MigLayout(
                "insets 6 12 6 12, gap 12",
                "[][][]",
                "[]"));
        actionPanel.add(btnNewUser);
        actionPanel.add(btnLoadAll);
        actionPanel.add(btnPullAll);

        reportPanel.setLayout(new MigLayout(
                "insets 0 12 0 12, gap 12, wrap 2",
                "[grow][200]",
                "[][]"));

        reportPanel.add(pnl_search, "growx, growy, align center");
        reportPanel.add(report, "growx, growy, align center");
        reportPanel.add(actionPanel, "growx, growy, align center, span 2");

        // flowy stacks the report panel above the table, and only the table row grows to fill the
        // remaining height.
        container.setLayout(new MigLayout(
                "fill, insets 0, flowy",
                "[grow]",
                "[][grow]"));

        container.add(reportPanel, "growx");
        container.add(tblPanel, "grow, push");

        // BODY --- ENDS
        footer.setLayout(new MigLayout(
                "insets 0 12 12 12, gap 12",
                "[grow][grow][][]",
                "[]"));

        footer.add(new Label("CTRL + ENTER = EDIT USER").subtitle().bold(), "growx, push");
        footer.add(new Label("P = CHANGE PASSWORD").subtitle().bold(), "growx, push");
        footer.add(btnExport, "aligny center");
        footer.add(btnPrint, "aligny center");

        // FRAME CONFIG
        root.setCloseAction(this);
        setLayout(new MigLayout("fill, insets 0", "[grow]", "[grow]"));
        getContentPane().add(root, "grow, push");
        setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        // END
    }

    /**
     * Column order here (ID, #, name, phone, email, access) must match the order of values in each
     * row array built in Utils_User_List.setTableItems.
     */
    private void createColumns() {
        collist = new ArrayList<>();
        collist.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        collist.add(new TableColumnCtrl(1, "#", "Y", false, 80, 80, 80));
        collist.add(new TableColumnCtrl(2, "USER NAME", "Y", false, -1, -1, -1));
        collist.add(new TableColumnCtrl(3, "PHONE NO", "Y", false, -1, -1, -1));
        collist.add(new TableColumnCtrl(4, "EMAIL", "Y", false, -1, -1, -1));
        collist.add(new TableColumnCtrl(5, "ACCESS", "Y", false, 100, 100, 100));

    }
    // COMPONENTS ---- STARTS

    String colCtrlr = "user-list.json";
    ArrayList<TableColumnCtrl> collist;

    /**
     * Created in loadDef and holds the loaded user list shared by both load actions and
     * reloadUser.
     */
    Utils_User_List utils;

    Button btnExport, btnPrint, btnNewUser, btnLoadAll, btnPullAll;

    TextField tfSearch;

    // LAYOUT
    Card container, footer, reportPanel, actionPanel;

    // PANEL COMPONENTS
    RootPanelFS root;
    TablePanel tblPanel;
    Table tStyle;
    JXTable table;
    DefaultTableModel tModel;
    // COMPONENTS ---- ENDS
}
