/*
 * Fills the schema with fixed starting rows: ledger groups, three ledgers, units, voucher types,
 * preferences, GST rates, one brand and one godown. Every row goes through insert(), which writes
 * it only while its ID is free. Each seed row therefore keeps the id given here, and calling
 * Insert_Default_Data again leaves existing rows as they are.
 */
package px.dordatix.db.schema.ddata;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.util.LinkedHashMap;
import java.util.Map;

public class Default_Data {

    /**
     * Groups come first, so the group ids 2, 10 and 11 that the ledgers use already exist when the
     * ledgers are written.
     */
    public void Insert_Default_Data() {
        ledgerGroups();
        ledgers();
        units();
        voucherTypes();
        preferences();
        taxes();
        masters();
    }

    // Group ids 1-11 are the ones LedgerMaster maps to the Tally parent groups
    private void ledgerGroups() {
        String[] groups = {"Primary", "Current Assets", "Capital A/c", "Current Liabilities", "Indirect Expenses", "Indirect Incomes",
            "Investments", "Loans (Liability)", "Misc. Expenses (ASSET)", "Purchase Accounts", "Sales Accounts", "Sundry Debtors", "Sundry Creditors"};
        // parents[i] is the PARENT_ID of groups[i], which gets id i + 1. For example, index 11,
        // Sundry Debtors, becomes id 12 under group 2, Current Assets, and Primary, id 1, has
        // parent 0. Both arrays must stay the same length and in step.
        long[] parents = {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 4};
        for (int i = 0; i < groups.length; i++) {
            insert("LEDGER_GROUPS", i + 1, "GROUP_NAME", groups[i], "PARENT_ID", parents[i]);
        }
    }

    private void ledgers() {
        insert("LEDGERS", 1, "LEDGER_NAME", "CASH", "CHILD_GROUP_ID", 2L, "IS_ACTIVE", "Y");
        // the accounts sale and purchase vouchers post against
        insert("LEDGERS", 2, "LEDGER_NAME", "PURCHASE", "CHILD_GROUP_ID", 10L, "IS_ACTIVE", "Y");
        insert("LEDGERS", 3, "LEDGER_NAME", "SALES", "CHILD_GROUP_ID", 11L, "IS_ACTIVE", "Y");
    }

    private void units() {
        String[] units = {"NOS", "PCS", "KGS", "GMS", "LTR", "MTR", "BOX", "DOZ", "PAIR", "SET"};
        for (int i = 0; i < units.length; i++) {
            insert("INV_UNITS", i + 1, "UNIT", units[i]);
        }
    }

    // The voucher group codes the reports load by
    private void voucherTypes() {
        // ids[i] goes with names[i]. The ids are not in order (QUOTATION is 25, GR NOTE is 4), and
        // the loop runs over ids.length, so names needs at least as many entries.
        int[] ids = {1, 2, 3, 5, 7, 8, 9, 10, 25, 4, 6, 20};
        String[] names = {"SALE", "SALE RETURN", "PURCHASE", "PURCHASE RETURN", "CHALLAN", "PROFORMA INVOICE", "SALES ORDER",
            "PURCHASE ORDER", "QUOTATION", "GR NOTE", "DEBIT NOTE", "STOCK JOURNAL"};
        for (int i = 0; i < ids.length; i++) {
            insert("VOUCHER_TYPES", ids[i], "VCH_NAME", names[i], "VCH_PREFIX", "", "START_NO", 1L);
        }
    }

    // Keys read by the Inventory menu
    private void preferences() {
        insert("APP_PREFERENCE", 1002, "PREF_NAME", "MAINTAIN STOCK", "PREF_VALUE", "YES");
        insert("APP_PREFERENCE", 1003, "PREF_NAME", "BATCH AND EXPIRY", "PREF_VALUE", "NO");
        insert("APP_PREFERENCE", 1004, "PREF_NAME", "GODOWNS", "PREF_VALUE", "NO");
        insert("APP_PREFERENCE", 1012, "PREF_NAME", "ITEM BRANDS", "PREF_VALUE", "YES");
        insert("APP_PREFERENCE", 1014, "PREF_NAME", "LOT AND MRP", "PREF_VALUE", "NO");
        insert("APP_PREFERENCE", 1015, "PREF_NAME", "ITEM GROUPS AND CATEGORIES", "PREF_VALUE", "YES");
    }

    private void taxes() {
        double[] rates = {0, 5, 12, 18, 28};
        for (int i = 0; i < rates.length; i++) {
            // Row i + 1 gets rates[i], so index 3 gives id 4, named GST 18%, with TAX_RATE 18.0.
            // The int cast keeps the name free of a trailing .0.
            insert("STATUTORY", i + 1, "TAX_NAME", "GST " + (int) rates[i] + "%", "TAX_RATE", rates[i], "IS_ACTIVE", "Y");
        }
    }

    // Brand 1 is the "N/A" brand of the item master; the godown is Tally's "Main Location"
    private void masters() {
        insert("SUNDRY_MASTER", 1, "MASTER_TYPE", "ITEM_BRAND", "MASTER_NAME", "N/A", "IS_ACTIVE", "Y");
        insert("GODOWNS", 1, "GODOWN_NAME", "Main Location", "IS_ACTIVE", "Y");
    }

    // Inserts the row only when its id is not there yet, so a second check adds nothing
    private void insert(String tableName, long id, Object... colVals) {
        int rows = new DbLoader()
                .setQuery("SELECT COUNT(*) AS TOTAL FROM " + tableName + " WHERE ID = ? ")
                .bindParam(id)
                .getCount();
        if (rows > 0) {
            return;
        }
        Map cols = new LinkedHashMap();
        cols.put("ID", id);
        // colVals is read as name, value pairs, so it needs an even length; an odd one throws
        // ArrayIndexOutOfBoundsException on i + 1. The LinkedHashMap keeps ID first and the pairs
        // in the order given.
        for (int i = 0; i < colVals.length; i += 2) {
            cols.put(colVals[i], colVals[i + 1]);
        }
        new DbUpdater<>().insert(tableName, cols);
    }

}
