/*
 * Drives the account voucher entry screens against an in-memory Derby database with six ledgers.
 * Each test adds lines through line, which picks a ledger in the combo box, types the amounts and
 * calls addLine, and then saves. Balances are read back through LedgerList2, and counts come
 * straight from the tables. The @Before step empties LEDGER_ACCOUNT and AC_VOUCHER, so every test
 * starts with the ledgers in place and all balances at zero.
 */
package px.accounts.v3ui.account.voucher.entr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.db2.schema.DbTables;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import px.accounts.v3.db.account.AcVouchers;
import px.accounts.v3.db.ledger.LedgerList2;
import px.accounts.v3.models.Ledgers;
import px.dordatix.db.schema.tables.T_AcVoucher;
import px.dordatix.db.schema.tables.T_LedgerAccount;
import px.dordatix.db.schema.tables.T_LedgerGroups;
import px.dordatix.db.schema.tables.T_Ledgers;

public class AccountVoucherTest {

    /**
     * The ids match the insert order in database, where the loop gives the i-th name id i + 1.
     */
    static final long CASH = 1, BANK = 2, SUPPLIER = 3, CUSTOMER = 4, SALES = 5, PURCHASE = 6;

    @BeforeClass
    public static void database() throws Exception {
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        // A source left by an earlier test class is reset before the URL changes.
        if (!Application.DATABASE_URL.isEmpty()) {
            DataSource.getInstance().reset();
        }
        Application.DATABASE_URL = "jdbc:derby:memory:ac_vouchers;create=true";
        DbTables tables = new DbTables();
        tables.createTable(T_Ledgers.class);
        tables.createTable(T_LedgerAccount.class);
        tables.createTable(T_AcVoucher.class);
        tables.createTable(T_LedgerGroups.class);
        // CASH and BANK under Current Assets (2), the others under their own groups
        String[] names = {"CASH", "HILL BANK", "ACME SUPPLIES", "RITA STORES", "SALES", "PURCHASE"};
        long[] groups = {2, 2, 13, 12, 11, 10};
        for (int i = 0; i < names.length; i++) {
            new DbUpdater().runQuery("INSERT INTO LEDGERS (ID, LEDGER_NAME, CHILD_GROUP_ID) VALUES (" + (i + 1) + ", '" + names[i] + "', " + groups[i] + ")");
        }
    }

    @AfterClass
    public static void release() throws Exception {
        DataSource.getInstance().reset();
        Application.DATABASE_URL = "";
    }

    @Before
    public void empty() {
        new DbUpdater().runQuery("DELETE FROM LEDGER_ACCOUNT");
        new DbUpdater().runQuery("DELETE FROM AC_VOUCHER");
    }

    private boolean line(AcVoucherEntry f, long ledgerId, double debit, double credit) {
        // When no item has the id, the previous selection stays and the line goes to that ledger.
        for (int i = 0; i < f.Cbx_Ledger.getItemCount(); i++) {
            if (f.Cbx_Ledger.getItemAt(i).getLong() == ledgerId) {
                f.Cbx_Ledger.setSelectedIndex(i);
            }
        }
        // A zero amount leaves the field empty rather than writing "0.0".
        f.TF_Debit.setText(debit == 0 ? "" : String.valueOf(debit));
        f.TF_Credit.setText(credit == 0 ? "" : String.valueOf(credit));
        // Returns whether the form accepted the line.
        return f.addLine();
    }

    /**
     * Builds a two-line voucher: the debit line first, then the credit line for the same amount.
     * It is saved with the narration "test", which the edit test reads back.
     */
    private AcVoucherEntry voucher(AcVoucherEntry f, long drLedger, long crLedger, double amount) {
        assertTrue(line(f, drLedger, amount, 0));
        assertTrue(line(f, crLedger, 0, amount));
        f.TF_Narration.setText("test");
        assertTrue(f.save());
        return f;
    }

    // debit minus credit, as the ledger screens read it
    private double balance(long ledgerId) {
        Ledgers l = new LedgerList2().byId(ledgerId);
        return l.getDebit() - l.getCredit();
    }

    private int count(String table, int vchGroup) {
        return new DbLoader().setQuery("SELECT COUNT(*) FROM " + table + " WHERE VCH_GROUP = " + vchGroup).getCount();
    }

