/*
 * Lists one ledger's postings over a period with a running balance and opens the source voucher on
 * ENTER. load starts from the debit and credit totals before the period, shows them as the first
 * row, then adds each statement row's debit less credit to the balance; the last balance becomes
 * the header value. Each statement row array is also the key of its table row, and onEnter reads
 * the voucher id and type code back from it.
 */
package px.dordatix.ui.acc.ledger;

import com.dordatix.desktop.utils.xtra.DateTimes;

import javax.swing.JInternalFrame;

import px.accounts.v3.db.ledger.LedgerReports;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3ui.account.ledger.ui.LedgerReport;
import px.accounts.v3ui.account.voucher.entr.Ac_Contra;
import px.accounts.v3ui.account.voucher.entr.Ac_CreditNote;
import px.accounts.v3ui.account.voucher.entr.Ac_DebitNote;
import px.accounts.v3ui.account.voucher.entr.Ac_Journal;
import px.accounts.v3ui.account.voucher.entr.Ac_Payment;
import px.accounts.v3ui.account.voucher.entr.Ac_Receipt;
import px.dordatix.ui.pos.entr.ui.PurchaseR;
import px.dordatix.ui.pos.entr.ui.SaleR;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.supermart.pos.entr.ui.RStudio_Entr_P;

import uiAction.win.WindowOpener;

// Statement of one ledger over the period: the balance brought forward, then each posting with the other ledger
// of its voucher and the running balance; ENTER opens the voucher
public class LedgerStatement extends LedgerReport {

    final Ledgers ledger;

    public LedgerStatement(Ledgers ledger) {
        super("LEDGER STATEMENT :: " + ledger.getLedgerName(), "ledger_statement", "Closing Balance",
                new String[]{"DATE", "VCH TYPE", "VCH NO", "PARTICULARS", "DEBIT", "CREDIT", "BALANCE"},
                new int[]{100, 120, 90, -1, 110, 110, 130});
        this.ledger = ledger;
        reload();
    }

    @Override
    protected void load(long from, long to) {
        LedgerReports db = new LedgerReports();
        DateTimes dt = new DateTimes();
        double[] op = db.opening(ledger.getId(), from);
        // op[0] is the debit and op[1] the credit before the start date; the balance is debit less
        // credit, so 1000 and 250 give 750.
        double balance = op[0] - op[1];
        // The null key marks the opening row, so ENTER on it does nothing.
        addRow(null, dt.getStrDate(from), "", "", "Opening Balance", amount(op[0]), amount(op[1]), drcr(balance));
        for (Object[] r : db.statement(ledger.getId(), from, to)) {
            // Statement row layout as used here: [0] voucher id, [1] voucher type code, [2] date,
            // [3] to [5] shown as they are, [6] debit and [7] credit, both Double.
            balance += (Double) r[6] - (Double) r[7];
            addRow(r, dt.getStrDate((Long) r[2]), r[3], r[4], r[5], amount((Double) r[6]), amount((Double) r[7]), drcr(balance));
        }
        setValueText(drcr(balance));
    }

    @Override
    protected void onEnter(Object key) {
        if (key == null) {
            return;
        }
        long id = (Long) ((Object[]) key)[0];
        JInternalFrame vch;
        // Each type code picks its entry screen, and any code not listed opens nothing; the
        // account voucher screens are also handed reload as a callback.
        switch ((Integer) ((Object[]) key)[1]) {
            case 1: vch = new Entr_Sale2(id); break;
            case 2: vch = new SaleR(id); break;
            case 3: vch = new RStudio_Entr_P(id); break;
            case 5: vch = new PurchaseR(id); break;
            case 11: vch = new Ac_Payment(id, this::reload); break;
            case 12: vch = new Ac_Receipt(id, this::reload); break;
            case 13: vch = new Ac_Journal(id, this::reload); break;
            case 14: vch = new Ac_CreditNote(id, this::reload); break;
            case 15: vch = new Ac_DebitNote(id, this::reload); break;
            case 16: vch = new Ac_Contra(id, this::reload); break;
            default: return;
        }
        new WindowOpener(this).OpenDown(vch);
    }

}
