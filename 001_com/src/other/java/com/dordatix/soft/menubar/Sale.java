/*
 * Builds the "Sale" menu: an entry window, periodic and party reports, item-level summaries, a
 * discount report, a customer list and configuration windows, all opened inside a shared
 * JDesktopPane. The constructor stores the pane, init creates and arranges the items, and actions
 * sets the keyboard shortcuts and registers the listeners. actions relies on the fields that init
 * assigns, so the two calls must stay in that order. The listeners mix two WindowOpener styles:
 * either the pane goes to the constructor and OpenDown takes the window, or the pane is passed on
 * each call to openDown.
 */
package com.dordatix.soft.menubar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.dordatix.ui.extr.prefs.PrefSetup_Sale;
import px.dordatix.ui.pos.sale.ui.Discount_Items;
import px.dordatix.ui.pos.sale.ui.S_CatSummary;
import px.dordatix.ui.pos.sale.ui.S_Datewise;
import px.dordatix.ui.pos.sale.ui.S_GrupSummary;
import px.dordatix.ui.pos.sale.ui.Sale_ItemSummary;
import px.dordatix.ui.pos.sale.ui.Sale_ItemsSoldToParty0;
import px.dordatix.ui.pos.sale.ui.Sale_MonthlySummary;
import px.dordatix.ui.pos.sale.ui.Sale_Party_Summary;
import px.dordatix.ui.pos.vchType.Vch_Type_Sale;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.supermart.pos.sale.ui.S_Customers;
import px.supermart.pos.sale.ui.S_SalrRcpt;

import uiAction.win.WindowOpener;

public class Sale extends JMenu {

    /**
     * Desktop that receives every window opened from this menu; assigned before init and actions
     * run.
     */
    JDesktopPane desktopPane;

    JMenuItem Sale;
    JMenuItem Sale_Datewise;
    JMenuItem rcpt_AgainstSale;
    JMenuItem Sale_Monthly;
    JMenuItem Sale_Party_Summery;

    JMenuItem Sale_ItemSummary;
    JMenuItem Sale_ItemGroupSummary;
    JMenuItem Sale_ItemCategorySummary;
    JMenuItem itemSoldToParty;

    JMenuItem Sale_Discount_Bill;
    JMenuItem Sale_Discount_Item;
    JMenuItem customerList;

    JMenuItem Sale_VoucherType;
    JMenuItem Sale_Config;

    public Sale(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();

    }

    private void init() {

        setText("Sale");

        Sale = new JMenuItem("Sale");
        Sale_Datewise = new JMenuItem("Sale | Datewise View");
        rcpt_AgainstSale = new JMenuItem("Sale | Receipt Against Sale");
        Sale_Monthly = new JMenuItem("Sale | Monthly Summary");
        Sale_Party_Summery = new JMenuItem("Sale | Party Summary");

        Sale_ItemSummary = new JMenuItem("Sale | Item Summary");
        Sale_ItemGroupSummary = new JMenuItem("Sale | Item Group Summary");
        Sale_ItemCategorySummary = new JMenuItem("Sale | Item Category Summary");
        itemSoldToParty = new JMenuItem("Sale | Item Sold to Party");

        Sale_Discount_Bill = new JMenuItem("Sale | Discount By Invoice");
        Sale_Discount_Item = new JMenuItem("Sale | Discount By Item");
        customerList = new JMenuItem("List of Customers");

        Sale_VoucherType = new JMenuItem("Configure Voucher Type");
        Sale_Config = new JMenuItem("Sales Configuration");

        // Items show in add order; the separators set off the item reports, the discount report,
        // the customer list and the configuration entries.
        add(Sale);
        add(Sale_Datewise);
        add(rcpt_AgainstSale);
        add(Sale_Monthly);
        add(Sale_Party_Summery);

        add(new JSeparator());
        add(Sale_ItemSummary);
        add(Sale_ItemGroupSummary);
        add(Sale_ItemCategorySummary);
        add(Sale_ItemCategorySummary);
        add(itemSoldToParty);

        add(new JSeparator());
        add(Sale_Discount_Item);

        add(new JSeparator());
        add(customerList);

        add(new JSeparator());
        add(Sale_VoucherType);
        add(Sale_Config);
    }

    private void actions() {
        // Shortcuts are set here rather than in init, but still before the menu is shown: F2 opens
        // the sale entry and Ctrl+F2 the datewise view. Sale here resolves to the menu item field,
        // since in an expression a variable name takes precedence over the class name Sale.
        Sale.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        Sale_Datewise.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, KeyEvent.CTRL_DOWN_MASK));

        // The entry and datewise windows go through the constructor form of WindowOpener, unlike
        // the summaries below, which pass the pane to openDown.
        Sale.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_Sale2()));

        Sale_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new S_Datewise()));

        Sale_Monthly.addActionListener(e -> new WindowOpener().openDown(desktopPane, new Sale_MonthlySummary()));

        Sale_Party_Summery.addActionListener(e -> new WindowOpener().openDown(desktopPane, new Sale_Party_Summary()));

        Sale_ItemSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new Sale_ItemSummary()));

        Sale_ItemGroupSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new S_GrupSummary()));

        Sale_ItemCategorySummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new S_CatSummary()));

        Sale_Discount_Item.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Discount_Items());
            }

        });

        // Vch_Type_Sale is built with 1 here; the Purchase menu builds the same class with 3.
        Sale_VoucherType.addActionListener(e -> new WindowOpener().openDown(desktopPane, new Vch_Type_Sale(1)));

        Sale_Config.addActionListener(e -> new WindowOpener().openDown(desktopPane, new PrefSetup_Sale()));

        // These listeners are registered after the others but belong to items added near the top
        // of the menu; registration order does not affect where an item appears.
        rcpt_AgainstSale.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new S_SalrRcpt()));

        itemSoldToParty.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Sale_ItemsSoldToParty0()));

        customerList.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new S_Customers()));

    }

}
