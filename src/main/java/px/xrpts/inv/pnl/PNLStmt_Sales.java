package px.xrpts.inv.pnl;

import px.dordatix.db.db.inv.stmt.ProfitLoader;

// Profit and loss of every sale over the period: its sales, cost, profit and margin
public class PNLStmt_Sales extends PNLStmt_Items {

    public PNLStmt_Sales() {
        // Quantity, sales and cost must stay the last three columns that fill reads. DATE arrives
        // as a Long and is shown as a date.
        super("STATEMENT OF PROFIT & LOSS | SALES", "inv-pnl-sales", "ID", "DATE", "VCH NO", "PARTY", "QUANTITY", "SALES", "COST",
                "PROFIT", "MARGIN [%]");
    }

    @Override
    protected void reload() {
        fill(new ProfitLoader().bySale(getPeriod()));
    }

}
