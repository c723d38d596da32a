package com.dordatix.soft.fyear.ui;

import app.starter.ui.FYSplitter;

import com.dordatix.desktop.db2.conn.DbServer;
import com.dordatix.desktop.db2.conn.DbSwitcher;
import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.soft.fyear.merge.Data_Marge;
import com.dordatix.soft.fyear.split.CleanUpNew;
import com.dordatix.soft.fyear.split.CleanUpOld;
import com.dordatix.soft.fyear.split.TransferLedger;
import com.dordatix.soft.fyear.split.TransferStock;

import javax.swing.JOptionPane;

// Splits the year's database at a date: the copy keeps what comes after it, with the closing stock
// and the ledger balances at that date as its openings; the old year keeps what comes before it
public class FY_SplitOrMerge extends FYSplitter {

    @Override
    public void split() {
        long splitDate;
        try {
            splitDate = getSplitDate();
        } catch (RuntimeException noDate) {
            setMessage("Select the date to split on");
            return;
        }
        background(true);
        boolean done = splitYear(getSource(), getDest(), splitDate);
        background(false);
        if (done) {
            // as MergeData: the next start opens the new year, which the company's settings now name
            JOptionPane.showMessageDialog(null, "Split complete. Application Requires restart");
            System.exit(0);
        }
    }

    public boolean splitYear(String src, String dest, long splitDate) {
        setMessage("Copying " + src + " to " + dest);
        new DbConnection().shutdownDb();
        boolean copied = new Data_Marge(src, dest).marge();
        DbServer.connect();
        if (!copied) {
            new DbSwitcher().switchDb(src);
            setMessage("Split not done");
            return false;
        }

        setMessage("Cleaning " + src);
        new DbSwitcher().switchDb(src);
        new CleanUpOld(splitDate).cleanup();

        setMessage("Cleaning " + dest);
        new DbSwitcher().switchDb(dest);
        CleanUpNew cNew = new CleanUpNew(splitDate);
        cNew.cleanup();
        cNew.releaseSpace();

        new TransferStock(src, dest).transferStock(getL_Message());
        new TransferLedger(src, dest).transferLedr(getL_Message());
        new CleanUpOld().reconcileStock();
        return true;
    }

}
