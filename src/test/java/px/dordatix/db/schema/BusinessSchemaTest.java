/*
 * Builds the business database through CheckDatabase on a fresh embedded Derby store in a temp
 * folder, then checks the tables, the inventory view, the default row counts, the version file and
 * what the start-up loaders read from it. setUp runs before each test, so the company id, the
 * database folder and the version file are new every time, and tearDown removes them. The second
 * test deletes the version file to make CheckDatabase run again over an existing database. The
 * other tests write rows through DbUpdater or SQL and read them back through DbList models.
 */
package px.dordatix.db.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.db2.schema.DbColumns;
import com.dordatix.desktop.db2.schema.DbTables;
import com.dordatix.soft.appconfig.dbcheck.CheckDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import px.dordatix.db.db.inv.units.UnitLoader;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.inv.StockFactory;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucherMaster;

// The business database as the start builds it: CheckDatabase on an embedded Derby database in a temp folder
public class BusinessSchemaTest {

    /**
     * Temp folder holding the Derby system home and the database; tearDown removes it whole.
     */
    private File dir;
    /**
     * Name carries the company id and fiscal year, so it differs for every test.
     */
    private File versionFile;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("winbills-db").toFile();
        System.setProperty("derby.system.home", dir.getAbsolutePath());
        // A nanoTime company id gives a new version file name, so a file left by an earlier run
        // can't make CheckDatabase skip its work.
        Application.COMPANY_ID = System.nanoTime();
        Application.FISCAL_YEAR = "2026-27";
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        // create=true lets Derby create the database under the temp folder on first connect.
        Application.DATABASE_URL = "jdbc:derby:" + new File(dir, "db").getAbsolutePath() + ";create=true";
        DataSource.getInstance().reset();                  // a connection source left by an earlier test class
        // Relative path, so it resolves under the working directory's info/files folder.
        versionFile = new File("info/files/db_version_" + Application.COMPANY_ID + "_" + Application.FISCAL_YEAR + ".txt");
        // Runs the full check before every test, so each test starts from a newly built database.
        new CheckDatabase().checkDatabase(true);
    }

    @After
    public void tearDown() throws Exception {
        // Reset here as well, so the next class doesn't get a connection source built for this
        // test's database.
        DataSource.getInstance().reset();
        versionFile.delete();
        versionFile.getParentFile().delete();               // only when empty
        // Removes the info folder too, again only if nothing else is left in it.
        versionFile.getParentFile().getParentFile().delete();
        // deleteQuietly doesn't throw if some file in the folder can't be removed.
        FileUtils.deleteQuietly(dir);
    }

    /**
     * Runs a COUNT query and returns the count DbLoader reports.
     */
    private int count(String query) {
        return new DbLoader().setQuery(query).getCount();
    }

    /**
     * Counts per default-data table, in the order listed, so the asserted lists line up table by
     * table, e.g. 13 for LEDGER_GROUPS and 1 for GODOWNS.
     */
    private List<Integer> defaultRows() {
        List<Integer> rows = new ArrayList<>();
        for (String t : Arrays.asList("LEDGER_GROUPS", "LEDGERS", "INV_UNITS", "VOUCHER_TYPES", "APP_PREFERENCE", "STATUTORY", "SUNDRY_MASTER", "GODOWNS")) {
            rows.add(count("SELECT COUNT(*) AS TOTAL FROM " + t));
        }
        return rows;
    }

    @Test
    public void firstCheckCreatesEveryTableViewAndDefaultRowsOnce() throws Exception {
        List<String> tables = new DbTables().getTableList();
        List<String> expected = Arrays.asList("APP_COMPANY", "COMPANY_INFO", "APP_USERS", "USERS", "USER_LOGIN", "PRINT_FORMATS", "SYNC_LOG", "PRINT_PREFERENCE", "INV_VOUCHER_MASTER", "INV_VOUCHER_ITEM",
                "AC_VOUCHER", "LEDGER_ACCOUNT", "LEDGERS", "LEDGER_GROUPS", "INVENTORY", "INVENTORY_STOCKS", "INV_CATEGORY", "STATUTORY",
                "SUNDRY_MASTER", "INV_UNITS", "GODOWNS", "APP_PREFERENCE", "VOUCHER_TYPES", "POINT_CONFIG");
        assertTrue(tables.containsAll(expected));
        // Equal size together with containsAll means the check made exactly these tables and no
        // others.
        assertEquals(expected.size(), tables.size());
        assertTrue(new DbTables().getViewList().contains("VIEW_INVENTORY"));
        assertEquals(Arrays.asList(13, 3, 10, 12, 6, 5, 1, 1), defaultRows());
        assertEquals("261112", FileUtils.readFileToString(versionFile, "UTF-8"));

        // what the start loads from it
        Preference.loadList();
        // loadList must run before getValue; an id with no row, such as 999, comes back as an
        // empty string.
        assertEquals("YES", Preference.getValue(1002));
        assertTrue(Preference.getValue(1012, "YES"));
        assertEquals("", Preference.getValue(999));
        // loadUnits fills the list getInvUnits returns; the first unit loaded is BOX.
        UnitLoader.loadUnits();
        assertEquals("BOX", UnitLoader.getInvUnits().get(0).getUnit());
        // The default SUNDRY_MASTER row 1 is named N/A and is the only ITEM_BRAND entry.
        assertEquals("N/A", new SundryMasterLoader().getById(1).getMasterName());
        assertEquals(1, new SundryMasterLoader().getByType("ITEM_BRAND").size());
    }

    @Test
    public void secondCheckAddsMissingColumnAndChangesNothingElse() throws Exception {
        // Drops a column and changes a default preference, so the reruns show what is restored and
        // what is kept.
        new DbUpdater<>().runQuery("ALTER TABLE LEDGERS DROP COLUMN ADDRESS");
        new DbUpdater<>().runQuery("UPDATE APP_PREFERENCE SET PREF_VALUE = 'NO' WHERE ID = 1002");
        List<String> tables = new DbTables().getTableList();

        new CheckDatabase().checkDatabase(true);          // version file says done: nothing runs
        assertTrue(!new DbColumns("LEDGERS").columnExists("ADDRESS"));

        versionFile.delete();                              // an older program's database
        new CheckDatabase().checkDatabase(true);
        assertTrue(new DbColumns("LEDGERS").columnExists("ADDRESS"));
        // The rerun puts the column back without adding or removing any table.
        assertEquals(tables, new DbTables().getTableList());
        // Same counts as after the first check: a rerun doesn't insert the default rows again.
        assertEquals(Arrays.asList(13, 3, 10, 12, 6, 5, 1, 1), defaultRows());
        // The edited preference keeps NO, so the default data doesn't overwrite an existing row.
        assertEquals(1, count("SELECT COUNT(*) FROM APP_PREFERENCE WHERE ID = 1002 AND PREF_VALUE = 'NO'"));
    }

    @Test
    public void modelRowWrittenByUpdaterLoadsBackAndIsLoggedForSync() {
        // The loop below compares every declared field, so fields left unset here must also read
        // back equal.
        InvVoucherMaster vch = new InvVoucherMaster();
        vch.setId(7001L);
        vch.setVchGroup(1);
        vch.setVchNo("S-1");
        vch.setLongdate(1780000000000L);
        vch.setLedgerId(1L);
        vch.setPartyName("CASH");
        vch.setNetAmount(118.5);
        // insert returns the number of rows written.
        assertEquals(1, new DbUpdater<InvVoucherMaster>().insert(vch));

        DbList<InvVoucherMaster> list = new DbList<>(InvVoucherMaster.class);
        list.setQuery("SELECT * FROM INV_VOUCHER_MASTER");
        ArrayList<InvVoucherMaster> rows = list.getAll();
        assertEquals(1, rows.size());
        // setAccessible lets each declared field be read whatever its visibility; the field name
        // is the failure message.
        for (Field f : InvVoucherMaster.class.getDeclaredFields()) {
            f.setAccessible(true);
            try {
                assertEquals(f.getName(), f.get(vch), f.get(rows.get(0)));
            } catch (IllegalAccessException ex) {
                throw new AssertionError(ex);
            }
        }
        // The insert left one SYNC_LOG row for id 7001 with operation 0.
        assertEquals(1, count("SELECT COUNT(*) FROM SYNC_LOG WHERE GEN_ID = 7001 AND OPERATION = 0 AND TABLE_NAME = 'INV_VOUCHER_MASTER'"));
        vch.setNetAmount(100);
        new DbUpdater<InvVoucherMaster>().update(vch);
        // The update logs a second row for the same id, with operation 1.
        assertEquals(1, count("SELECT COUNT(*) FROM SYNC_LOG WHERE GEN_ID = 7001 AND OPERATION = 1"));
    }

    @Test
    public void inventoryViewJoinsItemTaxBrandAndGroupToEachStockRow() {
        // Group 11 and item 21 give the view rows to join; stock row 31 references item 21.
        new DbUpdater<>().runQuery("INSERT INTO INV_CATEGORY (ID, CATEGORY_NAME, CATEGORY_TYPE) VALUES (11, 'SHIRTS', 'GROUP')");
        new DbUpdater<>().runQuery("INSERT INTO INVENTORY (ID, ITEM_CODE, ITEM_NAME, SUPPLY_TYPE, UNIT, GROUP_ID, TAX_ID) VALUES (21, 'C1', 'COTTON SHIRT', 'Goods', 'PCS', 11, 2)");
        new DbUpdater<>().runQuery("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, BATCH_NO, MRP, PURCHASE_PRICE, CLOSING_STOCK) VALUES (31, 21, 'B1', 500, 200, 3)");

        // The same view row is read into ViewInventory here and into InvStock below, each taking
        // the columns it maps.
        DbList<ViewInventory> items = new DbList<>(ViewInventory.class);
        items.setQuery("SELECT * FROM VIEW_INVENTORY");
        ViewInventory item = items.getAll().get(0);
        // The view's ID is the stock row id 31; the item id 21 comes as its own column.
        assertEquals(31L, item.getId());
        assertEquals(21L, item.getItemId());
        assertEquals("COTTON SHIRT", item.getItemName());
        assertEquals("B1", item.getBatchNo());
        assertEquals("Goods", item.getSupplyType());

        DbList<InvStock> stocks = new DbList<>(InvStock.class);
        stocks.setQuery("SELECT * FROM VIEW_INVENTORY");
        InvStock stock = stocks.getAll().get(0);
        // No BRAND_ID was inserted, yet the row joins brand 1, the N/A sundry entry.
        assertEquals(1L, stock.getBrandId());
        assertEquals("N/A", stock.getBrandName());
        assertEquals("SHIRTS", stock.getGroupName());
        // The value is the purchase price 200, not 200 × the closing stock of 3; tax id 2 adds 5%,
        // giving 210.
        assertEquals(200.0, StockFactory.getProductValue(stock).doubleValue(), 0.001);
        assertEquals(210.0, StockFactory.getProductValueTaxIncl(stock).doubleValue(), 0.001);
    }
}
