/*
 * Runs a fiscal-year split on a throwaway company and checks what each year's database holds
 * afterwards. Class setup moves PUB.db aside, registers one company whose 2025-26 data lives under
 * a temp folder, and creates its tables. Class teardown shuts the connection source and puts
 * PUB.db back. The test seeds stock, inventory vouchers and ledger rows on both sides of the split
 * date and splits. It then reads the new year, and after switching back the old year, through the
 * num helper.
 */
package com.dordatix.soft.fyear.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbSwitcher;
import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Loadr;
import com.dordatix.desktop.sqlitedb.db.SQLiteCompany_Save;
import com.dordatix.desktop.sqlitedb.db.SQLiteDbCheck;
import com.dordatix.desktop.sqlitedb.models.SQLiteCompany;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.dordatix.db.schema.check.DordaTixTables;

// Setup > Fiscal Year | Split or Merge on a company's year database in a temp data folder (PUB.db moved aside meanwhile)
public class FiscalYearSplitTest {

    static File pub = new File("PUB.db");
    static File pubAside = new File("PUB.db.test-aside");
    static File data;

    @BeforeClass
    public static void setUp() throws Exception {
        data = Files.createTempDirectory("winbills-split").toFile();
        // The derby log goes into the temp folder, so FileUtils.deleteQuietly removes it along
        // with the company data.
        System.setProperty("derby.stream.error.file", new File(data, "derby.log").getPath());
        if (pub.exists()) {
            // The assertion stops setup before anything is written if the existing file can't be
            // moved.
            assertTrue(pub.renameTo(pubAside));
        }
        new DbConnection().shutdownDb(); // a connection source left by an earlier test class
        new SQLiteDbCheck().checkDb();
        SQLiteCompany company = new SQLiteCompany();
        company.setId("C-5");
        company.setCompanyId("C-5");
        company.setSlNo(5);
        company.setCompanyName("Split Traders");
        company.setDataLocation(data.getPath() + "/5/");
        company.setFiscalYear("2025-26");
        new SQLiteCompany_Save().insert(company);
        SQLiteCompany_Loadr loadr = new SQLiteCompany_Loadr();
        // The table check and every query below run while this stored company is the current one.
        loadr.setAppData(loadr.getDefaultCompany());
        new DordaTixTables().check();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        new DbConnection().shutdownDb();
        // Whatever PUB.db this run created is deleted before the moved file is renamed back.
        pub.delete();
        if (pubAside.exists()) {
            pubAside.renameTo(pub);
        }
        FileUtils.deleteQuietly(data);
    }

