/*
 * Builds the Order drop-down menu for sale orders, purchase orders and challans. The constructor
 * stores the desktop pane, then init creates the item fields and places three pairs of items
 * separated by separators. Each pair is an entry item followed by its datewise view. actions then
 * binds listeners, and each of the six placed items opens its window through a WindowOpener
 * created for that click.
 */
package com.dordatix.soft.menubar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.dordatix.ui.pos.challan.ui.C_Datewise;
import px.dordatix.ui.pos.entr.ui.Entr_Challan;
import px.dordatix.ui.pos.entr.ui.Entr_PO;
import px.dordatix.ui.pos.entr.ui.Entr_SaleOrder;
import px.dordatix.ui.pos.purchaseO.ui.PO_Datewise;
import px.dordatix.ui.pos.saleO.SO_Datewise;

import uiAction.win.WindowOpener;

public class Order extends JMenu {

    JMenuItem Sale_Order;
    JMenuItem Sale_Order_Datewise;
    JMenuItem Sale_Order_Partywise;
    JMenuItem Sale_Order_Party_Summery;
    JMenuItem Order_Item_Summary;
    JMenuItem Order_Item_Party;

    JMenuItem Purchase_Order;
    JMenuItem Purchase_Order_Datewise;
    JMenuItem Purchase_Order_Partywise;
    JMenuItem Purchase_Order_Party_Summery;
    JMenuItem Recept_Item_Summary;
    JMenuItem Recept_Item_Party;

    JMenuItem Challan;
    JMenuItem Challan_Datewise;

    JMenuItem Challan_Partywise;
    JMenuItem Challan_Party_Summery;
    JMenuItem Challan_Item_Summary;

    /**
     * Read by the listeners at click time to build each WindowOpener; set by the constructor
     * before anything can be clicked.
     */
    JDesktopPane desktopPane;

    /**
     * The field is assigned first and init runs before actions, because actions dereferences the
     * item fields that init assigns.
     */
    public Order(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }

    /**
     * Labels follow a "Type | View" pattern. Only the items passed to add below become visible
     * entries in this menu.
     */
    private void init() {
        setText("Order");
        Sale_Order = new JMenuItem("Sale Order");
        
        Sale_Order_Datewise = new JMenuItem("Sale Order | Datewise View");
        Sale_Order_Partywise = new JMenuItem("Sale Order | Partywise View");
        Sale_Order_Party_Summery = new JMenuItem("Sale Order | Party Summary");
        Order_Item_Summary = new JMenuItem("Order And Sold Summary");
        Order_Item_Party = new JMenuItem("Order And Sold By Party");

        Purchase_Order = new JMenuItem("Purchase Order");
        Purchase_Order_Datewise = new JMenuItem("Purchase Order | Datewise View");
        Purchase_Order_Partywise = new JMenuItem("Purchase Order | Partywise View");
        Purchase_Order_Party_Summery = new JMenuItem("Purchase Order | Party Summary");
        Recept_Item_Summary = new JMenuItem("Received Item Qnty Summary");
        Recept_Item_Party = new JMenuItem("Received Item Qnty By Party");

        Challan = new JMenuItem("Challan");
        Challan_Datewise = new JMenuItem("Challan | Datewise View");
        Challan_Partywise = new JMenuItem("Challan | Partywise View");
        Challan_Party_Summery = new JMenuItem("Challan | Party Summary");
        Challan_Item_Summary = new JMenuItem("Challan | Item Summary");

        // Placement order is the sale order pair, a separator, the purchase order pair, a
        // separator, then the challan pair.
        add(Sale_Order);
        add(Sale_Order_Datewise);
        add(new JSeparator());
        add(Purchase_Order);
        add(Purchase_Order_Datewise);
        add(new JSeparator());
        add(Challan);
        add(Challan_Datewise);
    }

    /**
     * Every item field gets a listener here, whether or not init placed it. Each opening listener
     * constructs a fresh WindowOpener and a fresh window object per click.
     */
    private void actions() {

        // The entry item and its datewise view each open a different window class. Every click
        // creates a new instance rather than reusing an earlier one.
        Sale_Order.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_SaleOrder()));
        Sale_Order_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new SO_Datewise()));

        Sale_Order_Partywise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        Sale_Order_Party_Summery.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        Order_Item_Summary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        Order_Item_Party.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        Purchase_Order.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_PO()));
        Purchase_Order_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new PO_Datewise()));

        Purchase_Order_Partywise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        Purchase_Order_Party_Summery.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        Recept_Item_Party.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        Recept_Item_Summary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        Challan.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Entr_Challan()));

        // Written as an anonymous class but equivalent to the lambdas above: one new opener and
        // one new window per click.
        Challan_Datewise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new C_Datewise());
            }
        });

        Challan_Partywise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        Challan_Party_Summery.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        Challan_Item_Summary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });
    }
}
