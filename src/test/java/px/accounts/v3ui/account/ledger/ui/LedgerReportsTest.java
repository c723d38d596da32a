/*
 * Builds the books described below once per class, in a file-based Derby database inside a temp
 * folder. It then opens each report and checks its table model and total text. Ledgers and stock
 * are inserted with SQL. The two inventory vouchers and five account vouchers go through
 * VoucherSave and AcVouchers, so the reports read what those classes post. The row helper finds a
 * report row by its first cell, and period narrows a report's dates and reloads it. The tests only
 * read, so they share the same data in any order.
 */
package px.accounts.v3ui.account.ledger.ui;

import static org.junit.Assert.assertEquals;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DataSource;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import px.accounts.v3.db.account.AcOpener;
import px.accounts.v3.db.account.AcVouchers;
import px.accounts.v3.db.ledger.LedgerList2;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.acref.ui.Creditors_Payable;
import px.accounts.v3ui.account.acref.ui.Debtors_Receivable;
import px.dordatix.db.db.pos.entr.VoucherSave;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.schema.check.DordaTixTables;
import px.dordatix.db.schema.check.DordaTixViews;
import px.dordatix.db.schema.ddata.Default_Data;
import px.dordatix.ui.acc.ledger.CashFlow_Monthly;
import px.dordatix.ui.acc.ledger.LedgerStatement;
import px.dordatix.ui.acc.pnl.PLAc_Summary;

/**
 * The ledger reports on one set of books (business schema and default data: 1 CASH, 2 PURCHASE, 3 SALES) in fiscal
 * year 2025-26: opening cash and capital 1000; 20 kg rice bought on credit at 40 (10 kg in the opening stock) and
 * 15 kg sold on credit at 50; the customer pays 300 into the bank, the supplier is paid 500 in cash; rent 100 paid,
 * 200 cash banked, commission 50 received.
 */
public class LedgerReportsTest {

    static File data;
    static String fiscalYear;
    /**
     * Ids 10 to 15 are the ones the setup loop assigns as BANK + i. RICE is the stock row id, not
     * the item id 1.
     */
    static final long CASH = 1, BANK = 10, CUSTOMER = 11, SUPPLIER = 12, RENT = 13, CAPITAL = 14, COMMISSION = 15, RICE = 101;

    @BeforeClass
    public static void books() throws Exception {
        data = Files.createTempDirectory("winbills-ledger-reports").toFile();
        System.setProperty("derby.stream.error.file", new File(data, "derby.log").getPath());
        if (!Application.DATABASE_URL.isEmpty()) {
            DataSource.getInstance().reset();
        }
        Application.DATABASE_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
        Application.DATABASE_URL = "jdbc:derby:" + data.getPath() + "/db;create=true";
        // The previous FISCAL_YEAR is kept so release can restore it.
        fiscalYear = Application.FISCAL_YEAR;
        Application.FISCAL_YEAR = "2025-26";
        new DordaTixTables().check();
        new DordaTixViews().check();
        new Default_Data().Insert_Default_Data();
        DbUpdater db = new DbUpdater();
        String[] names = {"HILL BANK", "RITA STORES", "ACME SUPPLIES", "SHOP RENT", "CAPITAL", "COMMISSION"};
        // Group ids pair with the names by position; the reports label 12 Sundry Debtors, 13
        // Sundry Creditors and 3 Capital A/c.
        long[] groups = {2, 12, 13, 5, 3, 6};
        for (int i = 0; i < names.length; i++) {
            db.runQuery("INSERT INTO LEDGERS (ID, LEDGER_NAME, CHILD_GROUP_ID, IS_ACTIVE) VALUES (" + (BANK + i) + ", '" + names[i] + "', " + groups[i] + ", 'Y')");
        }
        db.runQuery("INSERT INTO INVENTORY (ID, ITEM_NAME, TAX_ID, IS_ACTIVE) VALUES (1, 'RICE', 1, 'Y')");
        // 10 kg at 40 makes the opening value 400, and the closing fields start equal to the
        // opening.
        db.runQuery("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, PURCHASE_PRICE, SALE_PRICE, OPENING_STOCK, OPENING_VALUE, CLOSING_STOCK, CLOSING_VALUE, IS_ACTIVE) "
                + "VALUES (" + RICE + ", 1, 40, 50, 10, 400, 10, 400, 'Y')");

        long fyFirst = new DateTimes().getFirstMillisOfFY("2025-26");
        // Cash and capital open at 1000 on opposite sides, dated the first millisecond of 2025-26.
        new AcOpener(CASH).create(1000, 0, fyFirst);
        new AcOpener(CAPITAL).create(0, 1000, fyFirst);
        // 20 × 40 = 800 is bought from the supplier and 15 × 50 = 750 is sold to the customer.
        inventory(VoucherSave.PURCHASE, "10-05-2025", SUPPLIER, 20, 40);
        inventory(VoucherSave.SALE, "20-05-2025", CUSTOMER, 15, 50);
        // Each account call debits its first ledger and credits its second by the amount.
        account(AcVouchers.RECEIPT, "05-06-2025", BANK, CUSTOMER, 300);
        account(AcVouchers.PAYMENT, "06-06-2025", SUPPLIER, CASH, 500);
        account(AcVouchers.PAYMENT, "07-06-2025", RENT, CASH, 100);
        account(AcVouchers.CONTRA, "08-06-2025", BANK, CASH, 200);
        account(AcVouchers.RECEIPT, "09-06-2025", CASH, COMMISSION, 50);
    }

