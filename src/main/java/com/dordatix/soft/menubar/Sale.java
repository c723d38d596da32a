/*
 * Builds the Sale menu: the sale entry screen, sale reports by date, day, month, party, item
 * grouping and discount, and customer and loyalty point screens. It also holds a nested profit and
 * loss submenu. init creates the items and arranges them into separator-divided groups plus that
 * submenu. actions then sets two keyboard shortcuts and binds items to constructor references.
 * Clicking a bound item builds a new internal frame and passes it to a WindowOpener for the stored
 * desktop pane.
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.pos.sl.S_BrandSummary;
import com.dordatix.rstudio.pos.sl.S_CatSummary;
import com.dordatix.rstudio.pos.sl.S_Customer_PointSummary;
import com.dordatix.rstudio.pos.sl.S_Customers;
import com.dordatix.rstudio.pos.sl.S_DailySummary;
import com.dordatix.rstudio.pos.sl.S_Datewise;
import com.dordatix.rstudio.pos.sl.S_GrupSummary;
import com.dordatix.rstudio.pos.sl.S_ItemSummary;
import com.dordatix.rstudio.pos.sl.S_MonthlySummary;
import com.dordatix.rstudio.pos.sl.S_PartySummary;
import com.dordatix.rstudio.pos.sl.S_RcptSale;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.dordatix.ui.pos.crm.points.ui.Point_Config_List;
import px.dordatix.ui.pos.sale.ui.Discount_Items;
import px.dordatix.ui.pos.sale.ui.Sale_ItemsSoldToParty0;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.xrpts.inv.pnl.PNLStmt_Sales;

import uiAction.win.WindowOpener;

public class Sale extends JMenu {

    /**
     * Desktop pane handed to every WindowOpener built by the listeners; it must be assigned before
     * any item is clicked.
     */
    JDesktopPane desktopPane;

    JMenuItem Sale;
    JMenuItem Sale_Datewise;
    JMenuItem Sale_DailySummary;
    JMenuItem rcpt_AgainstSale;
    JMenuItem Sale_Monthly;
    JMenuItem Sale_Party_Summery;
    JMenuItem Sale_ItemSummary;
    JMenuItem Sale_ItemGroupSummary;
    JMenuItem Sale_ItemCategorySummary;
    JMenuItem itemBrandSummary;
    JMenuItem itemSoldToParty;
    JMenuItem Sale_Discount_Bill;
    JMenuItem Sale_Discount_Item;
    JMenuItem customerList;
    JMenuItem loyaltyProgram;
    JMenuItem pointSummary;
    /**
     * A nested JMenu, not an item: it gets no listener and only opens to reveal pnlOfItems, which
     * carries the action.
     */
    JMenu pnlOnSales;
    JMenuItem pnlOfItems;

    /**
     * init runs first so that actions finds every item already created when it sets accelerators
     * and listeners.
     */
    public Sale(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }

    private void init() {
        this.setText("Sale");
        Sale = new JMenuItem("Sale");
        Sale_Datewise = new JMenuItem("Sale | Datewise View");
        Sale_DailySummary = new JMenuItem("Sale | Daily Summary");
        rcpt_AgainstSale = new JMenuItem("Sale | Receipt Against Sale");
        Sale_Monthly = new JMenuItem("Sale | Monthly Summary");
        Sale_Party_Summery = new JMenuItem("Sale | Party Summary");
        Sale_ItemSummary = new JMenuItem("Sale | Item Summary");
        Sale_ItemGroupSummary = new JMenuItem("Sale | Item Group Summary");
        Sale_ItemCategorySummary = new JMenuItem("Sale | Item Category Summary");
        itemBrandSummary = new JMenuItem("Sale | Item Brand Summary");
        itemSoldToParty = new JMenuItem("Sale | Item Sold to Party");
        Sale_Discount_Bill = new JMenuItem("Sale | Discount By Invoice");
        Sale_Discount_Item = new JMenuItem("Sale | Discount By Item");
        customerList = new JMenuItem("List of Customers");
        loyaltyProgram = new JMenuItem("Point System Config");
        pointSummary = new JMenuItem("Point System Summary");
        // The submenu and its single inner item share one label; only the inner item opens a
        // window.
        pnlOnSales = new JMenu("Profit & Loss on Sales");
        pnlOfItems = new JMenuItem("Profit & Loss on Sales");
        
        this.add(Sale);
        this.add(Sale_Datewise);
        this.add(Sale_DailySummary);
        this.add(rcpt_AgainstSale);
        this.add(Sale_Monthly);
        this.add(Sale_Party_Summery);
        this.add(new JSeparator());

        this.add(Sale_ItemSummary);
        this.add(Sale_ItemGroupSummary);
        this.add(Sale_ItemCategorySummary);
        this.add(Sale_ItemCategorySummary);
        this.add(itemBrandSummary);
        this.add(itemSoldToParty);
        this.add(new JSeparator());
        this.add(Sale_Discount_Item);
        this.add(new JSeparator());
        this.add(customerList);
        this.add(loyaltyProgram);
        this.add(pointSummary);
        this.add(pnlOnSales);
        // The submenu is placed last in this menu and holds just the one item.
        pnlOnSales.add(pnlOfItems);
    }

    private void actions() {
        // F2 alone opens the sale entry screen and Ctrl+F2 the datewise view; these calls need the
        // items that init has already created.
        Sale.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        Sale_Datewise.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_DOWN_MASK));
        // Binding order differs from menu order without effect, because each item carries its own
        // listener.
        open(Sale, Entr_Sale2::new);
        open(Sale_Datewise, S_Datewise::new);
        open(Sale_DailySummary, S_DailySummary::new);
        open(Sale_Monthly, S_MonthlySummary::new);
        open(Sale_Party_Summery, S_PartySummary::new);
        open(Sale_ItemSummary, S_ItemSummary::new);
        open(Sale_ItemGroupSummary, S_GrupSummary::new);
        open(Sale_ItemCategorySummary, S_CatSummary::new);
        open(itemBrandSummary, S_BrandSummary::new);
        open(Sale_Discount_Item, Discount_Items::new);
        open(rcpt_AgainstSale, S_RcptSale::new);
        open(itemSoldToParty, Sale_ItemsSoldToParty0::new);
        open(customerList, S_Customers::new);
        open(loyaltyProgram, Point_Config_List::new);
        open(pointSummary, S_Customer_PointSummary::new);
        // Only the inner submenu item is bound; pnlOnSales itself has no action.
        open(pnlOfItems, PNLStmt_Sales::new);
    }

    /**
     * frame.get() is called inside the listener, so a new frame and WindowOpener are created on
     * every click rather than once at setup.
     */
    private void open(JMenuItem item, Supplier<JInternalFrame> frame) {
        item.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(frame.get()));
    }

}
