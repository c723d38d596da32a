/*
 * Builds the Purchase menu: a purchase entry screen, purchase reports by date, month, party and
 * item grouping, and goods received note screens. init creates the items, assigns two keyboard
 * shortcuts and lays the items out in three groups. actions then binds each item to a constructor
 * reference that is called only when the item is clicked. The resulting internal frame goes to a
 * WindowOpener created for the stored desktop pane.
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.pos.grn.GRN_Datewise;
import com.dordatix.rstudio.pos.p.P_BrandSummary;
import com.dordatix.rstudio.pos.p.P_CatSummary;
import com.dordatix.rstudio.pos.p.P_Datewise;
import com.dordatix.rstudio.pos.p.P_GrupSummary;
import com.dordatix.rstudio.pos.p.P_ItemSummary;
import com.dordatix.rstudio.pos.p.P_MonthlySummary;
import com.dordatix.rstudio.pos.p.P_PartySummary;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.dordatix.ui.pos.entr.ui.Entr_GRN;
import px.supermart.pos.entr.ui.RStudio_Entr_P;

import uiAction.win.WindowOpener;

public class Purchase extends JMenu {

  JDesktopPane desktopPane;
  JMenuItem Purchase;
  JMenuItem P_Datewise;
  JMenuItem P_Monthly;
  JMenuItem Party_Summary;
  JMenuItem P_ItemSummary;
  JMenuItem P_ItemGroupSummary;
  JMenuItem P_ItemCategorySummary;
  JMenuItem itemBrandSummary;
  JMenuItem Grn;
  JMenuItem Grn_Datewise;

  /**
   * init must precede actions because actions registers listeners on the items init creates.
   */
  public Purchase(JDesktopPane desktopPane) {
    this.desktopPane = desktopPane;
    init();
    actions();
  }

  private void init() {
    this.setText("Purchase");
    Purchase = new JMenuItem("Purchase");
    P_Datewise = new JMenuItem("Purchase | Datewise View");
    P_Monthly = new JMenuItem("Purchase | Monthly Summary");
    Party_Summary = new JMenuItem("Purchase | Party Summary");
    P_ItemSummary = new JMenuItem("Purchase | Item Summary");
    P_ItemGroupSummary = new JMenuItem("Purchase | Item Group Summary");
    P_ItemCategorySummary = new JMenuItem("Purchase | Item Category Summary");
    itemBrandSummary = new JMenuItem("Purchase | Item Brand Summary");
    Grn = new JMenuItem("GR Note");
    Grn_Datewise = new JMenuItem("GR Note Datewise");

    // F4 alone opens the purchase entry screen, while Ctrl+F4 opens the datewise view.
    Purchase.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
    P_Datewise.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_DOWN_MASK));
    this.add(Purchase);
    this.add(P_Datewise);
    this.add(P_Monthly);
    this.add(Party_Summary);
    this.add(new JSeparator());
    this.add(P_ItemSummary);
    this.add(P_ItemGroupSummary);
    this.add(P_ItemCategorySummary);
    this.add(itemBrandSummary);
    this.add(new JSeparator());
    this.add(Grn);
    this.add(Grn_Datewise);
  }

  private void actions() {
    open(Purchase, RStudio_Entr_P::new);
    // The field and the imported report class share the name P_Datewise; a method reference before
    // ::new must be a type, so it resolves to the class while the first argument is the menu item.
    // P_ItemSummary below works the same way.
    open(P_Datewise, P_Datewise::new);
    open(P_Monthly, P_MonthlySummary::new);
    open(Party_Summary, P_PartySummary::new);
    open(P_ItemSummary, P_ItemSummary::new);
    open(P_ItemGroupSummary, P_GrupSummary::new);
    open(P_ItemCategorySummary, P_CatSummary::new);
    open(itemBrandSummary, P_BrandSummary::new);
    open(Grn, Entr_GRN::new);
    open(Grn_Datewise, GRN_Datewise::new);
  }

  /**
   * Because the supplier is invoked inside the listener, each click constructs a fresh frame
   * rather than reusing one built at menu setup.
   */
  private void open(JMenuItem item, Supplier<? extends JInternalFrame> frame) {
    item.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(frame.get()));
  }

}