    @AfterClass
    public static void release() throws Exception {
        Application.FISCAL_YEAR = fiscalYear;
        DataSource.getInstance().reset();
        Application.DATABASE_URL = "";
        FileUtils.deleteQuietly(data);
    }

    private static long date(String ddMMyyyy) {
        return new DateTimes().getFirstMillis(ddMMyyyy);
    }

    /**
     * Saves a one-line RICE voucher for the party, numbered by nextNo for that voucher group.
     * Gross and net are both qty × rate, so no tax or discount enters.
     */
    private static void inventory(int vchGroup, String date, long party, double qty, double rate) {
        InvVoucherMaster m = new InvVoucherMaster();
        m.setVchGroup(vchGroup);
        m.setVchNo(new VoucherSave().nextNo(vchGroup));
        m.setLongdate(date(date));
        m.setLedgerId(party);
        m.setGrossAmount(qty * rate);
        m.setNetAmount(qty * rate);
        InvVoucher item = new InvVoucher();
        item.setInvId(1);
        item.setStockId(RICE);
        item.setQuantity(qty);
        item.setRate(rate);
        item.setAmount(qty * rate);
        new VoucherSave().save(m, new ArrayList<>(List.of(item)));
    }

    private static void account(int vchGroup, String date, long debit, long credit, double amount) {
        Ledgers dr = new Ledgers(), cr = new Ledgers();
        dr.setId(debit);
        dr.setDebit(amount);
        cr.setId(credit);
        cr.setCredit(amount);
        AcVouchers v = new AcVouchers(vchGroup);
        // nextNo counts per voucher type. The commission receipt gets number 2 after the
        // customer's receipt, while the first payment and the contra are each number 1.
        v.save(0, v.nextNo(), date(date), "", new ArrayList<>(List.of(dr, cr)));
    }

    private static List<Object> row(LedgerReport report, Object first) {
        DefaultTableModel model = report.tblPanel.getTblModel();
        for (int r = 0; r < model.getRowCount(); r++) {
            // equals runs on the expected value, so it must match the cell's type as well as its
            // text; the tests pass String values.
            if (first.equals(model.getValueAt(r, 0))) {
                return Arrays.asList(((java.util.Vector<?>) model.getDataVector().get(r)).toArray());
            }
        }
        throw new AssertionError(first + " not in " + report.title);
    }

    private static void period(LedgerReport report, String from, String to) {
        // The end is pushed to the last millisecond of the to-day, so 30-06-2025 includes
        // everything dated that day.
        report.rptPanel.setPeriod(new long[]{date(from), date(to) + 86400000L - 1});
        report.reload();
    }

    @Test
    public void trialBalanceTotalsAgree() {
        Trial_Balance tb = new Trial_Balance();
        // Debit side: cash 250 + bank 500 + customer 450 + rent 100 + purchase 800 = 2100. Credit
        // side: capital 1000 + supplier 300 + sales 750 + commission 50 = 2100.
        assertEquals(Arrays.asList("TOTAL", "", "2100.00", "2100.00"), row(tb, "TOTAL"));
        assertEquals("0.00", tb.rptPanel.getValueText());
        // Cash 250 = 1000 - 500 - 100 - 200 + 50.
        assertEquals(Arrays.asList("CASH", "Current Assets", "250.00", ""), row(tb, "CASH"));
        assertEquals(Arrays.asList("CAPITAL", "Capital A/c", "", "1000.00"), row(tb, "CAPITAL"));
        assertEquals("the ledgers with a balance and the total", 10, tb.tblPanel.getTblModel().getRowCount());
    }

