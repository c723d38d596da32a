package px.dordatix.db.db.inv.stmt;

import com.dordatix.desktop.db2.query.DbLoader;

import java.sql.SQLException;
import java.util.ArrayList;

// Profit on sales over a period, by item or by sale voucher: sales (quantity x rate less discount, tax excluded) of
// sales (1) less sale returns (2), their cost at the batch's purchase price, and the difference
public class ProfitLoader {

    /**
     * Sales (1) count plus and sale returns (2) minus; WHERE keeps only these two groups.
     */
    private static final String SIGN = "CASE WHEN I.VCH_GROUP = 1 THEN 1 ELSE -1 END";

    /**
     * Example: 2 sold at 50 less 10 discount, then 1 returned at 50 with no discount, gives QTY 1,
     * SALES 90 - 50 = 40, and COST of one unit at the batch's purchase price.
     */
    private static final String SUMS = "SUM(" + SIGN + " * I.QUANTITY) AS QTY, SUM(" + SIGN + " * (I.QUANTITY * I.RATE - I.DISCOUNT)) AS SALES, "
            + "SUM(" + SIGN + " * I.QUANTITY * S.PURCHASE_PRICE) AS COST FROM INV_VOUCHER_ITEM I "
            + "INNER JOIN INVENTORY_STOCKS S ON I.STOCK_ID = S.ID ";

    private static final String WHERE = "WHERE I.IS_ACTIVE = 'Y' AND I.VCH_GROUP IN (1, 2) AND I.LONGDATE BETWEEN ? AND ? ";

    // ID, ITEM NAME, QTY, SALES, COST
    public ArrayList<Object[]> byItem(long[] period) {
        // Items with no sale or return line in the period give no row.
        return load("SELECT N.ID, N.ITEM_NAME, " + SUMS + "INNER JOIN INVENTORY N ON I.INV_ID = N.ID " + WHERE
                + "GROUP BY N.ID, N.ITEM_NAME ORDER BY N.ITEM_NAME", period, "ITEM_NAME");
    }

    // ID, LONGDATE, VCH_NO, PARTY_NAME, QTY, SALES, COST (sales only)
    public ArrayList<Object[]> bySale(long[] period) {
        // The extra VCH_GROUP = 1 drops the returns, so SIGN is 1 on every line here.
        return load("SELECT M.ID, M.LONGDATE, M.VCH_NO, M.PARTY_NAME, " + SUMS + "INNER JOIN INV_VOUCHER_MASTER M ON I.MASTER_ID = M.ID "
                + WHERE + "AND I.VCH_GROUP = 1 GROUP BY M.ID, M.LONGDATE, M.VCH_NO, M.PARTY_NAME ORDER BY M.LONGDATE, M.ID", period,
                "LONGDATE", "VCH_NO", "PARTY_NAME");
    }

    private ArrayList<Object[]> load(String query, long[] period, String... names) {
        ArrayList<Object[]> rows = new ArrayList<>();
        // period[0] and period[1] fill the BETWEEN of WHERE, both ends included; period needs two
        // entries.
        DbLoader db = new DbLoader().setQuery(query).bindParam(period[0]).bindParam(period[1]);
        db.load(rs -> {
            try {
                while (rs.next()) {
                    // Row layout: ID, the named columns in order, then QTY, SALES, COST; byItem
                    // gives 5 entries, bySale 7.
                    Object[] row = new Object[names.length + 4];
                    row[0] = rs.getLong("ID");
                    for (int i = 0; i < names.length; i++) {
                        row[i + 1] = rs.getObject(names[i]);
                    }
                    row[names.length + 1] = rs.getDouble("QTY");
                    row[names.length + 2] = rs.getDouble("SALES");
                    row[names.length + 3] = rs.getDouble("COST");
                    rows.add(row);
                }
            } catch (SQLException ex) {
                // A read error keeps the rows added before it.
                System.out.println("Error in loading profit: " + ex);
            }
        });
        return rows;
    }

}
