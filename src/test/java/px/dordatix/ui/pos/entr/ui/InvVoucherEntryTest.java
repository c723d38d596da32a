/*
 * Enters sale, purchase, return, order, challan, GRN, debit note, stock journal and receipt
 * vouchers through their screens, then checks closing stock in INVENTORY_STOCKS and debit and
 * credit rows in LEDGER_ACCOUNT. setUp runs once: schema, views, default data, two items with one
 * stock row each, a supplier and a customer ledger, then VoucherSetup.loadAll. All tests share the
 * database, so most read stock before entering vouchers and assert changes relative to it. The
 * helpers pick combo entries by id, add lines as the screen does, and read single values with num.
 */
package px.dordatix.ui.pos.entr.ui;

import static org.junit.Assert.*;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.io.File;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.dordatix.db.db.xtra.vch.VoucherSetup;
import px.dordatix.db.schema.check.DordaTixTables;
import px.dordatix.db.schema.check.DordaTixViews;
import px.dordatix.db.schema.ddata.Default_Data;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.supermart.pos.entr.ui.RStudio_Entr_P;

/**
 * Sale, purchase and return entries on a Derby database in a temp folder holding the business schema and its
 * default data (ledgers 1 CASH, 2 PURCHASE, 3 SALES), driven through their own fields and save paths.
 */
public class InvVoucherEntryTest {

    static File data;
    /**
     * Stock row ids for the two items and ledger ids for the two parties; the combos are searched
     * by these ids.
     */
    static final long RICE = 101, OIL = 102, SUPPLIER = 201, CUSTOMER = 202;

    @BeforeClass
    public static void setUp() throws Exception {
        data = Files.createTempDirectory("winbills-vouchers").toFile();
        System.setProperty("derby.stream.error.file", new File(data, "derby.log").getPath());
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        Application.DATABASE_URL = "jdbc:derby:" + data.getPath() + "/db;create=true";
        new DordaTixTables().check();
        new DordaTixViews().check();
        new Default_Data().Insert_Default_Data();
        DbUpdater db = new DbUpdater();
        // RICE has tax id 2 and OIL tax id 1; the amounts below show 5% on RICE and no tax on OIL.
        db.runQuery("INSERT INTO INVENTORY (ID, ITEM_NAME, TAX_ID, IS_ACTIVE) VALUES (1, 'RICE', 2, 'Y'), (2, 'OIL', 1, 'Y')");
        // Purchase price 40 and 100, sale price 50 and 120, opening and closing stock 10 each.
        db.runQuery("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, PURCHASE_PRICE, SALE_PRICE, OPENING_STOCK, CLOSING_STOCK, IS_ACTIVE) "
                + "VALUES (" + RICE + ", 1, 40, 50, 10, 10, 'Y'), (" + OIL + ", 2, 100, 120, 10, 10, 'Y')");
        db.runQuery("INSERT INTO LEDGERS (ID, LEDGER_NAME, CHILD_GROUP_ID, IS_ACTIVE) VALUES (" + SUPPLIER + ", 'SUPPLIER', 13, 'Y'), ("
                + CUSTOMER + ", 'CUSTOMER', 12, 'Y')");
        VoucherSetup.loadAll();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        DataSource.getInstance().reset();
        FileUtils.deleteQuietly(data);
    }

