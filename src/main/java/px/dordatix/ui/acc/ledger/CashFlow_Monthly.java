package px.dordatix.ui.acc.ledger;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.utils.xtra.FYMonths;

import px.accounts.v3.db.ledger.LedgerReports;
import px.accounts.v3ui.account.ledger.ui.LedgerReport;

// "Cash Flow": month by month over the fiscal year (the months the period covers), the cash and bank balance
// brought forward, what came in, what went out and the balance carried forward
public class CashFlow_Monthly extends LedgerReport {

    public CashFlow_Monthly() {
        super("CASH FLOW | MONTHLY", "cash_flow_monthly", "Closing Balance",
                new String[]{"MONTH", "OPENING", "INFLOW", "OUTFLOW", "CLOSING"}, new int[]{-1, 140, 140, 140, 140});
        reload();
    }

    @Override
    protected void load(long from, long to) {
        LedgerReports db = new LedgerReports();
        double closing = 0;
        // A month is kept if any part of it falls in the period. Its figures cover the whole
        // month, not just the part inside the period.
        for (FYMonths.FYDates month : new FYMonths().getMonths(Application.FISCAL_YEAR)) {
            if (month.getDatTo() < from || month.getDatFrom() > to) {
                continue;
            }
            double[] flow = db.cashFlow(month.getDatFrom(), month.getDatTo());
            // Each month brings its own opening from the database, so closing is not carried
            // between rows.
            closing = flow[0] + flow[1] - flow[2];
            addRow(month, month.getStrMonth(), drcr(flow[0]), amount(flow[1]), amount(flow[2]), drcr(closing));
        }
        // If no month overlaps the period, the figure shown is 0.
        setValueText(drcr(closing));
    }

}
