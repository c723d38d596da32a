/*
 * Exercises the ledger entry form Entr_Ledger and the code that reads ledgers back: saving,
 * editing, refusing empty or duplicate names, the XML master built by LedgerMaster, and the
 * openings TransferLedger carries into another database. Everything runs on in-memory Derby
 * databases selected through Application.DATABASE_URL; use() switches between named databases,
 * creating the ledger tables and one group. The tests share the ledger_a database and their saved
 * rows persist, so each test saves a ledger with a name whose search prefix no other test uses.
 */
package px.accounts.v3ui.account.ledger.entr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.db2.schema.DbTables;
import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.soft.fyear.split.TransferLedger;
import com.dordatix.tally.gen.LedgerMaster;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.accounts.v3.db.account.AcOpener;
import px.accounts.v3.db.ledger.LedgerList2;
import px.accounts.v3.models.Ledgers;
import px.dordatix.db.schema.tables.T_LedgerAccount;
import px.dordatix.db.schema.tables.T_LedgerGroups;
import px.dordatix.db.schema.tables.T_Ledgers;

public class LedgerAccountsTest {

    @BeforeClass
    public static void database() throws Exception {
        // The embedded driver lets jdbc:derby:memory: URLs run inside the test process.
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        use("ledger_a");
    }

    @AfterClass
    public static void release() throws Exception {
        // Clearing the URL after the reset leaves Application as use() finds it before any
        // database was chosen.
        DataSource.getInstance().reset();
        Application.DATABASE_URL = "";
    }

    // Points every later connection at an in-memory database holding the ledger tables and one group
    private static void use(String name) throws Exception {
        // Resets DataSource before the URL changes, so later connections follow the new URL
        // instead of the old database.
        if (!Application.DATABASE_URL.isEmpty()) {
            DataSource.getInstance().reset();
        }
        // An in-memory database lives until the JVM exits, so returning to ledger_a finds the rows
        // saved earlier.
        Application.DATABASE_URL = "jdbc:derby:memory:" + name + ";create=true";
        DbTables tables = new DbTables();
        tables.createTable(T_Ledgers.class);
        tables.createTable(T_LedgerAccount.class);
        tables.createTable(T_LedgerGroups.class);
        // Inserts group 2 only once per database; saved ledgers land in it, as the first test
        // asserts.
        if (new DbLoader().setQuery("SELECT COUNT(*) FROM LEDGER_GROUPS").getCount() == 0) {
            new DbUpdater().runQuery("INSERT INTO LEDGER_GROUPS (ID, GROUP_NAME, PARENT_ID) VALUES (2, 'Current Assets', 1)");
        }
    }

    /**
     * Every form gets the same lowercase GSTIN, which a save stores in upper case.
     */
    private Entr_Ledger form(String name, String opening, String drCr) {
        Entr_Ledger f = new Entr_Ledger();
        f.TF_Name.setText(name);
        f.TF_Opening.setText(opening);
        f.Cbx_DrCr.setSelectedItem(drCr);
        f.TF_Phone.setText("9800000001");
        f.TF_Gstn.setText("19abcde1234f1z5");
        f.TF_State.setText("West Bengal");
        return f;
    }

