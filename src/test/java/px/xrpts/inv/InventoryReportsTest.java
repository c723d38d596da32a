/*
 * Checks inventory reports and two screens against a Derby database in a temp folder, built once
 * with the full schema, default data, two items and their batches. Vouchers are saved through
 * VoucherSave, and the tests then read INVENTORY_STOCKS and the report loaders. All dates are
 * offsets from NOW, so the reporting period and the expiry cases hold on any day the tests run.
 * The tests share one database; a test that adds items hides their batches at the end, which keeps
 * later row counts, such as the statement screen's two rows, unchanged.
 */
package px.xrpts.inv;

import static org.junit.Assert.*;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.rstudio.inv.cats.ListOf_Groups;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_All_Items;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.dordatix.db.db.inv.master.InvMinList;
import px.dordatix.db.db.inv.master.InventoryExpiry;
import px.dordatix.db.db.inv.stmt.StatementLoader;
import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.db.pos.entr.VoucherSave;
import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.db.pos.vchitems.VchItemRow;
import px.dordatix.db.models.inv.InvStatement;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.schema.check.DordaTixTables;
import px.dordatix.db.schema.check.DordaTixViews;
import px.dordatix.db.schema.ddata.Default_Data;

/**
 * Inventory reports on a Derby database in a temp folder: RICE (opening 10 at purchase price 40, MRP 60) bought 5
 * before the period, then in the period bought 4, sold 6 and 1 returned by the customer; OIL batches: one expired
 * with stock, one expired and empty, one expiring in ten days sold below zero. Tests that add items of their own
 * make them inactive when they end.
 */
public class InventoryReportsTest {

    /**
     * Holds the database and Derby's log; tearDown deletes it.
     */
    static File data;
    /**
     * NOW is fixed at class load, so setup and assertions share one reference time.
     */
    static final long DAY = 86400000L, NOW = System.currentTimeMillis();
    /**
     * The period runs from ten days back to thirty days ahead; a voucher at PERIOD[0] - DAY falls
     * before it and counts as opening.
     */
    static final long[] PERIOD = {NOW - 10 * DAY, NOW + 30 * DAY};

    @BeforeClass
    public static void setUp() throws Exception {
        data = Files.createTempDirectory("winbills-invrpts").toFile();
        // Sends Derby's log into the temp folder so it is deleted with the database.
        System.setProperty("derby.stream.error.file", new File(data, "derby.log").getPath());
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        Application.DATABASE_URL = "jdbc:derby:" + data.getPath() + "/db;create=true";
        new DordaTixTables().check();
        new DordaTixViews().check();
        new Default_Data().Insert_Default_Data();
        DbUpdater db = new DbUpdater();
        db.runQuery("INSERT INTO INVENTORY (ID, ITEM_NAME, IS_ACTIVE) VALUES (1, 'RICE', 'Y'), (2, 'OIL', 'Y')");
        // Batches 102 and 103 expired a day before NOW and 104 expires ten days after it; the
        // opening stocks are 3, 0 and 2.
        db.runQuery("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, BATCH_NO, MRP, PURCHASE_PRICE, SALE_PRICE, EXP_DATE, OPENING_STOCK, IS_ACTIVE) VALUES "
                + "(101, 1, '', 60, 40, 50, 0, 10, 'Y'), (102, 2, 'A', 120, 100, 110, " + (NOW - DAY) + ", 3, 'Y'), "
                + "(103, 2, 'B', 120, 100, 110, " + (NOW - DAY) + ", 0, 'Y'), (104, 2, 'C', 120, 100, 110, " + (NOW + 10 * DAY) + ", 2, 'Y')");
        // This purchase falls before the period, so the statement's opening is 10 + 5 = 15.
        save(VoucherSave.PURCHASE, PERIOD[0] - DAY, 101, 1, 5);
        save(VoucherSave.PURCHASE, NOW - 5 * DAY, 101, 1, 4);
        save(VoucherSave.SALE, NOW - 4 * DAY, 101, 1, 6);
        save(VoucherSave.SALE_RETURN, NOW - 3 * DAY, 101, 1, 1);
        // Selling 3 from batch C's opening of 2 leaves -1, the below-zero case of the expiry test.
        save(VoucherSave.SALE, NOW - 2 * DAY, 104, 2, 3);
    }

    /**
     * A single-line voucher against ledger 1.
     */
    private static void save(int vchGroup, long date, long stockId, long invId, double qty) {
        save(vchGroup, date, 1, line(stockId, invId, qty));
    }

    private static void save(int vchGroup, long date, long ledgerId, InvVoucher... items) {
        InvVoucherMaster master = new InvVoucherMaster();
        master.setVchGroup(vchGroup);
        master.setVchNo(vchGroup + "-" + date);
        master.setLongdate(date);
        master.setLedgerId(ledgerId);
        new VoucherSave().save(master, List.of(items));
    }