    /**
     * Returns the first column of the first row as a double, or 0 when the query finds no row. The
     * one-element array lets the callback set the result, and checked exceptions are rethrown
     * unchecked.
     */
    private double num(String query) {
        double[] v = new double[1];
        new DbLoader().setQuery(query).load(rs -> {
            try {
                if (rs.next()) {
                    v[0] = rs.getDouble(1);
                }
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        return v[0];
    }

    @Test
    public void splitCarriesClosingStockAndBalancesAsOpenings() {
        long split = new DateTimes().getFirstMillisOfFY("2026-27");
        // 86400000 ms is one day, so both dates sit ten days from the first millisecond of
        // 2026-27, one in each year.
        long before = split - 10 * 86400000L;
        long after = split + 10 * 86400000L;
        // Stock 11 opens at 10 with a purchase price of 2. The stored closing of 12 is replaced in
        // the old year, where it reads 15 after the split.
        new DbUpdater().runQuery("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, PURCHASE_PRICE, OPENING_STOCK, CLOSING_STOCK, IS_ACTIVE) VALUES (11, 1, 2, 10, 12, 'Y')");
        // a purchase of 5 before the split date, a sale of 3 after it
        new DbUpdater().runQuery("INSERT INTO INV_VOUCHER_MASTER (ID, VCH_GROUP, LONGDATE, IS_ACTIVE) VALUES (21, 3, " + before + ", 'Y')");
        new DbUpdater().runQuery("INSERT INTO INV_VOUCHER_ITEM (ID, MASTER_ID, VCH_GROUP, LONGDATE, STOCK_ID, QUANTITY, IS_ACTIVE) VALUES (31, 21, 3, " + before + ", 11, 5, 'Y')");
        new DbUpdater().runQuery("INSERT INTO INV_VOUCHER_MASTER (ID, VCH_GROUP, LONGDATE, IS_ACTIVE) VALUES (22, 1, " + after + ", 'Y')");
        new DbUpdater().runQuery("INSERT INTO INV_VOUCHER_ITEM (ID, MASTER_ID, VCH_GROUP, LONGDATE, STOCK_ID, QUANTITY, IS_ACTIVE) VALUES (32, 22, 1, " + after + ", 11, 3, 'Y')");
        // ledger 7: opening 50 Dr, 100 Dr before the split date, 40 Cr after it
        new DbUpdater().runQuery("INSERT INTO LEDGER_ACCOUNT (ID, LEDGER_ID, VCH_ID, VCH_GROUP, LONGDATE, DEBIT, CREDIT, IS_ACTIVE) VALUES (40, 7, 0, 0, " + (before - 300 * 86400000L) + ", 50, 0, 'Y')");
        new DbUpdater().runQuery("INSERT INTO LEDGER_ACCOUNT (ID, LEDGER_ID, VCH_ID, VCH_GROUP, LONGDATE, DEBIT, CREDIT, IS_ACTIVE) VALUES (41, 7, 21, 3, " + before + ", 100, 0, 'Y')");
        new DbUpdater().runQuery("INSERT INTO LEDGER_ACCOUNT (ID, LEDGER_ID, VCH_ID, VCH_GROUP, LONGDATE, DEBIT, CREDIT, IS_ACTIVE) VALUES (42, 7, 22, 1, " + after + ", 0, 40, 'Y')");

        assertTrue(new FY_SplitOrMerge().splitYear("2025-26", "2026-27", split));

        assertEquals("the company opens the new year", "2026-27", new SQLiteCompany_Loadr().getDefaultCompany().getFiscalYear());
        assertEquals("2026-27", Application.FISCAL_YEAR);
        // 15 is the opening 10 plus the purchase of 5 dated before the split.
        assertEquals("closing stock at the split date is the opening", 15, num("SELECT OPENING_STOCK FROM INVENTORY_STOCKS WHERE ID = 11"), 0);
        // 30 = 15 units at the purchase price of 2.
        assertEquals(30, num("SELECT OPENING_VALUE FROM INVENTORY_STOCKS WHERE ID = 11"), 0);
        // 12 = the carried 15 less the sale of 3 dated after the split.
        assertEquals("the sale after the split stays in the new year", 12, num("SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 11"), 0);
        // Rows 40 and 41 fold into a single VCH_ID 0 row of 50 + 100 = 150 debit; the next
        // assertion shows the originals are gone.
        assertEquals(150, num("SELECT DEBIT FROM LEDGER_ACCOUNT WHERE LEDGER_ID = 7 AND VCH_ID = 0"), 0);
        assertEquals(0, num("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE ID IN (40, 41)"), 0);
        assertEquals(0, num("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = 21"), 0);

        new DbSwitcher().switchDb("2025-26");
        // The old year keeps only what happened before the split: 10 + 5 = 15, with the sale's
        // item removed.
        assertEquals("the old year ends at the split date", 15, num("SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = 11"), 0);
        assertEquals(0, num("SELECT COUNT(*) FROM INV_VOUCHER_ITEM WHERE ID = 32"), 0);
        // 50 + 100 = 150 remains once the 40 credit dated after the split has left the old year.
        assertEquals(150, num("SELECT SUM(DEBIT) - SUM(CREDIT) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = 7"), 0);
    }

}
