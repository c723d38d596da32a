package px.dordatix.db.db.pos.entr;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import px.accounts.v3.db.account.AcVouchers;
import px.dordatix.db.db.inv.stock.Stock_Reconciler;
import px.dordatix.db.db.xtra.vch.VoucherSetup;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.xtra.VoucherType;

// Writes an inventory voucher: INV_VOUCHER_MASTER, its INV_VOUCHER_ITEM lines, the closing stock of the
// INVENTORY_STOCKS rows they name and the party / sale or purchase account rows of LEDGER_ACCOUNT
public class VoucherSave {

    /**
     * Lines of 1, 5, 6 and 7 count out in Stock_Reconciler; 2, 3, 4 and 20 count in.
     */
    public static final int SALE = 1, SALE_RETURN = 2, PURCHASE = 3, PURCHASE_RETURN = 5;
    // Challan moves stock out; orders, quotations and proformas move no stock and post nothing
    public static final int CHALLAN = 7, PROFORMA = 8, SALES_ORDER = 9, PURCHASE_ORDER = 10, QUOTATION = 25;
    // Types the code gave no number: a goods receipt note moves stock in; a debit note (invoice mode) moves it out
    // and debits the supplier like a purchase return; a stock journal's lines go out (quantity below 0) or in
    public static final int GRN = 4, DEBIT_NOTE = 6, STOCK_JOURNAL = 20;
    // receipt against a sale: an AC_VOUCHER row whose MASTER_ID is the sale
    public static final int RECEIPT = 12;

    // Ledger groups of the account a voucher posts against (Default_Data: 10 Purchase Accounts, 11 Sales Accounts)
    private static final long GROUP_PURCHASE = 10, GROUP_SALES = 11;

    // Voucher number: prefix and start number from the voucher setup loaded at start, plus the vouchers of the type so far
    public String nextNo(int vchGroup) {
        // Without a matching voucher type the number has no prefix and starts at 1.
        String prefix = "";
        long start = 1;
        for (VoucherType vt : VoucherSetup.vchTypes) {
            if (vt.getId() == vchGroup) {
                prefix = vt.getVchPrefix();
                start = vt.getStartNo();
            }
        }
        int count = new DbLoader().setQuery("SELECT COUNT(*) AS TOTAL FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ? ").bindParam(vchGroup).getCount();
        // the first number from there not in use, so a deleted voucher's gap gives no duplicate (as AcVouchers.nextNo)
        long no = start + count;
        // Start 100 with 5 vouchers tries 105, then 106 and on; the VCH_NO compared carries the
        // prefix.
        while (new DbLoader().setQuery("SELECT COUNT(*) AS TOTAL FROM INV_VOUCHER_MASTER WHERE VCH_GROUP = ? AND VCH_NO = ? ").bindParam(vchGroup).bindParam(prefix + no).getCount() > 0) {
            no++;
        }
        return prefix + no;
    }

    // Saves over the voucher of the same id: its old lines and postings go, the new ones are written
    public void save(InvVoucherMaster master, List<InvVoucher> items) {
        // Id 0 marks a new voucher; any other id overwrites that voucher.
        if (master.getId() == 0) {
            master.setId(AutoIncrement.get().getId());
        }
        long id = master.getId();
        // Read before the old lines go, so a batch dropped from the voucher is reconciled too.
        Set<Long> stocks = stockIds(id);
        deleteLines(id);
        // Set on every save, edits included.
        master.setCreateBy(Application.DORDATIX_USER_ID);
        new DbUpdater<InvVoucherMaster>().save(master);
        for (InvVoucher item : items) {
            item.setId(AutoIncrement.get().getId());
            item.setMasterId(id);
            item.setVchGroup(master.getVchGroup());
            item.setLongdate(master.getLongdate());
            item.setLedgerId(master.getLedgerId());
            new DbUpdater<InvVoucher>().insert(item);
            // The set drops repeated stock ids, so each batch reconciles once.
            stocks.add(item.getStockId());
        }
        post(master);
        // Receipts survive deleteLines, so RECEIVED is summed again from them.
        updateReceived(id);
        // Last, after all lines are in, since reconcile sums the active lines.
        for (long stockId : stocks) {
            new Stock_Reconciler().reconcile(stockId);
        }
    }

    public void delete(long vchId) {
        Set<Long> stocks = stockIds(vchId);
        deleteLines(vchId);
        DbUpdater db = new DbUpdater();
        // Ledger rows first: the subquery finds them through AC_VOUCHER rows deleted next.
        db.runQuery("DELETE FROM LEDGER_ACCOUNT WHERE VCH_GROUP = " + RECEIPT + " AND VCH_ID IN (SELECT ID FROM AC_VOUCHER WHERE MASTER_ID = " + vchId + ")");
        db.runQuery("DELETE FROM AC_VOUCHER WHERE VCH_GROUP = " + RECEIPT + " AND MASTER_ID = " + vchId);
        db.runQuery("DELETE FROM INV_VOUCHER_MASTER WHERE ID = " + vchId);
        for (long stockId : stocks) {
            new Stock_Reconciler().reconcile(stockId);
        }
    }