    /**
     * Requires exactly one match, so the uppercase keys find mixed-case names and no two tests'
     * names may share a prefix.
     */
    private Ledgers byName(String key) {
        ArrayList<Ledgers> list = new LedgerList2().search(key, 25L);
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void savedLedgerLoadsBackWithItsOpeningAndAnEditReplacesIt() {
        // An opening of 1500 marked CR is stored as credit 1500 and debit 0.
        assertTrue(form("Hill Bank", "1500", "CR").save());
        Ledgers l = byName("HILL");
        assertEquals("Hill Bank", l.getLedgerName());
        assertEquals("19ABCDE1234F1Z5", l.getGstn());
        assertEquals(2, l.getChildGroupId());
        assertEquals(1500, l.getCredit(), 0.001);
        assertEquals(0, l.getDebit(), 0.001);

        // Opening the saved id loads the opening back as the text of a double, "1500.0", with its
        // side.
        Entr_Ledger edit = new Entr_Ledger(l.getId(), null);
        assertEquals("1500.0", edit.TF_Opening.getText());
        assertEquals("CR", edit.Cbx_DrCr.getSelectedItem());
        edit.TF_Opening.setText("200");
        edit.Cbx_DrCr.setSelectedItem("DR");
        // The edit replaces the opening instead of adding to it (debit 200, credit 0), and byName
        // still finds one ledger.
        assertTrue(edit.save());
        l = byName("HILL");
        assertEquals(200, l.getDebit(), 0.001);
        assertEquals(0, l.getCredit(), 0.001);
    }

    // Tally sync sends each ledger of LedgerList2 as a master; a debit opening goes as a negative amount
    @Test
    public void tallyLedgerMasterCarriesTheLedgersOpening() throws Exception {
        assertTrue(form("Rao Agencies", "750", "DR").save());
        // A DR opening of 750 goes out as -750.0; the empty pin code is written as a self-closing
        // element.
        String xml = new LedgerMaster().getCreateXml(byName("RAO"));
        assertTrue(xml, xml.contains("<PartyGstin>19ABCDE1234F1Z5</PartyGstin>"));
        assertTrue(xml, xml.contains("<PinCode/>"));
        assertTrue(xml, xml.contains("<OpeningBalance>-750.0</OpeningBalance>"));
    }

    @Test
    public void emptyAndDuplicateNamesAreRefused() {
        // A name of only spaces counts as empty.
        Entr_Ledger empty = form("  ", "0", "DR");
        assertFalse(empty.save());
        assertEquals("Ledger name is empty.", empty.L_Message.getText());

        assertTrue(form("Asha Stores", "0", "DR").save());
        // A different case and a trailing space still count as the same name; the refused save
        // stores nothing, so the first ledger's debit stays 0.
        Entr_Ledger twin = form("ASHA STORES ", "10", "DR");
        assertFalse(twin.save());
        assertEquals("Ledger name already exists.", twin.L_Message.getText());
        Ledgers l = byName("ASHA");
        assertEquals(0, l.getDebit(), 0.001);

        // Re-saving an existing ledger under its own name is not a duplicate.
        Entr_Ledger same = new Entr_Ledger(l.getId(), null);
        assertTrue(same.save());
        byName("ASHA");
    }

    @Test
    public void openingFromAcOpenerIsWhatTransferLedgerCarriesForward() throws Exception {
        // An opening of 1000 dated before the year starts, plus a credit of 1300 before it; the
        // carried balance expected below is 1300 - 1000 = 300 in the second slot.
        long fyFirst = new DateTimes().getFirstMillisOfFY();
        new AcOpener(71L).create(1000, 0, fyFirst - 1000);
        Map cols = new HashMap();
        cols.put("ID", 9001L);
        cols.put("LEDGER_ID", 71L);
        cols.put("VCH_ID", 5L);
        cols.put("VCH_GROUP", 1);
        cols.put("LONGDATE", fyFirst - 10);
        cols.put("CREDIT", 1300.0);
        new DbUpdater().insert("LEDGER_ACCOUNT", cols);

        // The test runs the transfer without its screen, so it sets the private label field to a
        // JLabel and reaches the private methods by reflection.
        TransferLedger transfer = new TransferLedger("a", "b");
        Field label = TransferLedger.class.getDeclaredField("label");
        label.setAccessible(true);
        label.set(transfer, new JLabel());
        Method load = TransferLedger.class.getDeclaredMethod("loadLedgers");
        Method update = TransferLedger.class.getDeclaredMethod("updateLedgers");
        load.setAccessible(true);
        update.setAccessible(true);

        // Balances are loaded from ledger_a, and the openings are written into ledger_b; running
        // the update twice and then counting one row at fyFirst shows a rerun does not add a
        // second opening.
        load.invoke(transfer);
        use("ledger_b");
        update.invoke(transfer);
        update.invoke(transfer);

        assertArrayEquals(new double[]{0, 300}, new AcOpener(71L).get(), 0.001);
        assertEquals(1, new DbLoader().setQuery("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = 71 AND LONGDATE = " + fyFirst).getCount());
        // Switches back so later tests find the ledgers saved in ledger_a.
        use("ledger_a");
    }

}
