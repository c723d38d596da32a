/*
 * Builds the Inventory drop-down menu and keeps which of its items are shown in step with stored
 * preference values. The constructor first runs init, which creates the items, sets two shortcuts,
 * and calls addItems to place items and separators and then apply setVisibility. It then runs
 * actions, which creates one shared WindowOpener and binds most placed items to opening a newly
 * constructed window in the desktop pane. Finally it subscribes a NofityPref observer, so every
 * preference list it receives reruns setVisibility. After construction, items are only shown or
 * hidden, never added or removed.
 */
package com.dordatix.soft.menubar;

import com.dordatix.fsn.inv.entr.Inventory_Add;
import com.dordatix.fsn.inv.invlist.ItemList__All;
import com.dordatix.fsn.inv.pricing.PriceList_AllItems;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.accounts.v3ui.account.taxes.ui.ListOfTaxes;
import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.PrefObserver;
import px.dordatix.db.models.xtra.AppPreference;
import px.dordatix.ui.inv.category.ui.Inventory_Group_List;
import px.dordatix.ui.inv.godown.Godown_List;
import px.dordatix.ui.inv.master.entr.Excel_Import;
import px.dordatix.ui.inv.master.ui.All_Items_Expired;
import px.dordatix.ui.inv.master.ui.All_Items_Near_Expired;
import px.dordatix.ui.inv.pricing.Pricing_Schemes;
import px.dordatix.ui.inv.rol.ui.Reorder_Level;
import px.dordatix.ui.inv.stmts.Inv_Stmt_All_Items;
import px.dordatix.ui.inv.stock.ui.Closing_Stock;
import px.dordatix.ui.inv.stock.ui.Closing_Stock_By_Godown;
import px.dordatix.ui.inv.stock.ui.Closing_Stock_Category;
import px.dordatix.ui.inv.stock.ui.Closing_Stock_Grouped;
import px.dordatix.ui.inv.stock.ui.Negative_Stock;
import px.dordatix.ui.inv.stock.ui.Stock_IO_Category;
import px.dordatix.ui.inv.stock.ui.Stock_IO_Datewise;
import px.dordatix.ui.inv.stock.ui.Stock_IO_Group;
import px.dordatix.ui.inv.stock.ui.Stock_Summary;
import px.dordatix.ui.inv.units.Units_List;
import px.dordatix.ui.pos.entr.ui.StockJournal;
import px.dordatix.ui.pos.jrnl.ui.JournalDatewise;

import uiAction.win.WindowOpener;

/**
 * Extends JMenu so it can go straight into a menu bar. All its state is package-private fields
 * filled in by init and actions.
 */
public class Inventory extends JMenu {

    /**
     * Kept from the constructor so that actions can build the shared opener over it.
     */
    JDesktopPane desktopPane;
    /**
     * Created once in actions and shared by every listener here. The lambdas and anonymous classes
     * read this field when clicked, not when created, so it only has to be set before the first
     * click.
     */
    WindowOpener opener;

    JMenuItem Inventory_2;
    JMenuItem ItemGroups;
    JMenuItem AllItems;
    JMenuItem AllItems_Batch;
    JMenuItem Godown;

    JMenuItem PriceList;
    JMenuItem PriceScheme;
    JMenuItem MRP_Value;

    JMenuItem ClosingStock;
    JMenuItem ClosingStockByGodown;
    JMenuItem ClosingStockGrouped;
    JMenuItem ClosingStockCategory;

    JMenuItem NegativeStock;
    JMenuItem ExpiredItem;
    JMenuItem NearExpiry;



    JMenuItem StockSummary;

    JMenuItem InventoryDayBook;
    JMenuItem InventoryDayBookD;

    JMenuItem MovementAnalysis;
    JMenuItem MovementAnalysis_Grouped;
    JMenuItem StockLedgerAnalysis;
    JMenuItem InventoryStatement_AllItems;
    JMenuItem InventoryStatement_Details;

    JMenuItem In_Out_Datewise;
    JMenuItem In_Out_Grouped_Datewise;
    JMenuItem In_Out_Category_Datewise;

    JMenuItem rols;
    JMenuItem taxSetup;
    JMenuItem measureOfUnits;

    JMenuItem xlsImport;

    JMenuItem StockJournal;
    JMenuItem StockJournalByDate;

    /**
     * Order matters. init must create the items before actions attaches listeners to them. The
     * subscription comes last because its onNext calls setVisibility, which dereferences the items
     * init made.
     */
    public Inventory(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
        // NofityPref is an inner class, so it holds this menu and calls setVisibility on it for
        // every list the shared publisher emits.
        PrefObserver.get().getPub().subscribe(new NofityPref());
    }