    @Test
    public void statementRunsTheBalanceFromTheBalanceBroughtForward() {
        LedgerStatement cash = new LedgerStatement(new LedgerList2().byId(CASH));
        period(cash, "01-06-2025", "30-06-2025");
        DefaultTableModel m = cash.tblPanel.getTblModel();
        // The opening line plus the four cash movements of June: payment, rent, contra and
        // commission.
        assertEquals(5, m.getRowCount());
        // The balance brought forward to 1 June is the 1000 opening, as cash has no May movement.
        assertEquals(Arrays.asList("01-06-2025", "", "", "Opening Balance", "1000.00", "", "1000.00 DR"), row(cash, "01-06-2025"));
        assertEquals(Arrays.asList("06-06-2025", "PAYMENT", "1", "ACME SUPPLIES", "", "500.00", "500.00 DR"), row(cash, "06-06-2025"));
        // The running balance goes 1000 - 500 = 500, then - 100 rent = 400, then - 200 banked =
        // 200, then + 50 commission = 250.
        assertEquals(Arrays.asList("08-06-2025", "CONTRA", "1", "HILL BANK", "", "200.00", "200.00 DR"), row(cash, "08-06-2025"));
        assertEquals(Arrays.asList("09-06-2025", "RECEIPT", "2", "COMMISSION", "50.00", "", "250.00 DR"), row(cash, "09-06-2025"));
        assertEquals("250.00 DR", cash.rptPanel.getValueText());

        // the sale shows under its voucher type from the voucher setup, against the sales account
        LedgerStatement customer = new LedgerStatement(new LedgerList2().byId(CUSTOMER));
        assertEquals(Arrays.asList("20-05-2025", "SALE", "1", "SALES", "750.00", "", "750.00 DR"), row(customer, "20-05-2025"));
        // 750 billed less the 300 received.
        assertEquals("450.00 DR", customer.rptPanel.getValueText());
    }

    @Test
    public void grossProfitFromTradingAccountNetProfitAfterExpensesAndIncomes() {
        PLAc_Summary pnl = new PLAc_Summary();
        assertEquals(Arrays.asList("Opening Stock", "400.00", ""), row(pnl, "Opening Stock"));
        assertEquals(Arrays.asList("    PURCHASE", "800.00", ""), row(pnl, "    PURCHASE"));
        assertEquals(Arrays.asList("    SALES", "", "750.00"), row(pnl, "    SALES"));
        assertEquals("5 kg left at 40 plus the opening 10", Arrays.asList("Closing Stock", "", "600.00"), row(pnl, "Closing Stock"));
        // 750 sales + 600 closing - 400 opening - 800 purchases = 150, shown on the debit side.
        assertEquals(Arrays.asList("Gross Profit c/o", "150.00", ""), row(pnl, "Gross Profit c/o"));
        assertEquals(Arrays.asList("    SHOP RENT", "100.00", ""), row(pnl, "    SHOP RENT"));
        // 150 gross profit - 100 rent + 50 commission = 100.
        assertEquals(Arrays.asList("Net Profit", "100.00", ""), row(pnl, "Net Profit"));
        assertEquals("100.00", pnl.rptPanel.getValueText());
    }

    @Test
    public void outstandingAfterPartPayments() {
        Debtors_Receivable receivable = new Debtors_Receivable();
        assertEquals(1, receivable.tblPanel.getTblModel().getRowCount());
        // After the group come an empty cell, then the debits, the credits and the balance: 750 -
        // 300 = 450 DR.
        assertEquals(Arrays.asList("RITA STORES", "Sundry Debtors", "", "750.00", "300.00", "450.00 DR"), row(receivable, "RITA STORES"));
        assertEquals("450.00", receivable.rptPanel.getValueText());

        Creditors_Payable payable = new Creditors_Payable();
        assertEquals(1, payable.tblPanel.getTblModel().getRowCount());
        // 500 paid against 800 billed leaves 300 CR.
        assertEquals(Arrays.asList("ACME SUPPLIES", "Sundry Creditors", "", "500.00", "800.00", "300.00 CR"), row(payable, "ACME SUPPLIES"));
        assertEquals("300.00", payable.rptPanel.getValueText());

        // before the payments the whole bills are outstanding
        period(receivable, "01-04-2025", "31-05-2025");
        // Up to 31-05-2025 the 300 receipt hasn't happened, so the whole 750 bill is due.
        assertEquals("750.00", receivable.rptPanel.getValueText());
    }

    @Test
    public void cashFlowByMonthLeavesContraOut() {
        CashFlow_Monthly flow = new CashFlow_Monthly();
        assertEquals(12, flow.tblPanel.getTblModel().getRowCount());
        // May has no cash or bank movement, so it opens and closes on the 1000 opening.
        assertEquals(Arrays.asList("May 2025", "1000.00 DR", "", "", "1000.00 DR"), row(flow, "May 2025"));
        // Money in is 350 = 300 from the customer + 50 commission, and money out is 600 = 500
        // supplier + 100 rent. The 200 contra only moves between cash and bank, so it appears on
        // neither side. 1000 + 350 - 600 = 750.
        assertEquals("cash 250 and bank 500", Arrays.asList("Jun 2025", "1000.00 DR", "350.00", "600.00", "750.00 DR"), row(flow, "Jun 2025"));
        assertEquals("750.00 DR", flow.rptPanel.getValueText());
    }

}