    /**
     * Every line is priced at 40, with amount 40 × qty; for example qty 5 gives 200. A negative
     * qty marks consumption in a stock journal.
     */
    private static InvVoucher line(long stockId, long invId, double qty) {
        InvVoucher item = new InvVoucher();
        item.setInvId(invId);
        item.setStockId(stockId);
        item.setQuantity(qty);
        item.setRate(40);
        item.setAmount(40 * qty);
        return item;
    }

    // Items of one test: added, and out of the other tests' lists (inactive) when it ends
    private static void addItems(String items, String stocks) {
        new DbUpdater().runQuery("INSERT INTO INVENTORY (ID, ITEM_NAME, IS_ACTIVE) VALUES " + items);
        new DbUpdater().runQuery("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, BATCH_NO, MRP, PURCHASE_PRICE, SALE_PRICE, EXP_DATE, OPENING_STOCK, IS_ACTIVE) VALUES " + stocks);
    }

    /**
     * Only the INVENTORY_STOCKS rows are flagged; the INVENTORY rows stay 'Y' and their vouchers
     * remain.
     */
    private static void hideItems(String invIds) {
        new DbUpdater().runQuery("UPDATE INVENTORY_STOCKS SET IS_ACTIVE = 'N' WHERE INV_ID IN (" + invIds + ")");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // Resets the data source before deleting, and deleteQuietly ignores any file it cannot
        // remove.
        DataSource.getInstance().reset();
        FileUtils.deleteQuietly(data);
    }

    @Test
    public void closingStockAndStatementAfterPurchaseSaleAndReturn() {
        // RICE closes at 14 and is valued at the purchase price: 14 × 40 = 560.
        InvStock rice = new ClosingStockLoader().getClosingStock().stream().filter(s -> s.getId() == 101).findFirst().get();
        assertEquals("10 + 5 + 4 - 6 + 1", 14, rice.getClosingStock(), 0);
        assertEquals("at the purchase price", 560, rice.getClosingValue(), 0);

        // In the period, the purchase of 4 plus the return of 1 make stock in 5, and the sale
        // makes stock out 6.
        InvStatement stmt = new StatementLoader().loadData(PERIOD).calculateStatement(false, false).stream()
                .filter(s -> s.getId() == 1).findFirst().get();
        assertEquals("opening with the purchase before the period", 15, stmt.getOpeningStock(), 0);
        assertEquals("purchase and sale return", 5, stmt.getStockIn(), 0);
        assertEquals(6, stmt.getStockOut(), 0);
        assertEquals(14, stmt.getClosingStock(), 0);
        assertEquals(560, stmt.getClosingValue(), 0);
        // Index 1 assumes RICE is the second row for category 0; at an MRP of 60, 14 × 60 = 840.
        InvStatement atMrp = new StatementLoader().setCategoryId(0).loadData(PERIOD).calculateStatement(true, true).get(1);
        assertEquals("RICE at MRP, no tax", 840, atMrp.getClosingValue(), 0);
    }