    @Test
    public void eachTypeMovesStockAndPostsPartyAgainstItsAccount() {
        double rice = stock(RICE), oil = stock(OIL);
        // Purchase: 5 × 40 = 200 plus 5% is 210, and 2 × 100 = 200 untaxed, 410 in all.
        long purchase = enter(new RStudio_Entr_P(), SUPPLIER, RICE, 5, OIL, 2);
        assertEquals("purchase price, 5% tax of RICE", 410, num("SELECT NET_AMOUNT FROM INV_VOUCHER_MASTER WHERE ID = " + purchase), 0);
        assertStock(rice + 5, oil + 2);
        // The supplier is credited and ledger 2 debited with the net.
        assertPosting(purchase, SUPPLIER, 0, 410);
        assertPosting(purchase, 2, 410, 0);

        // Sale: 3 × 50 = 150 plus 5% is 157.5, and the net rounds it to 158.
        long sale = enter(new Entr_Sale2(), CUSTOMER, RICE, 3, 0, 0);
        assertEquals("rate from the sale price, 5% tax of RICE", 157.5, num("SELECT GROSS_AMOUNT + TAX_AMOUNT FROM INV_VOUCHER_MASTER WHERE ID = " + sale), 0);
        assertEquals("rounded net", 158, num("SELECT NET_AMOUNT FROM INV_VOUCHER_MASTER WHERE ID = " + sale), 0);
        assertStock(rice + 2, oil + 2);
        assertPosting(sale, CUSTOMER, 158, 0);
        assertPosting(sale, 3, 0, 158);

        // Sale return of one RICE: 50 plus 5% is 52.5, rounded to 53; stock comes back and the
        // postings take the sale's opposite sides.
        long saleR = enter(new SaleR(), CUSTOMER, RICE, 1, 0, 0);
        assertStock(rice + 3, oil + 2);
        assertPosting(saleR, CUSTOMER, 0, 53);
        assertPosting(saleR, 3, 53, 0);

        // Purchase return of one OIL at 100, untaxed; the supplier is debited.
        long purchaseR = enter(new PurchaseR(), SUPPLIER, OIL, 1, 0, 0);
        assertStock(rice + 3, oil + 1);
        assertPosting(purchaseR, SUPPLIER, 100, 0);
        assertPosting(purchaseR, 2, 0, 100);
    }

    @Test
    public void ordersMoveNothingChallanGrnDebitNoteAndJournalMoveStockByTheirRules() {
        // Starting values are read first because other tests may already have moved stock.
        double rice = stock(RICE), oil = stock(OIL);
        // Posting count before, to show that the non-posting types add none.
        double postings = num("SELECT COUNT(*) FROM LEDGER_ACCOUNT");
        // Sale order, purchase order, proforma and quotation leave stock as it was.
        enter(new Entr_SaleOrder(), CUSTOMER, RICE, 1, 0, 0);
        enter(new Entr_PO(), SUPPLIER, RICE, 1, 0, 0);
        enter(new Entr_Proforma(), CUSTOMER, OIL, 1, 0, 0);
        enter(new Entr_Quotation(), CUSTOMER, OIL, 1, 0, 0);
        assertStock(rice, oil);
        // A challan takes stock out and a GRN brings it in; neither posts to a ledger.
        long challan = enter(new Entr_Challan(), CUSTOMER, RICE, 2, 0, 0);
        assertStock(rice - 2, oil);
        long grn = enter(new Entr_GRN(), SUPPLIER, OIL, 3, 0, 0);
        assertStock(rice - 2, oil + 3);
        assertEquals("orders, challan and GRN post nothing", postings, num("SELECT COUNT(*) FROM LEDGER_ACCOUNT"), 0);

        // Debit note of one OIL: stock out by 1 and the supplier debited 100, as a purchase return
        // does.
        long drNote = enter(new DrNote(), SUPPLIER, OIL, 1, 0, 0);
        assertStock(rice - 2, oil + 2);
        assertPosting(drNote, SUPPLIER, 100, 0);
        assertPosting(drNote, 2, 0, 100);

        // Way 0 takes 4 RICE out and way 1 brings 1 OIL in, so stock goes from rice − 2 to rice −
        // 6 and from oil + 2 to oil + 3; the save asks no party and adds two postings.
        StockJournal jrnl = new StockJournal();
        jrnl.Cbx_Way.setSelectedIndex(0);
        line(jrnl, RICE, 4);
        jrnl.Cbx_Way.setSelectedIndex(1);
        line(jrnl, OIL, 1);
        assertTrue("no party asked", jrnl.save());
        assertStock(rice - 6, oil + 3);
        assertEquals(postings + 2, num("SELECT COUNT(*) FROM LEDGER_ACCOUNT"), 0);

        // A challan reopened by id loads its single line back into the table.
        Entr_Voucher reopened = new Entr_Challan(challan);
        assertEquals(1, reopened.tblPanel.getTblModel().getRowCount());
        // Deleting the GRN undoes its 3 OIL, back to the starting oil.
        new Delete(grn).delete();
        assertStock(rice - 6, oil);
    }

