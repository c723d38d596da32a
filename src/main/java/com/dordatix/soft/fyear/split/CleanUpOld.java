/*
 * Does the reverse of CleanUpNew: removes the vouchers, their items and the ledger rows dated at
 * or after the cutoff, leaving the old year's data, and then rebuilds stock figures. The three
 * deletions run in batches of 5000 IDs, and each method calls itself until its select finds
 * nothing. Stock reconciliation runs last, after all the deletions.
 */
package com.dordatix.soft.fyear.split;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.desktop.db2.query.DbUpdater;

import java.util.ArrayList;

import px.dordatix.db.db.inv.stock.Stock_Reconciler;

public class CleanUpOld {

    public CleanUpOld() {
    }

    // rows dated from the split date on belong to the new year
    public CleanUpOld(long firstMillis) {
        this.firstMillis = firstMillis;
    }

    public void cleanup() {
        invVoucher();
        acVoucher();
        ledgerAc();

        reconcileStock();

    }

    public void invVoucher() {
        // Using >= removes rows dated exactly at the cutoff from the old year, while CleanUpNew's
        // < keeps them in the new one, so each such row ends up in just one year.
        String query = "SELECT ID FROM INV_VOUCHER_MASTER WHERE LONGDATE >= " + firstMillis + " FETCH FIRST 5000 ROWS ONLY";
        DbList<IdList> db = new DbList(IdList.class);
        db.setQuery(query);
        ArrayList<IdList> list = db.getAll();

        if (list.isEmpty()) {
            return;
        }

        for (IdList i : list) {
            String query0 = "DELETE FROM INV_VOUCHER_MASTER WHERE ID =  " + i.getId();
            // Items go by MASTER_ID together with their master.
            String query1 = "DELETE FROM INV_VOUCHER_ITEM WHERE MASTER_ID =  " + i.getId();
            new DbUpdater().setQuery(query0).execute();
            new DbUpdater().setQuery(query1).execute();
        }

        invVoucher();

    }

    public void acVoucher() {
        String query = "SELECT ID FROM AC_VOUCHER WHERE LONGDATE >= " + firstMillis + " FETCH FIRST 5000 ROWS ONLY";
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
        String query = "SELECT ID FROM LEDGER_ACCOUNT WHERE LONGDATE >= " + firstMillis + " FETCH FIRST 5000 ROWS ONLY";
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

    /**
     * Passes each stock ID, in ascending order, to a fresh Stock_Reconciler; an empty table does
     * nothing.
     */
    public void reconcileStock() {
        String query = "SELECT ID FROM INVENTORY_STOCKS ORDER BY ID ASC";
        DbList<IdList> db = new DbList(IdList.class);
        db.setQuery(query);
        ArrayList<IdList> list = db.getAll();

        for (IdList item : list) {
            Stock_Reconciler reco = new Stock_Reconciler();
            reco.reconcile(item.getId());
        }
    }

    /**
     * Default cutoff for the no-argument constructor, the same literal as in CleanUpNew.
     */
    long firstMillis = 1711909800000L;
}