    @Test
    public void eachTypePostsToTheLedgers() {
        voucher(new Ac_Payment(), SUPPLIER, CASH, 500);
        voucher(new Ac_Receipt(), BANK, CUSTOMER, 800);
        voucher(new Ac_Contra(), BANK, CASH, 200);
        voucher(new Ac_Journal(), CUSTOMER, SALES, 300);
        voucher(new Ac_CreditNote(), SALES, CUSTOMER, 50);
        voucher(new Ac_DebitNote(), SUPPLIER, PURCHASE, 30);

        // Cash: -500 payment - 200 contra = -700. Bank: 800 + 200 = 1000. Supplier: 500 + 30 debit
        // note = 530.
        assertEquals(-700, balance(CASH), 0.001);
        assertEquals(1000, balance(BANK), 0.001);
        assertEquals(530, balance(SUPPLIER), 0.001);
        // Customer: -800 receipt + 300 journal - 50 credit note = -550. Sales: -300 + 50 = -250.
        // Purchase: -30.
        assertEquals(-550, balance(CUSTOMER), 0.001);
        assertEquals(-250, balance(SALES), 0.001);
        assertEquals(-30, balance(PURCHASE), 0.001);

        int[] types = {AcVouchers.PAYMENT, AcVouchers.RECEIPT, AcVouchers.CONTRA, AcVouchers.JOURNAL, AcVouchers.CREDIT_NOTE, AcVouchers.DEBIT_NOTE};
        for (int type : types) {
            assertEquals(1, count("AC_VOUCHER", type));
            // Every type gives one voucher row and two postings, one per line.
            assertEquals(2, count("LEDGER_ACCOUNT", type));
        }
        // a journal of several lines: one voucher, one posting per line, its total as amount
        AcVoucherEntry j = new Ac_Journal();
        assertTrue(line(j, PURCHASE, 100, 0));
        assertTrue(line(j, SUPPLIER, 0, 60));
        assertTrue(line(j, CASH, 0, 40));
        assertTrue(j.save());
        // Two journal postings come from the first voucher and three from this one, and cash drops
        // a further 40 to -740.
        assertEquals(5, count("LEDGER_ACCOUNT", AcVouchers.JOURNAL));
        assertEquals(-740, balance(CASH), 0.001);
        double amount = 0;
        for (Object[] row : new AcVouchers(AcVouchers.JOURNAL).list(0, Long.MAX_VALUE)) {
            // Keeps the amount of the row whose second column is "2", the second journal. Its 100
            // equals the debit total, not the sum of both sides.
            amount = "2".equals(row[1]) ? (Double) row[5] : amount;
        }
        assertEquals(100, amount, 0.001);
    }

    @Test
    public void refusals() {
        AcVoucherEntry j = new Ac_Journal();
        assertFalse(j.save());
        assertEquals("Add the ledgers of the voucher.", j.L_Message.getText());

        assertTrue(line(j, CUSTOMER, 300, 0));
        assertTrue(line(j, SALES, 0, 250));
        assertFalse(j.save());
        assertEquals("Debit 300.00 and credit 250.00 differ.", j.L_Message.getText());
        // A line with both sides filled is refused, and so is one with neither.
        assertFalse(line(j, SALES, 50, 50));
        assertFalse(line(j, SALES, 0, 0));

        // payment: cash or bank only on the credit side, a party only on the debit side; contra: cash and bank only
        AcVoucherEntry p = new Ac_Payment();
        assertFalse(line(p, CASH, 100, 0));
        assertEquals("CASH can't be debited in a payment.", p.L_Message.getText());
        assertFalse(line(p, SUPPLIER, 0, 100));
        AcVoucherEntry r = new Ac_Receipt();
        // Receipt mirrors payment: a party can't be debited, and cash or bank can't be credited.
        assertFalse(line(r, CUSTOMER, 100, 0));
        assertFalse(line(r, BANK, 0, 100));
        AcVoucherEntry c = new Ac_Contra();
        assertFalse(line(c, SUPPLIER, 100, 0));
        assertFalse(line(c, CUSTOMER, 0, 100));

        // None of the refused attempts wrote a voucher or a posting.
        assertEquals(0, new DbLoader().setQuery("SELECT COUNT(*) FROM AC_VOUCHER").getCount());
        assertEquals(0, new DbLoader().setQuery("SELECT COUNT(*) FROM LEDGER_ACCOUNT").getCount());
    }

    @Test
    public void editAndDeleteKeepThePostings() {
        voucher(new Ac_Payment(), SUPPLIER, CASH, 500);
        voucher(new Ac_Receipt(), CASH, CUSTOMER, 900);
        AcVouchers payments = new AcVouchers(AcVouchers.PAYMENT);
        // Column 0 of a list row holds the voucher id.
        long id = (Long) payments.list(0, Long.MAX_VALUE).get(0)[0];

        // reopened as from its list: its lines come back; paid from the bank instead, for 450
        boolean[] reloaded = {false};
        AcVoucherEntry e = new Ac_Payment(id, () -> reloaded[0] = true);
        assertEquals(2, e.lines.size());
        assertEquals("test", e.TF_Narration.getText());
        // Clearing the loaded lines before adding new ones makes the save replace both postings.
        e.lines.clear();
        assertTrue(line(e, SUPPLIER, 450, 0));
        assertTrue(line(e, BANK, 0, 450));
        assertTrue(e.save());
        // A successful save runs the callback given to the constructor.
        assertTrue(reloaded[0]);

        // There is still one payment with two postings, because the edit replaced the old rows
        // instead of adding to them.
        assertEquals(1, count("AC_VOUCHER", AcVouchers.PAYMENT));
        assertEquals(2, count("LEDGER_ACCOUNT", AcVouchers.PAYMENT));
        assertEquals(450, balance(SUPPLIER), 0.001);
        assertEquals(-450, balance(BANK), 0.001);
        // Cash now holds only the 900 receipt, since the -500 of the original payment went away
        // with the edit.
        assertEquals(900, balance(CASH), 0.001);
        assertEquals(450, (Double) payments.list(0, Long.MAX_VALUE).get(0)[5], 0.001);

        payments.delete(id);
        assertEquals(0, count("AC_VOUCHER", AcVouchers.PAYMENT));
        // Delete removes the voucher and its postings, so supplier and bank return to 0 while the
        // receipt's 900 stays on cash.
        assertEquals(0, balance(SUPPLIER), 0.001);
        assertEquals(0, balance(BANK), 0.001);
        assertEquals(900, balance(CASH), 0.001);
    }

}
