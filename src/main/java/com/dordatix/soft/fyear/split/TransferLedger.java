/*
 * Carries each ledger's closing balance from one database into the next as an opening entry.
 * transferLedr switches to src, sums the active LEDGER_ACCOUNT rows of each ledger into
 * ledgerList, then switches to dest. There it creates one AcOpener entry per ledger at the first
 * millisecond of the fiscal year, while the label shows progress.
 */
package com.dordatix.soft.fyear.split;

import com.dordatix.desktop.db2.conn.DbSwitcher;
import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.util.ArrayList;

import javax.swing.JLabel;

import px.accounts.v3.db.account.AcOpener;
import px.accounts.v3.models.Ledgers;

public class TransferLedger {

    JLabel label;
    ArrayList<Ledgers> ledgerList;
    String src;
    String dest;

    public TransferLedger(String src, String dest) {
        this.src = src;
        this.dest = dest;
    }
    
    public void transferLedr(JLabel label) {
        // Stored first because loadLedgers and updateLedgers both write to it.
        this.label = label;
        new DbSwitcher().switchDb(src);
        loadLedgers();
        new DbSwitcher().switchDb(dest);
        updateLedgers();
    }

    private void loadLedgers() {
        label.setText("Loading ledgers");
        ledgerList = new ArrayList<>();
        String query = "SELECT LEDGER_ID AS ID, COALESCE(SUM(DEBIT), 0) AS DEBIT, COALESCE(SUM(CREDIT),0) AS CREDIT  FROM LEDGER_ACCOUNT WHERE IS_ACTIVE = 'Y' GROUP BY LEDGER_ID ";
        DbList<Ledgers> db = new DbList(Ledgers.class);
        db.setQuery(query);
        ledgerList = db.getAll();
    }

    private void updateLedgers() {
        double debit = 0;
        double credit = 0;
        long fyFirst = new DateTimes().getFirstMillisOfFY();

        for (Ledgers l : ledgerList) {
            // The net balance goes to one side only: debit 500 and credit 800 give -300, so credit
            // is 300 and debit is 0. A zero balance still creates an entry with both sides 0.
            double balance = l.getDebit() - l.getCredit();
            if (balance < 0) {
                credit = balance * -1;
                debit = 0;
            } else {
                debit = balance;
                credit = 0;
            }
            label.setText("Updating opening balance : " + l.getId());
            AcOpener opener = new AcOpener(l.getId());
            opener.create(debit, credit, fyFirst);

        }

        label.setText("Complete");

    }
}