    @Test
    public void stockReportsCountWhatTheStockKeptCounts() {
        addItems("(3, 'SUGAR', 'Y'), (4, 'WHEAT FLOUR', 'Y')", "(201, 3, '', 50, 40, 45, 0, 36, 'Y'), (202, 4, '', 50, 40, 45, 0, 0, 'Y')");
        try {
            // The journal has no party: it takes 2 SUGAR out and puts 3 WHEAT FLOUR in.
            save(VoucherSave.STOCK_JOURNAL, NOW - 5 * DAY, 0, line(201, 3, -2), line(202, 4, 3));
            save(VoucherSave.GRN, NOW - 4 * DAY, 201, 3, 5);
            save(VoucherSave.CHALLAN, NOW - 3 * DAY, 201, 3, 1);
            save(VoucherSave.DEBIT_NOTE, NOW - 2 * DAY, 202, 4, 1);
            // A purchase order moves no stock, so batch 202 stays at 3 - 1 = 2.
            save(VoucherSave.PURCHASE_ORDER, NOW - 2 * DAY, 202, 4, 9);
            // the stock the Sale screen's item list shows (INVENTORY_STOCKS, recomputed by Stock_Reconciler)
            assertEquals("36 - 2 consumed + 5 received - 1 sent", 38, kept(201));
            assertEquals("3 produced - 1 debited; an order moves none", 2, kept(202));

            for (InvStock s : new ClosingStockLoader().getClosingStock()) {
                if (s.getId() == 201 || s.getId() == 202) {
                    // For 201, stock in 5 is the GRN and stock out 3 is 2 consumed plus 1 sent;
                    // for 202, in is 3 produced and out is 1 debited.
                    assertEquals("Closing Stock of Items", kept(s.getId()), s.getClosingStock(), 0);
                    assertEquals(s.getId() == 201 ? 5 : 3, s.getStockIn(), 0);
                    assertEquals(s.getId() == 201 ? 3 : 1, s.getStockOut(), 0);
                }
            }
            for (InvStatement s : new StatementLoader().loadData(PERIOD).calculateStatement(false, false)) {
                if (s.getId() == 3 || s.getId() == 4) {
                    assertEquals("Statement of Items", s.getId() == 3 ? 38 : 2, s.getClosingStock(), 0);
                    assertEquals(s.getId() == 3 ? 5 : 3, s.getStockIn(), 0);
                    assertEquals(s.getId() == 3 ? 3 : 1, s.getStockOut(), 0);
                }
            }
            // With the period starting NOW - 3 days, the journal and GRN fall before it, giving an
            // opening of 36 - 2 + 5 = 39; the challan on the first day is inside.
            InvStatement sugar = new StatementLoader().loadData(new long[]{NOW - 3 * DAY, NOW}).calculateStatement(false, false)
                    .stream().filter(s -> s.getId() == 3).findFirst().get();
            assertEquals("the journal and GR note before the period go into the opening", 39, sugar.getOpeningStock(), 0);
            for (ViewInventory v : new InvMinList().all()) {
                if (v.getId() == 3 || v.getId() == 4) {
                    assertEquals("List of All Items", v.getId() == 3 ? 38 : 2, v.getClosingStock(), 0);
                }
            }
        } finally {
            hideItems("3, 4");
        }
    }

    /**
     * Reads the one CLOSING_STOCK value through getCount, which returns an int.
     */
    private static int kept(long stockId) {
        return new DbLoader().setQuery("SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = ?").bindParam(stockId).getCount();
    }

    @Test
    public void supplierReportsTakeTheSupplierFromThePurchases() {
        // Two supplier ledgers, each with child group 13.
        new DbUpdater().runQuery("INSERT INTO LEDGERS (ID, LEDGER_NAME, CHILD_GROUP_ID, IS_ACTIVE) VALUES (501, 'MEHTA TRADERS', 13, 'Y'), "
                + "(502, 'RAO AGENCIES', 13, 'Y')");
        addItems("(5, 'SALT', 'Y'), (6, 'TEA', 'Y'), (7, 'COFFEE', 'Y')",
                "(301, 5, '', 20, 15, 18, 0, 0, 'Y'), (302, 6, '', 20, 15, 18, 0, 0, 'Y'), (303, 7, '', 20, 15, 18, 0, 0, 'Y')");
        try {
            // Supplier 501 sells SALT 10 and TEA 4, supplier 502 sells COFFEE 6, and then 3 SALT
            // are sold to ledger 1.
            save(VoucherSave.PURCHASE, NOW - 5 * DAY, 501, line(301, 5, 10), line(302, 6, 4));
            save(VoucherSave.PURCHASE, NOW - 4 * DAY, 502, line(303, 7, 6));
            save(VoucherSave.SALE, NOW - 3 * DAY, 1, line(301, 5, 3));

            // Inward & Outward of Suppliers: one row per supplier, moved by the items bought from them
            Map<Long, double[]> io = new HashMap<>();
            for (InvVoucher v : new VchItemLoader().StockIoDatewiseBySupplier(PERIOD[0], PERIOD[1]).getList()) {
                VchItemRow r = (VchItemRow) v;
                double[] sum = io.computeIfAbsent(r.getRefId(), k -> new double[2]);
                // Slot 0 sums purchases and slot 1 sums every other voucher; for 501 that gives 10
                // + 4 = 14 bought, and the SALT sale counts against SALT's supplier.
                sum[r.getVchGroup() == VoucherSave.PURCHASE ? 0 : 1] += r.getQuantity();
                if (r.getRefId() == 501) {
                    assertEquals("MEHTA TRADERS", r.getName());
                }
            }
            // A row keyed 0 would be movement the report could not tie to a supplier, such as the
            // SALT sale.
            assertFalse("no supplier-less row", io.containsKey(0L));
            assertArrayEquals("SALT and TEA bought, SALT sold", new double[]{14, 3}, io.get(501L), 0);
            assertArrayEquals("COFFEE bought", new double[]{6, 0}, io.get(502L), 0);

            // Analysis of Supplier / ENTER on a supplier: the items bought from them and their movement
            ArrayList<String> items = new ArrayList<>();
            for (InvStatement s : new StatementLoader().setSupplierId(501).loadData(PERIOD).calculateStatement(false, false)) {
                items.add(s.getItemName() + " " + s.getStockIn() + " " + s.getStockOut() + " " + s.getClosingStock());
            }
            // Only items bought from 501 are listed: SALT 10 in, 3 out, 7 left; TEA 4 in, 4 left.
            assertEquals(List.of("SALT 10.0 3.0 7.0", "TEA 4.0 0.0 4.0"), items);
            assertEquals(List.of(7L), new StatementLoader().setSupplierId(502).loadData(PERIOD).calculateStatement(false, false)
                    .stream().map(InvStatement::getId).toList());
        } finally {
            hideItems("5, 6, 7");
        }
    }

