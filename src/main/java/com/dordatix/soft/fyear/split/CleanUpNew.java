/*
 * Removes from the current database the vouchers, their items and the ledger rows dated before a
 * cutoff, keeping only the new year's data after a split. Each table is cleared in batches of 5000
 * IDs: a method selects a batch, deletes those rows one by one, then calls itself until the select
 * comes back empty. releaseSpace is a separate call that compresses three of the tables
 * afterwards.
 */
package com.dordatix.soft.fyear.split;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.db2.schema.DbTables;

import java.util.ArrayList;

public class CleanUpNew {

    public CleanUpNew() {
    }

    // rows dated before the split date belong to the old year
    public CleanUpNew(long firstMillis) {
        this.firstMillis = firstMillis;
    }

    public void cleanup() {
        invVoucher();
        acVoucher();
        ledgerAc();
    }

    public void invVoucher() {
        // Example: 12000 old vouchers take three batches of 5000, 5000 and 2000, and a fourth
        // select finds none and returns. Each batch adds one stack frame.
        String query = "SELECT ID FROM INV_VOUCHER_MASTER WHERE LONGDATE < " + firstMillis + " FETCH FIRST 5000 ROWS ONLY";
        DbList<IdList> db = new DbList(IdList.class);
        db.setQuery(query);
        ArrayList<IdList> list = db.getAll();

        if (list.isEmpty()) {
            return;
        }

        for (IdList i : list) {
            String query0 = "DELETE FROM INV_VOUCHER_MASTER WHERE ID =  " + i.getId();
            // Items are removed by MASTER_ID, so each item of a deleted master goes with it.
            String query1 = "DELETE FROM INV_VOUCHER_ITEM WHERE MASTER_ID =  " + i.getId();
            new DbUpdater().setQuery(query0).execute();
            new DbUpdater().setQuery(query1).execute();
        }

        invVoucher();

    }

    public void acVoucher() {
        String query = "SELECT ID FROM AC_VOUCHER WHERE LONGDATE < " + firstMillis + " FETCH FIRST 5000 ROWS ONLY";
        DbList<IdList> db = new DbList(IdList.class);
        db.setQuery(query);
        ArrayList<IdList> list = db.getAll();

        if (list.isEmpty()) {
            return;
        }

        for (IdList i : list) {
            String query0 = "DELETE FROM AC_VOUCHER WHERE ID =  " + i.getId();
            new DbUpdater().setQuery(query0).execute();
        }

        acVoucher();

    }

    public void ledgerAc() {
        String query = "SELECT ID FROM LEDGER_ACCOUNT WHERE LONGDATE < " + firstMillis + " FETCH FIRST 5000 ROWS ONLY";
        DbList<IdList> db = new DbList(IdList.class);
        db.setQuery(query);
        ArrayList<IdList> list = db.getAll();

        if (list.isEmpty()) {
            return;
        }

        for (IdList i : list) {
            String query0 = "DELETE FROM LEDGER_ACCOUNT WHERE ID =  " + i.getId();
            new DbUpdater().setQuery(query0).execute();
        }

        ledgerAc();

    }

    public void releaseSpace() {
        DbTables table = new DbTables();
        table.compress("INV_VOUCHER_MASTER");
        table.compress("INV_VOUCHER_ITEM");
        table.compress("LEDGER_ACCOUNT");
    }

    /**
     * Default cutoff used by the no-argument constructor.
     */
    long firstMillis = 1711909800000L;
}
