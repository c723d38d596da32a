package px.dordatix.db.db.inv.stmt;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.db.inv.stock.Stock_Reconciler;
import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.inv.InvStatement;

// Statement of items for a period, all or of one category, group, brand or supplier: opening (the batch's opening stock and
// the movements before the period), inward, outward (the lines as Stock_Reconciler counts them), closing, and the
// closing value at the purchase price or the MRP, tax excluded or included
public class StatementLoader {

    /**
     * %s takes a Stock_Reconciler expression; each use adds two ? for the period ends.
     */
    private static final String MOVE = "(SELECT COALESCE(SUM(%s), 0) FROM INV_VOUCHER_ITEM I WHERE I.STOCK_ID = V.ID "
            + "AND I.IS_ACTIVE = 'Y' AND I.LONGDATE BETWEEN ? AND ?)";

    public StatementLoader setCategoryId(long id) {
        return filter("V.CATEGORY_ID = ?", id);
    }

    public StatementLoader setGroupId(long id) {
        return filter("V.GROUP_ID = ?", id);
    }

    public StatementLoader setBrandId(long id) {
        return filter("V.BRAND_ID = ?", id);
    }

    // the items bought from the supplier (VchItemLoader.SUPPLIERS)
    public StatementLoader setSupplierId(long id) {
        return filter("V.INV_ID IN (SELECT S.ID FROM " + VchItemLoader.SUPPLIERS + " S WHERE S.SUPPLIER_ID = ?)", id);
    }

    /**
     * Only one filter holds: a later setter replaces the earlier condition and id.
     */
    private StatementLoader filter(String condition, long id) {
        this.condition = condition;
        this.filterId = id;
        return this;
    }

    public StatementLoader loadData(long[] period) {
        this.period = period;
        return this;
    }

    public ArrayList<InvStatement> calculateStatement(boolean mrp, boolean inclTax) {
        // With inclTax, a rate of 100 at TAX_RATE 18 values each unit at 118.
        String rate = (mrp ? "V.MRP" : "V.PURCHASE_PRICE") + (inclTax ? " * (100 + V.TAX_RATE) / 100" : "");
        // T gives one row per batch; the outer query sums the batches into one row per item.
        String query = "SELECT INV_ID AS ID, ITEM_NAME, SUM(OP) AS OPENING_STOCK, SUM(INW) AS STOCK_IN, SUM(OUTW) AS STOCK_OUT, "
                + "SUM(OP + INW - OUTW) AS CLOSING_STOCK, SUM((OP + INW - OUTW) * RATE) AS CLOSING_VALUE FROM ("
                + "SELECT V.INV_ID, V.ITEM_NAME, " + rate + " AS RATE, V.OPENING_STOCK + " + String.format(MOVE, Stock_Reconciler.SIGNED) + " AS OP, "
                + String.format(MOVE, Stock_Reconciler.INWARD) + " AS INW, " + String.format(MOVE, Stock_Reconciler.OUTWARD) + " AS OUTW "
                + "FROM VIEW_INVENTORY V WHERE V.IS_ACTIVE = 'Y'" + (condition == null ? "" : " AND " + condition)
                + ") T GROUP BY INV_ID, ITEM_NAME ORDER BY ITEM_NAME ASC";
        DbList<InvStatement> db = new DbList<>(InvStatement.class);
        db.setQuery(query);
        // Binds follow the text: opening movements from 0 to just before period[0], then inward
        // and outward over the period, and the filter id last since the condition ends the inner
        // query.
        db.bindParam(0L).bindParam(period[0] - 1);
        db.bindParam(period[0]).bindParam(period[1]);
        db.bindParam(period[0]).bindParam(period[1]);
        if (condition != null) {
            db.bindParam(filterId);
        }
        return db.getAll();
    }

    String condition;
    long filterId;
    /**
     * Without loadData the opening range is 0 to -1, which matches no line, so the opening is
     * V.OPENING_STOCK alone.
     */
    long[] period = {0L, Long.MAX_VALUE};

}