    /**
     * Must run before actions and setVisibility, because both dereference the fields it assigns.
     * Items here get only their labels; behaviour is attached later.
     */
    private void init() {
        setText("Inventory");
        Inventory_2 = new JMenuItem("New Item");
        ItemGroups = new JMenuItem("Item Groups / Categories");
        Godown = new JMenuItem("Godown/Location");
        AllItems = new JMenuItem("List of All Items");
        AllItems_Batch = new JMenuItem("List of All Items | Batch");

        PriceList = new JMenuItem("Price List");
        PriceScheme = new JMenuItem("Pricing Schemes");

        StockSummary = new JMenuItem("Stock Summary");
        ClosingStock = new JMenuItem("Closing/Current Stock");
        ClosingStockByGodown = new JMenuItem("Godown Stock");
        ClosingStockGrouped = new JMenuItem("Closing Stock | Grouped");
        ClosingStockCategory = new JMenuItem("Closing Stock | Category");
        MRP_Value = new JMenuItem("Valuation Summary");
        NegativeStock = new JMenuItem("Negative and Zero Stock");
        NearExpiry = new JMenuItem("Near Expiry Items");
        ExpiredItem = new JMenuItem("Expired Items");

        InventoryDayBook = new JMenuItem("Inventory Day Book");
        InventoryDayBookD = new JMenuItem("Inventory Day Book | Details");

        MovementAnalysis = new JMenuItem("Movement Analysis");
        MovementAnalysis_Grouped = new JMenuItem("Movement Analysis | Grouped");

        StockLedgerAnalysis = new JMenuItem("Stock Ledger Analysis");
        InventoryStatement_AllItems = new JMenuItem("Inventory Statement | All items");
        InventoryStatement_Details = new JMenuItem("Inventory Tracking");

        In_Out_Datewise = new JMenuItem("Inward & Outward | Datewise");
        In_Out_Category_Datewise = new JMenuItem("Inward & Outward | Category");
        In_Out_Grouped_Datewise = new JMenuItem("Inward & Outward  | Group");

        rols = new JMenuItem("Re-Order Level");

        StockJournal = new JMenuItem("Stock Journal");
        StockJournalByDate = new JMenuItem("Stock Journal Datewise");

        taxSetup = new JMenuItem("Tax Configuration");
        measureOfUnits = new JMenuItem("Measure of units");

        xlsImport = new JMenuItem("Import Inventory");

        Inventory_2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK));
        AllItems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));

        // Placement comes last, so every item passed to add already exists.
        addItems();
    }

    /**
     * Fixes the top-to-bottom order: masters and pricing, stock reports, batch reports,
     * inward/outward reports, reorder level, then journals and setup, with separators between
     * blocks. It ends by applying visibility, so hidden items are already hidden on first display.
     */
    private void addItems() {
        add(Inventory_2);
        add(ItemGroups);
        add(AllItems);

        add(PriceList);
        add(PriceScheme);

        add(Godown);
        // The sep_ fields are declared at the bottom of the class, but their initializers run
        // before the constructor body, so they are already non-null here.
        add(sep_master);

        add(ClosingStock);
        add(ClosingStockByGodown);
        add(StockSummary);
        add(NegativeStock);
        add(ClosingStockGrouped);
        add(ClosingStockCategory);
        add(sep_stock);

        add(AllItems_Batch);
        add(NearExpiry);
        add(ExpiredItem);
        add(sep_batch);

        add(In_Out_Datewise);
        add(In_Out_Category_Datewise);
        add(In_Out_Grouped_Datewise);
        add(InventoryStatement_AllItems);
        add(sep_io);

        add(rols);
        add(new JSeparator());

        add(StockJournal);
        add(StockJournalByDate);

        add(taxSetup);
        add(sep_stkJournal);
        add(measureOfUnits);
        add(xlsImport);

        setVisibility();
    }

    /**
     * Reads five preference values and shows or hides items from them. It runs once from addItems
     * and again on each preference emission, so it only sets visibility and can be repeated
     * safely. A flag is true only when its value equals "YES" exactly; equals is case-sensitive,
     * so "Yes" counts as off.
     */
    private void setVisibility() {
        boolean batchEnabled = Preference.getValue(1003).equals("YES");
        boolean mrpEnabled = Preference.getValue(1014).equals("YES");
        boolean maintainStock = Preference.getValue(1002).equals("YES");
        boolean godown = Preference.getValue(1004).equals("YES");
        boolean hasGrouping = Preference.getValue(1015).equals("YES");

        // Items not set below stay visible whatever the flags: new item, item list, pricing,
        // statement, reorder level, journals, setup, and all separators.
        ItemGroups.setVisible(hasGrouping);

        Godown.setVisible(godown);
        ClosingStock.setVisible(maintainStock);
        // Reports that combine two features need both flags. With the stock flag "YES" and the
        // godown flag "NO", Closing Stock shows while Godown Stock and Godown are both hidden.
        ClosingStockByGodown.setVisible(maintainStock && godown);

        StockSummary.setVisible(maintainStock);
        NegativeStock.setVisible(maintainStock);

        // The grouped and category variants need both the stock and grouping flags. With stock
        // "YES" and grouping "NO", only the plain Closing Stock remains among the closing reports.
        ClosingStockGrouped.setVisible(maintainStock && hasGrouping);
        ClosingStockCategory.setVisible(maintainStock && hasGrouping);

        // The three batch items follow the batch flag alone, independent of stock maintenance.
        AllItems_Batch.setVisible(batchEnabled);
        NearExpiry.setVisible(batchEnabled);
        ExpiredItem.setVisible(batchEnabled);

        // The datewise inward/outward report needs only stock maintenance; its category and group
        // variants also need grouping, the same rule as the closing stock variants.
        In_Out_Datewise.setVisible(maintainStock);
        In_Out_Category_Datewise.setVisible(maintainStock && hasGrouping);
        In_Out_Grouped_Datewise.setVisible(maintainStock && hasGrouping);
    }

    /**
     * Builds the shared opener first, because every listener below closes over the opener field.
     * Each click builds a new window object and hands it to OpenDown.
     */
    private void actions() {
        opener = new WindowOpener(desktopPane);

        // The anonymous ActionListener classes and the lambdas below do the same thing: each opens
        // one window type on click.
        ItemGroups.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new Inventory_Group_List());
            }
        });

        Inventory_2.addActionListener(e -> opener.OpenDown(new Inventory_Add()));
        AllItems.addActionListener(e -> opener.OpenDown(new ItemList__All()));
        PriceList.addActionListener(e -> opener.OpenDown(new PriceList_AllItems()));
        PriceScheme.addActionListener(e -> opener.OpenDown(new Pricing_Schemes()));

        Godown.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new Godown_List());
            }
        });

        ClosingStock.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                opener.OpenDown(new Closing_Stock());
            }
        });
        ClosingStockByGodown.addActionListener(e -> opener.OpenDown(new Closing_Stock_By_Godown()));

        StockSummary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new Stock_Summary());
            }
        });
        ClosingStockGrouped.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new Closing_Stock_Grouped());
            }
        });

        ClosingStockCategory.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new Closing_Stock_Category());
            }
        });

        NegativeStock.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new Negative_Stock());
            }
        });

        ExpiredItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new All_Items_Expired());
            }
        });

        NearExpiry.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new All_Items_Near_Expired());
            }
        });

        In_Out_Datewise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new Stock_IO_Datewise());
            }
        });

        In_Out_Grouped_Datewise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new Stock_IO_Group());
            }
        });

        In_Out_Category_Datewise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new Stock_IO_Category());
            }
        });

        InventoryStatement_AllItems.addActionListener(e -> opener.OpenDown(new Inv_Stmt_All_Items()));

        rols.addActionListener(e -> opener.OpenDown(new Reorder_Level()));

        StockJournal.addActionListener(e -> opener.OpenDown(new StockJournal()));

        StockJournalByDate.addActionListener(e -> opener.OpenDown(new JournalDatewise()));

        taxSetup.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                 opener.OpenDown(new ListOfTaxes());
            }
        });

        measureOfUnits.addActionListener(e -> opener.OpenDown(new Units_List()));

        xlsImport.addActionListener(e -> opener.OpenDown(new Excel_Import()));

    }

    /**
     * Reacts only in onNext. The other three callbacks do nothing, and once the publisher signals
     * error or completion, no further updates reach this menu.
     */
    class NofityPref implements Observer<ArrayList<AppPreference>> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ArrayList<AppPreference> appPreferences) {
            // Ignores the received list and rereads values through Preference, so the result
            // depends on Preference already holding the new values when this fires.
            setVisibility();
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * One field per block boundary placed by addItems; setVisibility leaves them alone.
     */
    JSeparator sep_master = new JSeparator();
    JSeparator sep_stock = new JSeparator();
    JSeparator sep_batch = new JSeparator();
    JSeparator sep_io = new JSeparator();
    JSeparator sep_stkJournal = new JSeparator();

}
