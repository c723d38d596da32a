package px.dordatix.db.db.pos.vchitems;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;

// Voucher item lines (rows are VchItemRow): each call sets the query, getList() runs it
public class VchItemLoader {

    // A line with its item name and its voucher's no. and party
    protected static final String LINES = "SELECT I.*, INV.ITEM_NAME, M.VCH_NO, M.PARTY_NAME FROM INV_VOUCHER_ITEM I "
            + "JOIN INV_VOUCHER_MASTER M ON M.ID = I.MASTER_ID LEFT JOIN INVENTORY INV ON INV.ID = I.INV_ID "
            + "WHERE I.IS_ACTIVE = 'Y' AND M.IS_ACTIVE = 'Y' ";

    // The suppliers of the items: ID (the item) and SUPPLIER_ID, the party of each purchase (3) or GR note (4) naming it
    public static final String SUPPLIERS = "(SELECT DISTINCT INV_ID AS ID, LEDGER_ID AS SUPPLIER_ID FROM INV_VOUCHER_ITEM "
            + "WHERE IS_ACTIVE = 'Y' AND VCH_GROUP IN (3, 4))";

    /**
     * One list per loader: each select replaces its query, and getList runs whichever query was
     * set last.
     */
    DbList<VchItemRow> dbList = new DbList<>(VchItemRow.class);

    /**
     * Values bind in order to the query's ? marks. They are all longs, so an int voucher group is
     * widened.
     */
    protected VchItemLoader select(String query, long... params) {
        dbList.setQuery(query);
        for (long p : params) {
            dbList.bindParam(p);
        }
        return this;
    }

    public ArrayList<InvVoucher> getList() {
        // The rows are still VchItemRow objects. The copy only widens the list's element type to
        // InvVoucher.
        return new ArrayList<>(dbList.getAll());
    }

    /**
     * BETWEEN includes both from and to. Rows come oldest first, and I.ID orders lines that share
     * a date.
     */
    public VchItemLoader byPartyAllItems(long ledgerId, int vchGroup, long from, long to) {
        return select(LINES + "AND I.LEDGER_ID = ? AND I.VCH_GROUP = ? AND I.LONGDATE BETWEEN ? AND ? ORDER BY I.LONGDATE, I.ID",
                ledgerId, vchGroup, from, to);
    }

    // Every line of the item in the period, of every voucher type (the type tells in from out)
    public VchItemLoader StockIoByItem(long itemId, long[] period) {
        // period[0] is the start and period[1] the end, both inclusive, so the array needs at
        // least two elements.
        return select(LINES + "AND I.INV_ID = ? AND I.LONGDATE BETWEEN ? AND ? ORDER BY I.LONGDATE, I.ID", itemId, period[0], period[1]);
    }

    public VchItemLoader stockIoDatewiseByBrand(long from, long to) {
        return stockIoBy("INVENTORY", "BRAND_ID", "SELECT ID, MASTER_NAME AS N FROM SUNDRY_MASTER", from, to);
    }

    public VchItemLoader StockIoDatewiseByCategory(long from, long to) {
        return stockIoBy("INVENTORY", "CATEGORY_ID", "SELECT ID, CATEGORY_NAME AS N FROM INV_CATEGORY", from, to);
    }

    public VchItemLoader StockIoDatewiseByGroup(long from, long to) {
        return stockIoBy("INVENTORY", "GROUP_ID", "SELECT ID, CATEGORY_NAME AS N FROM INV_CATEGORY", from, to);
    }

    public VchItemLoader StockIoDatewiseBySupplier(long from, long to) {
        // SUPPLIERS stands in for the item table. An item bought from two suppliers joins twice,
        // so each of its lines counts under both suppliers.
        return stockIoBy(SUPPLIERS, "SUPPLIER_ID", "SELECT ID, LEDGER_NAME AS N FROM LEDGERS", from, to);
    }

    // One row per (brand/category/group/supplier, voucher type, quantity's sign: a stock journal's lines go both ways):
    // REF_ID, NAME, VCH_GROUP, summed QUANTITY and AMOUNT; items is INVENTORY or SUPPLIERS, column one of its columns
    private VchItemLoader stockIoBy(String items, String column, String names, long from, long to) {
        // items, column and names are spliced into the SQL text as they are, so only the fixed
        // names above are passed. The CASE keeps a type's in and out lines apart: a journal with
        // +5 and -3 of one brand gives two rows, 5 and -3, not one row of 2.
        return select("SELECT INV." + column + " AS REF_ID, MAX(X.N) AS NAME, I.VCH_GROUP, SUM(I.QUANTITY) AS QUANTITY, "
                + "SUM(I.AMOUNT) AS AMOUNT FROM INV_VOUCHER_ITEM I JOIN " + items + " INV ON INV.ID = I.INV_ID LEFT JOIN (" + names
                + ") X ON X.ID = INV." + column + " WHERE I.IS_ACTIVE = 'Y' AND I.LONGDATE BETWEEN ? AND ? "
                + "GROUP BY INV." + column + ", I.VCH_GROUP, CASE WHEN I.QUANTITY < 0 THEN 1 ELSE 0 END ORDER BY NAME, I.VCH_GROUP", from, to);
    }

    // Totals per item (and per stock row unless merged) of a type; filter is "" or " AND INV.<column> = id"
    protected VchItemLoader itemTotals(long vchGroup, long[] period, boolean mergeBatch, String filter) {
        // With mergeBatch, one row per item. Without it, one row per item and stock row.
        String by = mergeBatch ? "I.INV_ID" : "I.INV_ID, I.STOCK_ID";
        // filter goes after the date range and before GROUP BY, so it must be empty or start with
        // " AND".
        return select("SELECT " + by + ", MAX(INV.ITEM_NAME) AS ITEM_NAME, SUM(I.QUANTITY) AS QUANTITY, SUM(I.DISCOUNT) AS DISCOUNT, "
                + "SUM(I.AMOUNT) AS AMOUNT FROM INV_VOUCHER_ITEM I LEFT JOIN INVENTORY INV ON INV.ID = I.INV_ID "
                + "WHERE I.IS_ACTIVE = 'Y' AND I.VCH_GROUP = ? AND I.LONGDATE BETWEEN ? AND ?" + filter
                + " GROUP BY " + by + " ORDER BY ITEM_NAME", vchGroup, period[0], period[1]);
    }

    // Totals per item group / category / brand of a type: REF_ID, NAME, QUANTITY, DISCOUNT, AMOUNT
    protected VchItemLoader totalsBy(String column, String names, long vchGroup, long[] period) {
        // The inner JOIN drops lines whose INV_ID has no INVENTORY row, unlike the LEFT JOIN in
        // itemTotals.
        return select("SELECT INV." + column + " AS REF_ID, MAX(X.N) AS NAME, SUM(I.QUANTITY) AS QUANTITY, SUM(I.DISCOUNT) AS DISCOUNT, "
                + "SUM(I.AMOUNT) AS AMOUNT FROM INV_VOUCHER_ITEM I JOIN INVENTORY INV ON INV.ID = I.INV_ID LEFT JOIN (" + names
                + ") X ON X.ID = INV." + column + " WHERE I.IS_ACTIVE = 'Y' AND I.VCH_GROUP = ? AND I.LONGDATE BETWEEN ? AND ? "
                + "GROUP BY INV." + column + " ORDER BY NAME", vchGroup, period[0], period[1]);
    }

}
