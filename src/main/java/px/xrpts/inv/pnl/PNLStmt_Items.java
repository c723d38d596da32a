/*
 * Builds the itemwise profit-and-loss table. reload asks ProfitLoader for the period's rows, and
 * fill turns each one into a display row with profit and margin added, summing profit into the
 * report total. Subclasses use the protected constructor with their own header and columns, and
 * override reload to pass other rows through the same fill.
 */
package px.xrpts.inv.pnl;

import java.util.ArrayList;

import px.dordatix.db.db.inv.stmt.ProfitLoader;
import px.xrpts.inv.InvReport;

// Itemwise profit and loss over the period: quantity sold (less returns), sales, cost, profit and margin
public class PNLStmt_Items extends InvReport {

    public PNLStmt_Items() {
        this("ITEMWISE STATEMENT OF PROFIT & LOSS", "inv-pnl-items", "ID", "ITEM NAME", "QUANTITY", "SALES", "COST", "PROFIT", "MARGIN [%]");
    }

    protected PNLStmt_Items(String header, String tableKey, String... columns) {
        super(header, tableKey, "Search", columns);
    }

    @Override
    protected void reload() {
        fill(new ProfitLoader().byItem(getPeriod()));
    }

    // rows end with quantity, sales and cost; profit and margin are added
    void fill(ArrayList<Object[]> rows) {
        clearRows();
        double total = 0;
        for (Object[] r : rows) {
            int n = r.length;
            // Sales and cost are the last two cells and quantity the third from last; the cells
            // before them are copied across. Long cells after the first are shown as dates, while
            // the first (ID) is kept as it is. A row of n cells becomes n+2.
            double sales = (double) r[n - 2], cost = (double) r[n - 1];
            Object[] row = new Object[n + 2];
            for (int i = 0; i < n - 3; i++) {
                row[i] = r[i] instanceof Long l && i > 0 ? date(l) : r[i];
            }
            row[n - 3] = amt((double) r[n - 3]);
            row[n - 2] = amt(sales);
            row[n - 1] = amt(cost);
            row[n] = amt(sales - cost);
            // Margin is profit over sales: sales 200 and cost 150 give 50*100/200 = 25. Zero sales
            // leave the cell blank, so there is no division by zero.
            row[n + 1] = sales == 0 ? "" : amt((sales - cost) * 100 / sales);
            addRow(row);
            total += sales - cost;
        }
        setTotal(total);
    }

    @Override
    public void print() {
        printRpt(root.getHeaderLabel().getText(), "", "");
    }

}
