/*
 * Builds the "Purchase" menu of a desktop application and wires each entry to open a window inside
 * a shared JDesktopPane. The constructor stores the pane. init then creates, labels and orders the
 * items into groups split by separators, and actions attaches a listener to each one. Every
 * listener builds a new window object when clicked and passes it, with the pane, to
 * WindowOpener.openDown. init must run before actions, because actions dereferences the item
 * fields that init assigns; swapping the two calls would throw a NullPointerException.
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

import px.dordatix.ui.extr.prefs.PrefSetup_Purchase;
import px.dordatix.ui.pos.purchase.ui.Item_List_ByParty;
import px.dordatix.ui.pos.purchase.ui.Item_Summary_ByParty;
import px.dordatix.ui.pos.purchase.ui.P_CatSummary;
import px.dordatix.ui.pos.purchase.ui.P_Datewise;
import px.dordatix.ui.pos.purchase.ui.P_GrupSummary;
import px.dordatix.ui.pos.purchase.ui.P_ItemSummary;
import px.dordatix.ui.pos.purchase.ui.P_MonthlySummary;
import px.dordatix.ui.pos.purchase.ui.P_Party_Summary;
import px.dordatix.ui.pos.vchType.Vch_Type_Sale;

import uiAction.win.WindowOpener;

public class Purchase extends JMenu {

    /**
     * Desktop that receives every window opened from this menu; set once in the constructor and
     * read by the listeners only when an item is clicked.
     */
    JDesktopPane desktopPane;

    JMenuItem Purchase;
    JMenuItem Purchase_Datewise;
    JMenuItem Purchase_Monthly;
    JMenuItem Party_Summary;

    JMenuItem Purchase_ItemSummary;
    JMenuItem Purchase_ItemGroupSummary;
    JMenuItem Purchase_ItemCategorySummary;

    JMenuItem Purchase_Item_By_Party_Summary;
    JMenuItem Purchase_Item_By_Party_Details;

    JMenuItem Purchase_Order;
    JMenuItem Purchase_Order_Datewise;
    JMenuItem Purchase_Order_Partywise;

    JMenuItem Purchase_VoucherType;
    JMenuItem Purchase_Config;

    /**
     * The pane is stored first so that the listeners registered by actions can reach it later;
     * once the constructor returns, the menu is fully built and wired.
     */
    public Purchase(JDesktopPane desktopPane) {

        this.desktopPane = desktopPane;

        init();
        actions();

    }

    private void init() {

        // Label of the menu itself on the menu bar; the items below carry their own labels.
        setText("Purchase");

        Purchase = new JMenuItem("Purchase");
        Purchase_Datewise = new JMenuItem("Purchase | Datewise View");
        Purchase_Monthly = new JMenuItem("Purchase | Monthly Summary");
        Party_Summary = new JMenuItem("Purchase | Party Summary");

        Purchase_ItemSummary = new JMenuItem("Purchase | Item Summary");
        Purchase_ItemGroupSummary = new JMenuItem("Purchase | Item Group Summary");
        Purchase_ItemCategorySummary = new JMenuItem("Purchase | Item Category Summary");

        Purchase_Item_By_Party_Summary = new JMenuItem("Purchase | Item By Party Summary");
        Purchase_Item_By_Party_Details = new JMenuItem("Purchase | Item By Party Details");

        Purchase_VoucherType = new JMenuItem("Configure Voucher Type");
        Purchase_Config = new JMenuItem("Purchase Configuration");

        // SHORTCUT
        Purchase.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
        // F4 alone triggers the main purchase entry and Ctrl+F4 the datewise view, through the
        // Swing accelerator mechanism, without the menu being opened first.
        Purchase_Datewise.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.CTRL_DOWN_MASK));

        // Items appear in the order they are added; the separators split entry and periodic views,
        // item-level summaries, item-by-party reports, and configuration.
        add(Purchase);
        add(Purchase_Datewise);
        add(Purchase_Monthly);
        add(Party_Summary);

        add(new JSeparator());

        add(Purchase_ItemSummary);
        add(Purchase_ItemGroupSummary);
        add(Purchase_ItemCategorySummary);

        add(new JSeparator());

        add(Purchase_Item_By_Party_Summary);
        add(Purchase_Item_By_Party_Details);

        add(new JSeparator());

        add(Purchase_VoucherType);
        add(Purchase_Config);

    }

    private void actions() {

        // Here Purchase names the menu item field, not this class: in an expression a variable
        // name takes precedence over a type name.
        Purchase.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // The entry window is written with its full package name because inside this class
                // the simple name Purchase means this menu class, and a single-type import of
                // another Purchase would clash with it.
                new WindowOpener().openDown(desktopPane, new px.dordatix.ui.pos.entr.ui.Purchase());

            }
        });

        Purchase_Datewise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new P_Datewise());
            }
        });

        Purchase_Monthly.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new P_MonthlySummary());
            }

        });

        // These lambda listeners behave the same as the anonymous classes above; each click
        // constructs a fresh report window instead of reusing an earlier one.
        Party_Summary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new P_Party_Summary()));

        Purchase_ItemSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new P_ItemSummary()));

        Purchase_ItemGroupSummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new P_GrupSummary()));

        Purchase_ItemCategorySummary.addActionListener(e -> new WindowOpener().openDown(desktopPane, new P_CatSummary()));

        Purchase_Item_By_Party_Summary.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Item_Summary_ByParty());
            }

        });

        Purchase_Item_By_Party_Details.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new Item_List_ByParty());
            }

        });

        Purchase_VoucherType.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Opens the same voucher-type window class that the Sale menu uses, built here
                // with the argument 3 where the Sale menu passes 1.
                new WindowOpener().openDown(desktopPane, new Vch_Type_Sale(3));
            }

        });

        Purchase_Config.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The configuration window goes to the same desktop as the reports, so it is
                // opened the same way as every other item in this menu.
                new WindowOpener().openDown(desktopPane, new PrefSetup_Purchase());
            }

        });

    }

}
