package px.xrpts.inv;

import static org.junit.Assert.*;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_All_Items;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.dordatix.db.db.inv.master.InventoryExpiry;
import px.dordatix.db.db.inv.stmt.StatementLoader;
import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.db.pos.entr.VoucherSave;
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
 * with stock, one expired and empty, one expiring in ten days sold below zero.
 */
public class InventoryReportsTest {

    static File data;
    static final long DAY = 86400000L, NOW = System.currentTimeMillis();
    static final long[] PERIOD = {NOW - 10 * DAY, NOW + 30 * DAY};

    @BeforeClass
    public static void setUp() throws Exception {
        data = Files.createTempDirectory("winbills-invrpts").toFile();
        System.setProperty("derby.stream.error.file", new File(data, "derby.log").getPath());
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        Application.DATABASE_URL = "jdbc:derby:" + data.getPath() + "/db;create=true";
        new DordaTixTables().check();
        new DordaTixViews().check();
        new Default_Data().Insert_Default_Data();
        DbUpdater db = new DbUpdater();
        db.runQuery("INSERT INTO INVENTORY (ID, ITEM_NAME, IS_ACTIVE) VALUES (1, 'RICE', 'Y'), (2, 'OIL', 'Y')");
        db.runQuery("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, BATCH_NO, MRP, PURCHASE_PRICE, SALE_PRICE, EXP_DATE, OPENING_STOCK, IS_ACTIVE) VALUES "
                + "(101, 1, '', 60, 40, 50, 0, 10, 'Y'), (102, 2, 'A', 120, 100, 110, " + (NOW - DAY) + ", 3, 'Y'), "
                + "(103, 2, 'B', 120, 100, 110, " + (NOW - DAY) + ", 0, 'Y'), (104, 2, 'C', 120, 100, 110, " + (NOW + 10 * DAY) + ", 2, 'Y')");
        save(VoucherSave.PURCHASE, PERIOD[0] - DAY, 101, 1, 5);
        save(VoucherSave.PURCHASE, NOW - 5 * DAY, 101, 1, 4);
        save(VoucherSave.SALE, NOW - 4 * DAY, 101, 1, 6);
        save(VoucherSave.SALE_RETURN, NOW - 3 * DAY, 101, 1, 1);
        save(VoucherSave.SALE, NOW - 2 * DAY, 104, 2, 3);
    }

    private static void save(int vchGroup, long date, long stockId, long invId, double qty) {
        InvVoucherMaster master = new InvVoucherMaster();
        master.setVchGroup(vchGroup);
        master.setVchNo(vchGroup + "-" + date);
        master.setLongdate(date);
        master.setLedgerId(1);
        InvVoucher item = new InvVoucher();
        item.setInvId(invId);
        item.setStockId(stockId);
        item.setQuantity(qty);
        item.setRate(40);
        new VoucherSave().save(master, List.of(item));
    }

    @AfterClass
    public static void tearDown() throws Exception {
        DataSource.getInstance().reset();
        FileUtils.deleteQuietly(data);
    }

    @Test
    public void closingStockAndStatementAfterPurchaseSaleAndReturn() {
        InvStock rice = new ClosingStockLoader().getClosingStock().stream().filter(s -> s.getId() == 101).findFirst().get();
        assertEquals("10 + 5 + 4 - 6 + 1", 14, rice.getClosingStock(), 0);
        assertEquals("at the purchase price", 560, rice.getClosingValue(), 0);

        InvStatement stmt = new StatementLoader().loadData(PERIOD).calculateStatement(false, false).stream()
                .filter(s -> s.getId() == 1).findFirst().get();
        assertEquals("opening with the purchase before the period", 15, stmt.getOpeningStock(), 0);
        assertEquals("purchase and sale return", 5, stmt.getStockIn(), 0);
        assertEquals(6, stmt.getStockOut(), 0);
        assertEquals(14, stmt.getClosingStock(), 0);
        assertEquals(560, stmt.getClosingValue(), 0);
        InvStatement atMrp = new StatementLoader().setCategoryId(0).loadData(PERIOD).calculateStatement(true, true).get(1);
        assertEquals("RICE at MRP, no tax", 840, atMrp.getClosingValue(), 0);
    }

    @Test
    public void expiryAndNegativeStockFilters() {
        assertEquals("expired with stock", List.of(102L), ids(new InventoryExpiry().loadExpired(NOW, false)));
        assertEquals("expired, empty ones too", List.of(102L, 103L), ids(new InventoryExpiry().loadExpired(NOW, true)));
        assertEquals("sold below zero: not in stock", List.of(), ids(new InventoryExpiry().loadExpiring(new long[]{NOW, NOW + 30 * DAY}, false)));
        assertEquals(List.of(104L), ids(new InventoryExpiry().loadExpiring(new long[]{NOW, NOW + 30 * DAY}, true)));
        ArrayList<Long> low = new ArrayList<>();
        new Stock_ListLoader().getLowStock(1).forEach(s -> low.add(s.getId()));
        assertEquals("zero and negative", List.of(103L, 104L), low);
    }

    private static List<Long> ids(ArrayList<ViewInventory> list) {
        ArrayList<Long> ids = new ArrayList<>();
        list.forEach(v -> ids.add(v.getId()));
        ids.sort(null);
        return ids;
    }

    @Test
    public void statementScreenFillsItsTableFromTheLoader() throws Exception {
        Duration.setAppDuration(PERIOD[0], PERIOD[1]);
        AtomicReference<Inv_Stmt_All_Items> frame = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> frame.set(new Inv_Stmt_All_Items()));
        SwingUtilities.invokeAndWait(() -> frame.get().loadAllItems());
        DefaultTableModel model = frame.get().getTablePanel().getTblModel();
        for (int i = 0; i < 100 && model.getRowCount() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, model.getRowCount());
        int row = model.getValueAt(0, 1).equals("RICE") ? 0 : 1;
        assertEquals(List.of("RICE", "15.00", "5.00", "6.00", "14.00", "560.00"), List.of(model.getValueAt(row, 1), model.getValueAt(row, 2),
                model.getValueAt(row, 3), model.getValueAt(row, 4), model.getValueAt(row, 5), model.getValueAt(row, 6)));
    }

}