    // Receipt against a sale: cash (or bank) ledger debited, the party credited, the sale's RECEIVED summed again
    public void receipt(long saleId, long partyId, long cashId, double amount, long longdate, String narration) {
        // The AC_VOUCHER row and its two LEDGER_ACCOUNT rows share this id.
        long id = AutoIncrement.get().getId();
        Map cols = new HashMap();
        cols.put("ID", id);
        cols.put("VCH_GROUP", RECEIPT);
        cols.put("VCH_NO", new AcVouchers(RECEIPT).nextNo());
        cols.put("LONGDATE", longdate);
        cols.put("MASTER_ID", saleId);
        cols.put("DR_LEDGER", cashId);
        cols.put("CR_LEDGER", partyId);
        cols.put("AMOUNT", amount);
        cols.put("NARRATION", narration);
        cols.put("CREATE_BY", Application.DORDATIX_USER_ID);
        cols.put("IS_ACTIVE", "Y");
        new DbUpdater().insert("AC_VOUCHER", cols);
        // An amount of 500 debits the cash ledger 500 and credits the party 500.
        posting(cashId, id, RECEIPT, longdate, amount, 0, narration);
        posting(partyId, id, RECEIPT, longdate, 0, amount, narration);
        updateReceived(saleId);
    }

    // Sale, purchase return and debit note: party debited; purchase and sale return: party credited; the account takes the other side
    private void post(InvVoucherMaster m) {
        int g = m.getVchGroup();
        // Challans, goods receipt notes, stock journals, orders, proformas and quotations post
        // nothing.
        if (g != SALE && g != SALE_RETURN && g != PURCHASE && g != PURCHASE_RETURN && g != DEBIT_NOTE) {
            return;
        }
        // Sale and sale return post against a sales account, the rest against a purchase account.
        long account = accountLedger(g == SALE || g == SALE_RETURN ? GROUP_SALES : GROUP_PURCHASE);
        boolean partyDebit = g == SALE || g == PURCHASE_RETURN || g == DEBIT_NOTE;
        double net = m.getNetAmount();
        String narration = "No. " + m.getVchNo();
        // A sale of net 1000 debits the party 1000 and credits the sales account 1000; a purchase
        // takes the other sides.
        posting(m.getLedgerId(), m.getId(), g, m.getLongdate(), partyDebit ? net : 0, partyDebit ? 0 : net, narration);
        posting(account, m.getId(), g, m.getLongdate(), partyDebit ? 0 : net, partyDebit ? net : 0, narration);
    }

    private void posting(long ledgerId, long vchId, int vchGroup, long longdate, double debit, double credit, String narration) {
        Map cols = new HashMap();
        cols.put("ID", AutoIncrement.get().getId());
        cols.put("LEDGER_ID", ledgerId);
        cols.put("VCH_ID", vchId);
        cols.put("VCH_GROUP", vchGroup);
        cols.put("LONGDATE", longdate);
        cols.put("DEBIT", debit);
        cols.put("CREDIT", credit);
        cols.put("NARRATION", narration);
        cols.put("IS_ACTIVE", "Y");
        new DbUpdater().insert("LEDGER_ACCOUNT", cols);
    }

    // First ledger of the group; the default data holds one in each
    private long accountLedger(long groupId) {
        long[] id = new long[1];
        new DbLoader().setQuery("SELECT MIN(ID) FROM LEDGERS WHERE IS_ACTIVE = 'Y' AND CHILD_GROUP_ID = " + groupId).load(rs -> {
            try {
                if (rs.next()) {
                    // MIN over no rows is SQL NULL, which getLong reads as 0.
                    id[0] = rs.getLong(1);
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return id[0];
    }

    private void updateReceived(long saleId) {
        // Summed anew from all receipts of the sale, so repeat calls agree; no receipts gives 0.
        new DbUpdater().runQuery("UPDATE INV_VOUCHER_MASTER SET RECEIVED = (SELECT COALESCE(SUM(AMOUNT), 0) FROM AC_VOUCHER WHERE VCH_GROUP = "
                + RECEIPT + " AND MASTER_ID = " + saleId + ") WHERE ID = " + saleId);
    }

    private void deleteLines(long vchId) {
        DbUpdater db = new DbUpdater();
        db.runQuery("DELETE FROM INV_VOUCHER_ITEM WHERE MASTER_ID = " + vchId);
        // Receipt rows stay, so an edited sale keeps its receipts.
        db.runQuery("DELETE FROM LEDGER_ACCOUNT WHERE VCH_GROUP <> " + RECEIPT + " AND VCH_ID = " + vchId);
    }

    private Set<Long> stockIds(long vchId) {
        // Keeps first-seen order and drops repeats.
        Set<Long> ids = new LinkedHashSet<>();
        new DbLoader().setQuery("SELECT STOCK_ID FROM INV_VOUCHER_ITEM WHERE MASTER_ID = " + vchId).load(rs -> {
            try {
                while (rs.next()) {
                    ids.add(rs.getLong(1));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return ids;
    }

}