    // The PRINT template reads the saved voucher by VCH_ID over the connection
    @Test
    public void printedVoucherShowsCompanyPartyLinesAndTotals() throws Exception {
        // The company set here is the one whose name the report shows.
        AppCompany company = new AppCompany();
        company.setCompanyName("TEST STORES");
        Application.setCompany(company);
        long sale = enter(new Entr_Sale2(), CUSTOMER, OIL, 2, 0, 0);
        Map<String, Object> params = new HashMap<>();
        params.put("TITLE", "SALE");
        params.put("VCH_ID", sale);
        // compileReport reads the jrxml; fillReport runs it with TITLE, VCH_ID and a live JDBC
        // connection.
        JasperPrint print = JasperFillManager.fillReport(JasperCompileManager.compileReport("info/print/sale.jrxml"), params, new DbConnection().db());
        List<String> texts = new ArrayList<>();
        // Collects the text of every text element on the first page; 240.00 is 2 × 120.
        for (JRPrintElement el : print.getPages().get(0).getElements()) {
            if (el instanceof JRPrintText) {
                texts.add(((JRPrintText) el).getFullText());
            }
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("TEST STORES", "SALE", "Party CUSTOMER", "OIL", "2.00", "240.00")));
    }

    @Test
    public void reopenedSaleSavesOverItselfAndDeleteTakesAllWithIt() {
        long sale = enter(new Entr_Sale2(), CUSTOMER, OIL, 4, 0, 0);
        // Stock is read after the sale of 4, so the checks below are relative to it.
        double oil = stock(OIL);

        // A 200 receipt against the sale, posted through ledger index 0, which debits cash ledger
        // 1.
        Entr_Receipt rcpt = new Entr_Receipt(sale);
        rcpt.TF_Amount.setText("200");
        rcpt.Cbx_Ledger.setSelectedIndex(0);
        assertTrue(rcpt.save());
        assertEquals(200, num("SELECT RECEIVED FROM INV_VOUCHER_MASTER WHERE ID = " + sale), 0);
        assertEquals("cash debited", 200, num("SELECT SUM(DEBIT) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = 1"), 0);

        Entr_Voucher edit = new Entr_Sale2(sale);
        assertEquals(1, edit.tblPanel.getTblModel().getRowCount());
        // Selecting row 0 and calling editLine(false) puts the line back into the entry fields,
        // its quantity shown as 4.0; addLine with 6 returns it as one line.
        edit.tblPanel.getTable().setRowSelectionInterval(0, 0);
        edit.editLine(false);
        assertEquals("4.0", edit.TF_Qty.getText());
        edit.TF_Qty.setText("6");
        edit.addLine();
        // Saving the reopened sale rewrites it under the same id: one master, one line of 6, two
        // postings, stock down 2 more and the customer debited 6 × 120 = 720.
        assertTrue(edit.save());
        assertEquals(1, num("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = " + sale), 0);
        assertEquals(1, num("SELECT COUNT(*) FROM INV_VOUCHER_ITEM WHERE MASTER_ID = " + sale), 0);
        assertEquals(6, num("SELECT QUANTITY FROM INV_VOUCHER_ITEM WHERE MASTER_ID = " + sale), 0);
        assertEquals(oil - 2, stock(OIL), 0);
        assertEquals(2, num("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VCH_ID = " + sale), 0);
        assertPosting(sale, CUSTOMER, 720, 0);
        assertEquals("the receipt stays with the edited sale", 200, num("SELECT RECEIVED FROM INV_VOUCHER_MASTER WHERE ID = " + sale), 0);

        // Delete removes master, lines, postings, linked AC_VOUCHER rows and the receipt postings,
        // and returns all 6 OIL: oil + 4 against the value read after the sale of 4.
        new Delete(sale).delete();
        assertEquals(0, num("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = " + sale), 0);
        assertEquals(0, num("SELECT COUNT(*) FROM INV_VOUCHER_ITEM WHERE MASTER_ID = " + sale), 0);
        assertEquals(0, num("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VCH_ID = " + sale), 0);
        assertEquals(0, num("SELECT COUNT(*) FROM AC_VOUCHER WHERE MASTER_ID = " + sale), 0);
        assertEquals("receipt postings go too", 0, num("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = 1"), 0);
        assertEquals("stock back", oil + 4, stock(OIL), 0);
    }

    @Test
    public void numberAfterADeletedVoucherIsNotTaken() {
        // After deleting the first of two sales, the number the next form offers must not match
        // any stored group 1 number, the surviving second one included.
        long first = enter(new Entr_Sale2(), CUSTOMER, OIL, 1, 0, 0);
        enter(new Entr_Sale2(), CUSTOMER, OIL, 1, 0, 0);
        new Delete(first).delete();
        Entr_Voucher next = new Entr_Sale2();
        assertEquals(0, num("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = 1 AND VCH_NO = '" + next.TF_VchNo.getText() + "'"), 0);
    }

    @Test
    public void voucherWithoutLinesOrPartyIsRefused() {
        double before = num("SELECT COUNT(*) FROM INV_VOUCHER_MASTER");
        Entr_Voucher noLines = new Entr_Sale2();
        // Party chosen but no line: the save is refused with a message.
        select(noLines, CUSTOMER);
        assertFalse(noLines.save());
        assertEquals("Add at least one item line.", noLines.L_Message.getText());

        Entr_Voucher noParty = new Entr_Sale2();
        // A line added but no party selected.
        line(noParty, RICE, 1);
        assertFalse(noParty.save());
        assertEquals("Select the party (or CASH).", noParty.L_Message.getText());
        // Neither refused save wrote a master.
        assertEquals(before, num("SELECT COUNT(*) FROM INV_VOUCHER_MASTER"), 0);
    }

    // Enters one or two lines at the rate the screen offers and saves; returns the new voucher's id
    private static long enter(Entr_Voucher vch, long party, long stock1, double qty1, long stock2, double qty2) {
        // Party first, then one line, and a second only when stock2 > 0.
        select(vch, party);
        line(vch, stock1, qty1);
        if (stock2 > 0) {
            line(vch, stock2, qty2);
        }
        // The number is read before save, and the new id is then found by it and the voucher's
        // group.
        String no = vch.TF_VchNo.getText();
        assertTrue(vch.save());
        return (long) num("SELECT ID FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = " + vch.vchGroup + " AND VCH_NO = '" + no + "'");
    }

    /**
     * Scans every party entry and selects the one with that id; with no match the selection stays
     * as it was.
     */
    private static void select(Entr_Voucher vch, long party) {
        for (int i = 0; i < vch.Cbx_Party.getItemCount(); i++) {
            if (vch.Cbx_Party.getItemAt(i).getLong() == party) {
                vch.Cbx_Party.setSelectedIndex(i);
            }
        }
    }

    /**
     * Picks the item entry with the stock id, types the quantity and adds the line, as a user
     * would.
     */
    private static void line(Entr_Voucher vch, long stock, double qty) {
        for (int i = 0; i < vch.Cbx_Item.getItemCount(); i++) {
            KeyValue kv = vch.Cbx_Item.getItemAt(i);
            if (kv.getLong() == stock) {
                vch.Cbx_Item.setSelectedIndex(i);
            }
        }
        vch.TF_Qty.setText(String.valueOf(qty));
        vch.addLine();
    }

    private static void assertStock(double rice, double oil) {
        assertEquals(rice, stock(RICE), 0);
        assertEquals(oil, stock(OIL), 0);
    }

    private static double stock(long stockId) {
        return num("SELECT CLOSING_STOCK FROM INVENTORY_STOCKS WHERE ID = " + stockId);
    }

    /**
     * SUM over no rows is SQL NULL, which getDouble reads as 0, so a side with no posting matches
     * 0.
     */
    private static void assertPosting(long vchId, long ledgerId, double debit, double credit) {
        assertEquals(debit, num("SELECT SUM(DEBIT) FROM LEDGER_ACCOUNT WHERE VCH_ID = " + vchId + " AND LEDGER_ID = " + ledgerId), 0);
        assertEquals(credit, num("SELECT SUM(CREDIT) FROM LEDGER_ACCOUNT WHERE VCH_ID = " + vchId + " AND LEDGER_ID = " + ledgerId), 0);
    }

    /**
     * First column of the query's first row as a double, 0 when there is no row.
     */
    private static double num(String query) {
        double[] v = new double[1];
        new DbLoader().setQuery(query).load(rs -> {
            try {
                if (rs.next()) {
                    v[0] = rs.getDouble(1);
                }
            } catch (SQLException ex) {
                // SQLException is checked, so it leaves the lambda wrapped in an unchecked
                // exception.
                throw new RuntimeException(ex);
            }
        });
        return v[0];
    }

}
