package px.xrpts;

import static org.junit.Assert.*;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.dordatix.db.db.pos.challan.ChallanList;
import px.dordatix.db.db.pos.entr.VoucherSave;
import px.dordatix.db.db.pos.items.GroupSummaryList;
import px.dordatix.db.db.pos.purchase.PurchaseList;
import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.db.pos.saleR.SalesRList;
import px.dordatix.db.db.pos.vchitems.VchItemRow;
import px.dordatix.db.db.pos.vchitems.VchItem_SummaryList;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.schema.check.DordaTixTables;
import px.dordatix.db.schema.check.DordaTixViews;
import px.dordatix.db.schema.ddata.Default_Data;

/**
 * Voucher reports on a Derby database in a temp folder: vouchers of several types, two parties and two months
 * saved through VoucherSave, read back through the report loaders and bases.
 */
public class VoucherReportsTest {

    static File data;
    static final long RICE = 101, OIL = 102, ANN = 201, BOB = 202, GRAINS = 301;
    static final long JAN = millis(2026, 1, 10), FEB = millis(2026, 2, 10), MAR = millis(2026, 3, 10);
    static final long[] PERIOD = {millis(2026, 1, 1), millis(2026, 2, 28)};

    @BeforeClass
    public static void setUp() throws Exception {
        data = Files.createTempDirectory("winbills-vchreports").toFile();
        System.setProperty("derby.stream.error.file", new File(data, "derby.log").getPath());
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        Application.DATABASE_URL = "jdbc:derby:" + data.getPath() + "/db;create=true";
        new DordaTixTables().check();
        new DordaTixViews().check();
        new Default_Data().Insert_Default_Data();
        DbUpdater db = new DbUpdater();
        db.runQuery("INSERT INTO INV_CATEGORY (ID, CATEGORY_NAME, CATEGORY_TYPE, IS_ACTIVE) VALUES (" + GRAINS + ", 'GRAINS', 'GROUP', 'Y')");
        db.runQuery("INSERT INTO INVENTORY (ID, ITEM_NAME, GROUP_ID, IS_ACTIVE) VALUES (1, 'RICE', " + GRAINS + ", 'Y'), (2, 'OIL', 0, 'Y')");
        db.runQuery("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, PURCHASE_PRICE, SALE_PRICE, IS_ACTIVE) VALUES (" + RICE + ", 1, 40, 50, 'Y'), ("
                + OIL + ", 2, 100, 120, 'Y')");
        db.runQuery("INSERT INTO LEDGERS (ID, LEDGER_NAME, CHILD_GROUP_ID, IS_ACTIVE) VALUES (" + ANN + ", 'ANN', 12, 'Y'), (" + BOB
                + ", 'BOB', 12, 'Y')");
        save(1, "S1", JAN, ANN, RICE, 2, 50);
        save(1, "S2", FEB, ANN, RICE, 1, 50);
        save(1, "S3", FEB, BOB, OIL, 3, 120);
        save(1, "S4", MAR, BOB, OIL, 1, 120);
        save(2, "SR1", FEB, ANN, RICE, 1, 50);
        save(3, "P1", JAN, BOB, OIL, 5, 100);
        save(7, "C1", JAN, ANN, RICE, 4, 50);
    }

    @AfterClass
    public static void tearDown() throws Exception {
        DataSource.getInstance().reset();
        FileUtils.deleteQuietly(data);
    }

    static long millis(int y, int m, int d) {
        return LocalDate.of(y, m, d).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long save(int group, String no, long date, long party, long stock, double qty, double rate) {
        InvVoucherMaster m = new InvVoucherMaster();
        m.setVchGroup(group);
        m.setVchNo(no);
        m.setLongdate(date);
        m.setLedgerId(party);
        m.setPartyName(party == ANN ? "ANN" : "BOB");
        m.setGrossAmount(qty * rate);
        m.setNetAmount(qty * rate);
        InvVoucher i = new InvVoucher();
        i.setInvId(stock == RICE ? 1 : 2);
        i.setStockId(stock);
        i.setQuantity(qty);
        i.setRate(rate);
        i.setAmount(qty * rate);
        new VoucherSave().save(m, Arrays.asList(i));
        return m.getId();
    }

    static String nos(ArrayList<InvVoucherMaster> list) {
        StringBuilder sb = new StringBuilder();
        list.forEach(m -> sb.append(m.getVchNo()).append(' '));
        return sb.toString().trim();
    }

    @Test
    public void eachHeaderLoaderReturnsOnlyItsTypeInThePeriod() {
        assertEquals("S1 S2 S3", nos(new SalesList().byDate(PERIOD[0], PERIOD[1]).get()));
        assertEquals("SR1", nos(new SalesRList().byDate(PERIOD[0], PERIOD[1]).get()));
        assertEquals("P1", nos(new PurchaseList().byDate(PERIOD[0], PERIOD[1]).get()));
        assertEquals("C1", nos(new ChallanList().byDate(PERIOD[0], PERIOD[1]).get()));
        assertEquals("S3", nos(new SalesList().byParty(BOB, PERIOD[0], PERIOD[1]).get()));
        assertEquals("SR1", nos(new SalesRList().search("ann").get()));
        assertEquals("", nos(new SalesRList().search("nobody").get()));
    }

    @Test
    public void partyAndItemSummariesSumAcrossPartiesAndMonths() {
        ArrayList<InvVoucherMaster> parties = new SalesList().partySummary(PERIOD[0], PERIOD[1]).get();
        assertEquals(2, parties.size());
        assertEquals("ANN", parties.get(0).getPartyName());
        assertEquals(150, parties.get(0).getNetAmount(), 0);
        assertEquals(BOB, parties.get(1).getLedgerId());
        assertEquals(360, parties.get(1).getNetAmount(), 0);

        ArrayList<InvVoucher> items = new VchItem_SummaryList().getItemSummary(1, PERIOD, true);
        assertEquals(2, items.size());
        assertEquals("OIL", ((VchItemRow) items.get(0)).getItemName());
        assertEquals(3, items.get(0).getQuantity(), 0);
        assertEquals(3, items.get(1).getQuantity(), 0);
        assertEquals(150, items.get(1).getAmount(), 0);

        ArrayList<InvVoucher> groups = new GroupSummaryList().vchItemGroupSummary(1, PERIOD);
        VchItemRow grains = (VchItemRow) groups.get(0);
        assertEquals("GRAINS", grains.getName());
        assertEquals(GRAINS, grains.getRefId());
        assertEquals(150, grains.getAmount(), 0);
    }

}
