/*
 * Builds the "Inventory" menu for a desktop pane and wires its entries to open internal report and
 * entry windows. The constructor runs init(), which creates every item and nested submenu, sets
 * three keyboard shortcuts, lays the menu out through addItems() and then applies setVisibility().
 * After that, actions() creates one shared WindowOpener, attaches a click listener that builds a
 * new frame from a constructor reference, and subscribes to PrefObserver's publisher. Each later
 * emission from that publisher re-runs setVisibility(), so entries appear or hide as the stored
 * preferences change, without rebuilding the menu.
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.inv.cats.ListOf_Groups;
import com.dordatix.rstudio.inv.expiry.Items_Expiry_All;
import com.dordatix.rstudio.inv.expiry.Items_NearExpiry;
import com.dordatix.rstudio.inv.lists.ListOf_AllItems;
import com.dordatix.rstudio.inv.lists.ListOf_BatchedItems;
import com.dordatix.rstudio.inv.lists.ListOf_Brands;
import com.dordatix.rstudio.inv.lists.ListOf_GlobalItems;
import com.dordatix.rstudio.inv.price.PriceList_All;
import com.dordatix.rstudio.inv.stkio.StkIO_BrandList;
import com.dordatix.rstudio.inv.stkio.StkIO_CatList;
import com.dordatix.rstudio.inv.stkio.StkIO_GroupList;
import com.dordatix.rstudio.inv.stkio.StkIO_Items;
import com.dordatix.rstudio.inv.stkio.StkIO_ItemsByCat0;
import com.dordatix.rstudio.inv.stkio.StkIO_ItemsByGrp0;
import com.dordatix.rstudio.inv.stkio.StkIO_SupplierList;
import com.dordatix.rstudio.inv.stkio2.Inv_Supplier_Analysis0;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_All_Items;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_By_Brand0;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_By_Category0;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_By_Group0;
import com.dordatix.rstudio.inv.stock.ClStk_AllBrands;
import com.dordatix.rstudio.inv.stock.ClStk_AllCats;
import com.dordatix.rstudio.inv.stock.ClStk_AllGroups;
import com.dordatix.rstudio.inv.stock.ClStk_AllHsn;
import com.dordatix.rstudio.inv.stock.ClStk_AllItems;
import com.dordatix.rstudio.inv.stock.ClStk_Negative;
import com.dordatix.rstudio.inv.stock.StockSummary;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PrefObserver;
import px.dordatix.db.models.xtra.AppPreference;
import px.dordatix.ui.inv.entr.Inventory_Add;
import px.dordatix.ui.inv.godown.Godown_List;
import px.dordatix.ui.inv.master.entr.Excel_Import;
import px.dordatix.ui.inv.stock.ui.Closing_Stock_By_Godown;
import px.dordatix.ui.inv.units.Units_List;
import px.dordatix.ui.pos.entr.ui.StockJournal;
import px.dordatix.ui.pos.jrnl.ui.ItemSummary_StockIn;
import px.dordatix.ui.pos.jrnl.ui.ItemSummary_StockOut;
import px.dordatix.ui.pos.jrnl.ui.JournalDatewise;
import px.xrpts.inv.pnl.PNLStmt_Items;
import px.xrpts.inv.pricing.Price_Scheme;
import px.xrpts.inv.rol.ui.Reorder_Level;
import px.xrpts.inv.rol.ui.Reorder_Qnty;

import uiAction.win.WindowOpener;

public class Inventory extends JMenu {

    /**
     * Kept only so that actions() can build the WindowOpener that every click listener in this
     * menu shares.
     */
    JDesktopPane desktopPane;
    /**
     * Assigned in actions(), not at construction. Listeners read it only when clicked, so it is
     * already set by the time any item can be chosen.
     */
    WindowOpener opener;

    JMenuItem Inventory_2;
    JMenuItem ItemGroups;
    JMenuItem AllItems;
    JMenuItem AllItems_Batch;
    JMenuItem Godown;
    JMenuItem PriceList;
    JMenuItem PriceScheme;
    JMenuItem itemBrands;
    JMenuItem MRP_Value;

    JMenu closingStock;
    JMenuItem closingStock_Items;
    JMenuItem closingStock_Group;
    JMenuItem closingStock_Category;
    JMenuItem closingStock_Brand;
    JMenuItem closingStock_Hsn;
    JMenuItem ClosingStockByGodown;
 
    JMenuItem NegativeStock;
    JMenuItem ExpiredItem;
    JMenuItem NearExpiry;
    JMenuItem StockSummary;

    JMenuItem InventoryDayBook;
    JMenuItem InventoryDayBookD;

    JMenu movmntAnalysis;
    JMenuItem movmntOfSupplier;
    JMenuItem movmntOfBrands;

    JMenu inOut;
    JMenuItem inOut_Items;
    JMenuItem inOut_Groups;
    JMenuItem inOut_Catgry;
    JMenuItem inOut_Brand;
    JMenuItem inOut_Supplier;
    JMenuItem inOut_ByCatgry;
    JMenuItem inOut_ByGroup;

    JMenu InventoryStatement;
    JMenuItem stmtOfItems;
    JMenuItem stmtByGroups;
    JMenuItem stmtByCats;
    JMenuItem stmtByBrand;

    JMenuItem rols;
    JMenuItem rolsQnty;

    JMenu itemPNL;
    JMenuItem pnlOfItems;

    JMenuItem measureOfUnits;
    JMenuItem xlsImport;

    JMenu stkJournal;
    JMenuItem stkJournalEntr;
    JMenuItem stkJournalByDate;

    JMenuItem jrnlOutwardItems;
    JMenuItem jrnlInwardItems;

    JMenuItem globalItems;

    // separators
    JSeparator sep_master = new JSeparator();

    JSeparator sep_stock = new JSeparator();

    JSeparator sep_batch = new JSeparator();

    JSeparator sep_io = new JSeparator();

    JSeparator sep_stkJournal = new JSeparator();

    /**
     * init() must run before actions(). open() calls addActionListener on the item fields, which
     * stay null until init() creates them.
     */
    public Inventory(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();

    }

    /**
     * Creates every menu field before laying anything out. addItems() and setVisibility() both
     * dereference these fields, so a new entry must be constructed here first.
     */
    private void init() {
        setText("Inventory");
        Inventory_2 = new JMenuItem("New Item");
        ItemGroups = new JMenuItem("Item Groups / Categories");
        Godown = new JMenuItem("Godown/Location");
        AllItems = new JMenuItem("List of All Items");
        AllItems_Batch = new JMenuItem("List of All Items | With Batch");
        PriceList = new JMenuItem("Price List");
        PriceScheme = new JMenuItem("Pricing Schemes");
        itemBrands = new JMenuItem("List of Brands");
        StockSummary = new JMenuItem("Stock Summary");
        closingStock = new JMenu("Closing/Current Stock");
        closingStock_Items = new JMenuItem("Closing Stock of Items");
        closingStock_Group = new JMenuItem("Closing Stock of Groups");
        closingStock_Category = new JMenuItem("Closing Stock of Category");
        closingStock_Brand = new JMenuItem("Closing Stock of Brand");
        closingStock_Hsn = new JMenuItem("Closing Stock of HSN/SAC");
        ClosingStockByGodown = new JMenuItem("Godown Stock");

        MRP_Value = new JMenuItem("Valuation Summary");
        NegativeStock = new JMenuItem("Negative and Zero Stock");
        NearExpiry = new JMenuItem("Near Expiry Items");
        ExpiredItem = new JMenuItem("Expired Items");

        InventoryDayBook = new JMenuItem("Inventory Day Book");
        InventoryDayBookD = new JMenuItem("Inventory Day Book | Details");

        movmntAnalysis = new JMenu("Movement Analysis");
        movmntOfSupplier = new JMenuItem("Analysis of Supplier");
        movmntOfBrands = new JMenuItem("Analysis of Brands");

        InventoryStatement = new JMenu("Inventory Statement");
        stmtOfItems = new JMenuItem("Statement of Items");
        stmtByGroups = new JMenuItem("Inventory Statement by Groups");
        stmtByCats = new JMenuItem("Inventory Statement by Category");
        stmtByBrand = new JMenuItem("Inventory Statement by Brand");

        inOut = new JMenu("Inward & Outward");
        inOut_Items = new JMenuItem("Inward & Outward of Items");
        inOut_Groups = new JMenuItem("Inward & Outward of Group");
        inOut_Catgry = new JMenuItem("Inward & Outward of Category");
        inOut_Brand = new JMenuItem("Inward & Outward of Brands");
        inOut_Supplier = new JMenuItem("Inward & Outward of Suppliers");
        inOut_ByGroup = new JMenuItem("Inward & Outward by Group");
        inOut_ByCatgry = new JMenuItem("Inward & Outward by Category");

        rols = new JMenuItem("Re-Order Level");
        rolsQnty = new JMenuItem("Re-Order Quantity");

        itemPNL = new JMenu("Statement of Profit & Loss");
        pnlOfItems = new JMenuItem("Itemwise Statment of P&L");

        stkJournal = new JMenu("Stock Journal");
        stkJournalEntr = new JMenuItem("Stock Journal Entry");
        stkJournalByDate = new JMenuItem("Stock Journal Datewise");

        jrnlOutwardItems = new JMenuItem("Item Summary of Consumption");
        jrnlInwardItems = new JMenuItem("Item Summary of Production");

        measureOfUnits = new JMenuItem("Measure of units");
        xlsImport = new JMenuItem("Import Inventory");

        globalItems = new JMenuItem("Global Items");



        // The char literal widens to an int, so this resolves to getKeyStroke(int keyCode, int
        // modifiers). 'I' becomes 73, the same value as KeyEvent.VK_I, which gives Ctrl+I.
        // Likewise 'O' gives Ctrl+O and '9' gives Ctrl+9.
        Inventory_2.setAccelerator(KeyStroke.getKeyStroke('I', InputEvent.CTRL_DOWN_MASK));
        AllItems.setAccelerator(KeyStroke.getKeyStroke('O', InputEvent.CTRL_DOWN_MASK));
        PriceList.setAccelerator(KeyStroke.getKeyStroke('9', InputEvent.CTRL_DOWN_MASK));

        // Runs last in init() because it adds, and then shows or hides, the items built above.
        addItems();

    }

    /**
     * The order of the add calls is the order on screen. Items added to a nested JMenu show only
     * inside that submenu. The field separators split the top level into master, stock, batch,
     * inward/outward and journal sections.
     */
    private void addItems()

    {
        add(Inventory_2);
        add(ItemGroups);
        add(AllItems);

        add(PriceList);
        add(PriceScheme);
        add(itemBrands);
        add(Godown);

        // master end
        add(sep_master);

        add(closingStock);
        closingStock.add(closingStock_Items);
        closingStock.add(closingStock_Group);
        closingStock.add(closingStock_Category);
        closingStock.add(closingStock_Brand);
        closingStock.add(closingStock_Hsn);

        add(ClosingStockByGodown);

       
        add(StockSummary);
        add(NegativeStock);

        // stock end
        add(sep_stock);

        add(AllItems_Batch);
        add(NearExpiry);
        add(ExpiredItem);

        // batch end
        add(sep_batch);

        add(inOut);
        inOut.add(inOut_Items);
        inOut.add(inOut_Groups);
        inOut.add(inOut_Catgry);
        inOut.add(inOut_Brand);
        inOut.add(inOut_Supplier);

       
        // This separator is created in place and is local to the submenu. It splits the per-entity
        // inward/outward lists above from the two "by" reports below.
        inOut.add(new JSeparator());
        inOut.add(inOut_ByGroup);
        inOut.add(inOut_ByCatgry);
       

        // stmntIO end
        add(sep_io);

        add(rols);
        add(rolsQnty);

        add(itemPNL);
        itemPNL.add(pnlOfItems);

        add(InventoryStatement);
        InventoryStatement.add(stmtOfItems);
        InventoryStatement.add(stmtByGroups);
        InventoryStatement.add(stmtByCats);
        InventoryStatement.add(stmtByBrand);

        add(movmntAnalysis);
        movmntAnalysis.add(movmntOfSupplier);

        // stk journal
        add(sep_stkJournal);

        add(stkJournal);
        stkJournal.add(stkJournalEntr);
        stkJournal.add(stkJournalByDate);
        stkJournal.add(jrnlOutwardItems);
        stkJournal.add(jrnlInwardItems);

        add(measureOfUnits);
        add(globalItems);
        add(xlsImport);

        // Called here so the menu's first appearance already follows the preferences. The
        // subscription in actions() handles only later changes.
        setVisibility();

    }

    /**
     * Only toggles visibility on items that addItems() has already placed; it never adds or
     * removes anything. That makes it safe to call again each time the preferences change.
     */
    private void setVisibility() {

        // equals is case-sensitive. Only the exact text "YES" turns a flag on; any other stored
        // text leaves the flag false.
        boolean batchEnabled = Preference.getValue(1003).equals("YES");
        boolean lotEnabled = Preference.getValue(1014).equals("YES");
        boolean maintainStock = Preference.getValue(1002).equals("YES");
        boolean godown = Preference.getValue(1004).equals("YES");
        boolean hasGrouping = Preference.getValue(1015).equals("YES");
        // This flag uses a two-argument overload of Preference.getValue that returns a boolean
        // directly, instead of comparing a string here.
        boolean enBrands = Preference.getValue(1012, "YES");

        ItemGroups.setVisible(hasGrouping);
        itemBrands.setVisible(enBrands);
        Godown.setVisible(godown);

        // Hiding a JMenu hides its entire submenu. The per-item flags inside closingStock
        // therefore matter only while maintainStock is true.
        closingStock.setVisible(maintainStock);
        ClosingStockByGodown.setVisible(maintainStock && godown);
    
        StockSummary.setVisible(maintainStock);
        NegativeStock.setVisible(maintainStock);

        // For example, with maintainStock "YES", grouping off and brands on, the Closing Stock
        // submenu shows Items, Brand and HSN/SAC. Groups and Category stay hidden.
        closingStock_Group.setVisible(maintainStock && hasGrouping);
        closingStock_Category.setVisible(maintainStock && hasGrouping);
        closingStock_Brand.setVisible(maintainStock && enBrands);

        AllItems_Batch.setVisible(batchEnabled);
        NearExpiry.setVisible(batchEnabled);
        ExpiredItem.setVisible(batchEnabled);

        // Same pattern as the closing-stock submenu. The parent is gated by maintainStock, and
        // each child is further gated by grouping or brands.
        inOut.setVisible(maintainStock);
        inOut_Items.setVisible(maintainStock);
        inOut_Groups.setVisible(maintainStock && hasGrouping);
        inOut_Catgry.setVisible(maintainStock && hasGrouping);
        inOut_Brand.setVisible(maintainStock && enBrands);
        inOut_ByCatgry.setVisible(maintainStock && hasGrouping);
        inOut_ByGroup.setVisible(maintainStock && hasGrouping);

        inOut_ByGroup.setVisible(hasGrouping);
        inOut_ByCatgry.setVisible(hasGrouping);

        // The statement items are gated the same way. Their parent InventoryStatement submenu
        // itself is never hidden here.
        stmtOfItems.setVisible(maintainStock);
        stmtByGroups.setVisible(maintainStock && hasGrouping);
        stmtByCats.setVisible(maintainStock && hasGrouping);
        stmtByBrand.setVisible(maintainStock && enBrands);

    }

    /**
     * Creates the shared opener, then registers one listener per item. Items with no open() call
     * here do nothing when clicked.
     */
    private void actions() {

        opener = new WindowOpener(desktopPane);
        open(ItemGroups, ListOf_Groups::new);
        open(Inventory_2, Inventory_Add::new);
        open(AllItems, ListOf_AllItems::new);
        open(PriceList, PriceList_All::new);
        open(PriceScheme, Price_Scheme::new);
        open(itemBrands, ListOf_Brands::new);
        open(Godown, Godown_List::new);
        open(ClosingStockByGodown, Closing_Stock_By_Godown::new);
        open(closingStock_Items, ClStk_AllItems::new);
        open(closingStock_Group, ClStk_AllGroups::new);
        open(closingStock_Category, ClStk_AllCats::new);
        open(closingStock_Brand, ClStk_AllBrands::new);
        open(closingStock_Hsn, ClStk_AllHsn::new);
        open(StockSummary, StockSummary::new);
        open(NegativeStock, ClStk_Negative::new);
        open(ExpiredItem, Items_Expiry_All::new);
        open(NearExpiry, Items_NearExpiry::new);

        open(inOut_Items, StkIO_Items::new);
        open(inOut_Groups, StkIO_GroupList::new);
        open(inOut_Catgry, StkIO_CatList::new);
        open(inOut_Brand, StkIO_BrandList::new);
        open(inOut_Supplier, StkIO_SupplierList::new);
        open(inOut_ByCatgry, StkIO_ItemsByCat0::new);
        open(inOut_ByGroup, StkIO_ItemsByGrp0::new);
        open(AllItems_Batch, ListOf_BatchedItems::new);

        open(stmtOfItems, Inv_Stmt_All_Items::new);
        open(stmtByGroups, Inv_Stmt_By_Group0::new);
        open(stmtByCats, Inv_Stmt_By_Category0::new);
        open(stmtByBrand, Inv_Stmt_By_Brand0::new);
        open(movmntOfSupplier, Inv_Supplier_Analysis0::new);
        open(rols, Reorder_Level::new);
        open(rolsQnty, Reorder_Qnty::new);
        open(pnlOfItems, PNLStmt_Items::new);

        // stk journal
        open(stkJournalEntr, StockJournal::new);
        open(stkJournalByDate, JournalDatewise::new);
        open(jrnlOutwardItems, ItemSummary_StockOut::new);
        open(jrnlInwardItems, ItemSummary_StockIn::new);
        open(measureOfUnits, Units_List::new);
        open(globalItems, ListOf_GlobalItems::new);
        open(xlsImport, Excel_Import::new);

        // Each emission re-runs setVisibility() on the Swing items with the newly stored values.
        // Only the fact of the emission is used; its payload is ignored.
        PrefObserver.get().getPub().subscribe(o -> setVisibility());
    }

    /**
     * frame.get() runs inside the listener, so every click builds a new window instance. Each
     * reference passed in, such as Units_List::new, must be a no-argument constructor of a
     * JInternalFrame type.
     */
    private void open(JMenuItem item, Supplier<JInternalFrame> frame) {
        item.addActionListener((ActionEvent e) -> opener.OpenDown(frame.get()));
    }

    /**
     * An RxJava Observer of preference lists. Only onNext reacts, by re-applying visibility; the
     * subscribe, error and completion callbacks do nothing.
     */
    class NofityPref implements Observer<ArrayList<AppPreference>> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ArrayList<AppPreference> xtr) {
            // The received list is not inspected. setVisibility() reads every flag again through
            // Preference instead.
            setVisibility();
        }

        @Override
        public void onComplete() {

        }

    }

}
