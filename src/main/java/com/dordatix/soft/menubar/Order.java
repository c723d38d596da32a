/*
 * Builds the Order menu for sale orders, purchase orders and challans, each with an entry screen
 * and report views. The constructor stores the desktop pane and then calls init, which creates the
 * items and lays them out in three groups split by separators. It then calls actions, which ties
 * each shown item to a window factory. A click builds a new internal frame from that item's
 * factory and hands it to a WindowOpener bound to the stored desktop pane, so no screen object
 * exists until its item is first clicked.
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.pos.cln.CLN_Datewise;
import com.dordatix.rstudio.pos.cln.CLN_PartySummary;
import com.dordatix.rstudio.pos.po.PO_Datewise;
import com.dordatix.rstudio.pos.po.PO_PartySummary;
import com.dordatix.rstudio.pos.so.SO_Datewise;
import com.dordatix.rstudio.pos.so.SO_PartySummary;

import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.dordatix.ui.pos.entr.ui.Entr_Challan;
import px.dordatix.ui.pos.entr.ui.Entr_PO;
import px.dordatix.ui.pos.entr.ui.Entr_SaleOrder;

import uiAction.win.WindowOpener;

public class Order extends JMenu {
    
    /**
     * Items are package-visible fields so init can create them and actions can later attach
     * listeners to the very same objects.
     */
    JMenuItem Sale_Order;
    JMenuItem Sale_Order_Datewise;
    JMenuItem Sale_Order_Party_Summery;
    JMenuItem Order_Item_Summary; 
    JMenuItem Order_Item_Party; 

    
    JMenuItem Purchase_Order;
    JMenuItem Purchase_Order_Datewise;
    JMenuItem Purchase_Order_Party_Summery;    
    JMenuItem Recept_Item_Summary;
    JMenuItem Recept_Item_Party;
    
    JMenuItem Challan;
    JMenuItem Challan_Datewise;
    JMenuItem Challan_Partywise;
    JMenuItem Challan_Party_Summery;
    JMenuItem Challan_Item_Summary; 
    
    /**
     * Desktop pane given to every WindowOpener this menu creates; listeners read the field when
     * clicked, not when attached.
     */
    JDesktopPane desktopPane;

    /**
     * The two calls must stay in this order: actions attaches listeners to fields that init
     * assigns, so running it first would meet null items.
     */
    public Order(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }
    
  private void init() {
    this.setText("Order");
    Sale_Order = new JMenuItem("Sale Order");
    Sale_Order_Datewise = new JMenuItem("Sale Order | Datewise View");
    Sale_Order_Party_Summery = new JMenuItem("Sale Order | Party Summary");
    Order_Item_Summary = new JMenuItem("Order And Sold Summary");
    Order_Item_Party = new JMenuItem("Order And Sold By Party"); 

    Purchase_Order = new JMenuItem("Purchase Order");
    Purchase_Order_Datewise = new JMenuItem("Purchase Order | Datewise View");
    Purchase_Order_Party_Summery = new JMenuItem("Purchase Order | Party Summary");    
    Recept_Item_Summary = new JMenuItem("Received Item Qnty Summary");
    Recept_Item_Party = new JMenuItem("Received Item Qnty By Party");

    Challan = new JMenuItem("Challan");
    Challan_Datewise = new JMenuItem("Challan | Datewise View");
    Challan_Partywise = new JMenuItem("Challan | Partywise View");
    Challan_Party_Summery = new JMenuItem("Challan | Party Summary");
    Challan_Item_Summary = new JMenuItem("Challan | Item Summary");

    
    this.add(Sale_Order);
    this.add(Sale_Order_Datewise);
    this.add(Sale_Order_Party_Summery);
    this.add(new JSeparator());

    this.add(Purchase_Order);
    this.add(Purchase_Order_Datewise);
    this.add(Purchase_Order_Party_Summery);
    this.add(new JSeparator());
    
    this.add(Challan);
    this.add(Challan_Datewise);
    this.add(Challan_Party_Summery);
  }

    private void actions() {
        // Each call pairs an item with a constructor reference that is stored, not called, so
        // building the menu does not instantiate any screen class.
        open(Sale_Order, Entr_SaleOrder::new);
        open(Sale_Order_Datewise, SO_Datewise::new);
        open(Sale_Order_Party_Summery, SO_PartySummary::new);
    
        open(Purchase_Order, Entr_PO::new);
        open(Purchase_Order_Datewise, PO_Datewise::new);
        open(Purchase_Order_Party_Summery, PO_PartySummary::new);
    
        open(Challan, Entr_Challan::new);
        open(Challan_Datewise, CLN_Datewise::new);
        open(Challan_Party_Summery, CLN_PartySummary::new);
    }

    /**
     * frame.get() runs inside the listener, so every click creates a new frame object and a new
     * WindowOpener; two clicks on one item give two distinct frames passed to OpenDown.
     */
    private void open(JMenuItem item, Supplier<JInternalFrame> frame) {
        item.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(frame.get()));
    }

}
