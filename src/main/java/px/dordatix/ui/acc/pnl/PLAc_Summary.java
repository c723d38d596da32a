package px.dordatix.ui.acc.pnl;

import java.util.ArrayList;
import java.util.HashMap;

import px.accounts.v3.db.ledger.LedgerReports;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.ledger.ui.LedgerReport;

// "Profit and Loss Account | Trading": the trading account (opening stock, purchase and sales accounts, closing
// stock at the purchase price) gives the gross profit; with the indirect expenses and incomes of the period it
// gives the net profit
public class PLAc_Summary extends LedgerReport {

    public PLAc_Summary() {
        super("PROFIT AND LOSS ACCOUNT | TRADING", "pnl_account", "Net Profit", new String[]{"PARTICULARS", "DEBIT", "CREDIT"},
                new int[]{-1, 160, 160});
        reload();
    }

    @Override
    protected void load(long from, long to) {
        LedgerReports db = new LedgerReports();
        HashMap<Long, Long> parents = db.parents();
        ArrayList<Ledgers> ledgers = db.period(from, to);
        // stock[0] is the opening stock value and stock[1] the closing one.
        double[] stock = db.stockValues();

        addRow(null, "TRADING ACCOUNT", "", "");
        addRow(null, "Opening Stock", amount(stock[0]), "");
        // Closing less opening stock starts the gross figure. Opening 1000, closing 1500,
        // purchases 4000 Dr and sales 6000 Cr give 500 − 4000 + 6000 = 2500 gross profit.
        double gross = stock[1] - stock[0];
        gross += accounts(ledgers, parents, LedgerReports.PURCHASES);
        gross += accounts(ledgers, parents, LedgerReports.SALES);
        addRow(null, "Closing Stock", "", amount(stock[1]));
        // A profit is carried on the debit side and a loss on the credit side, so the trading
        // account balances.
        addRow(null, gross >= 0 ? "Gross Profit c/o" : "Gross Loss c/o", amount(Math.max(gross, 0)), amount(Math.max(-gross, 0)));

        addRow(null, "PROFIT AND LOSS ACCOUNT", "", "");
        // The gross figure is brought forward on the side opposite to where it was carried.
        addRow(null, gross >= 0 ? "Gross Profit b/f" : "Gross Loss b/f", amount(Math.max(-gross, 0)), amount(Math.max(gross, 0)));
        double net = gross;
        net += accounts(ledgers, parents, LedgerReports.EXPENSES);
        net += accounts(ledgers, parents, LedgerReports.INCOMES);
        addRow(null, net >= 0 ? "Net Profit" : "Net Loss", amount(Math.max(net, 0)), amount(Math.max(-net, 0)));
        // The figure shown is signed, so a net loss is negative.
        setValueText(String.format("%.2f", net));
    }

    // One row per ledger of the group with postings; returns what they add to the profit (credit less debit)
    private double accounts(ArrayList<Ledgers> ledgers, HashMap<Long, Long> parents, long group) {
        double sum = 0;
        for (Ledgers l : ledgers) {
            double net = l.getCredit() - l.getDebit();
            // Ledgers outside the group are skipped, and so are those netting below 0.005, which
            // would print as 0.00.
            if (!LedgerReports.under(parents, l.getChildGroupId(), group) || Math.abs(net) < 0.005) {
                continue;
            }
            sum += net;
            addRow(l, "    " + l.getLedgerName(), amount(Math.max(-net, 0)), amount(Math.max(net, 0)));
        }
        return sum;
    }

}