    @Test
    public void expiryAndNegativeStockFilters() {
        // Expired before NOW: 102 with stock 3; the true flag adds 103, which is empty; 104 has
        // not expired.
        assertEquals("expired with stock", List.of(102L), ids(new InventoryExpiry().loadExpired(NOW, false)));
        assertEquals("expired, empty ones too", List.of(102L, 103L), ids(new InventoryExpiry().loadExpired(NOW, true)));
        // 104 expires within the range but stands at -1, so only the call with the true flag lists
        // it.
        assertEquals("sold below zero: not in stock", List.of(), ids(new InventoryExpiry().loadExpiring(new long[]{NOW, NOW + 30 * DAY}, false)));
        assertEquals(List.of(104L), ids(new InventoryExpiry().loadExpiring(new long[]{NOW, NOW + 30 * DAY}, true)));
        ArrayList<Long> low = new ArrayList<>();
        // With threshold 1, 102 (3) and RICE (14) are left out; the order is asserted without
        // sorting, so it relies on the loader's order.
        new Stock_ListLoader().getLowStock(1).forEach(s -> low.add(s.getId()));
        assertEquals("zero and negative", List.of(103L, 104L), low);
    }

    private static List<Long> ids(ArrayList<ViewInventory> list) {
        ArrayList<Long> ids = new ArrayList<>();
        list.forEach(v -> ids.add(v.getId()));
        // Sorted so the assertions do not depend on the loader's order.
        ids.sort(null);
        return ids;
    }

    // Inventory | Item Groups: the total is the number of groups listed
    @Test
    public void groupListTotalIsTheNumberOfGroups() throws Exception {
        // Default data may already hold groups, so the check below only requires at least these
        // two.
        new DbUpdater().runQuery("INSERT INTO INV_CATEGORY (ID, CATEGORY_NAME, CATEGORY_TYPE, IS_ACTIVE) VALUES (901, 'DAIRY', 'GROUP', 'Y'), (902, 'SNACKS', 'GROUP', 'Y')");
        AtomicReference<Double> total = new AtomicReference<>();
        AtomicReference<ListOf_Groups> frame = new AtomicReference<>();
        // Builds the frame on the event thread, and the subclass records each total it sets.
        SwingUtilities.invokeAndWait(() -> frame.set(new ListOf_Groups() {
            @Override
            protected void setTotal(double value) {
                total.set(value);
                super.setTotal(value);
            }
        }));
        // Waits until the events queued so far have run, which includes any work the constructor
        // posted to the event thread.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(total.get() >= 2);
        // The recorded total must equal the table's row count.
        assertEquals(frame.get().getTablePanel().getTblModel().getRowCount(), total.get(), 0);
    }

    @Test
    public void statementScreenFillsItsTableFromTheLoader() throws Exception {
        // Sets the application duration to PERIOD before the screen opens.
        Duration.setAppDuration(PERIOD[0], PERIOD[1]);
        AtomicReference<Inv_Stmt_All_Items> frame = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> frame.set(new Inv_Stmt_All_Items()));
        SwingUtilities.invokeAndWait(() -> frame.get().loadAllItems());
        DefaultTableModel model = frame.get().getTablePanel().getTblModel();
        // The table fills after loadAllItems returns, so this polls for up to 100 × 100 ms, 10
        // seconds, until two rows appear.
        for (int i = 0; i < 100 && model.getRowCount() < 2; i++) {
            Thread.sleep(100);
        }
        // Exactly RICE and OIL; other tests' items are left out because their batches were hidden.
        assertEquals(2, model.getRowCount());
        // Row order is not fixed, so RICE's row is found by its name in column 1.
        int row = model.getValueAt(0, 1).equals("RICE") ? 0 : 1;
        // Opening 15, in 5, out 6, closing 14 and value 560, formatted with two decimals, match
        // the statement checked in the first test.
        assertEquals(List.of("RICE", "15.00", "5.00", "6.00", "14.00", "560.00"), List.of(model.getValueAt(row, 1), model.getValueAt(row, 2),
                model.getValueAt(row, 3), model.getValueAt(row, 4), model.getValueAt(row, 5), model.getValueAt(row, 6)));
    }

}
