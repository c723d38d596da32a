/*
 * Runs the year copy with the database shut down, then reconnects to check the new data before
 * telling the user to restart and exiting.
 */
package com.dordatix.soft.fyear.merge;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.CompanyData;
import com.dordatix.desktop.company.db.RxCompany;
import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.conn.DbServer;
import com.dordatix.desktop.db2.conn.DbConnection;

import java.sql.Connection;

import javax.swing.JOptionPane;

public class MergeData {

    String src;
    String dest;

    public MergeData(String src, String dest) {
        this.src = src;
        this.dest = dest;
    }

    public void merge() {
        new DbConnection().shutdownDb();
        Data_Marge dMarge = new Data_Marge(src, dest);
        boolean success = dMarge.marge();

        if (success) {
            // On success the method ends in this block, either returning when the connection is
            // null or exiting the process.
            DbServer.connect();
            Connection conn = new DbConnection().db();

            if (conn == null) {
                JOptionPane.showMessageDialog(null, "Error in splitting data");
                return;
            }

            JOptionPane.showMessageDialog(null, "Application Requires restart");
            System.exit(0);
        }

        // Reached only when marge returned false.
        notifyCompany();

    }

    /**
     * Stores the company with Application.FISCAL_YEAR as its current year and pushes it to
     * RxCompany's subscribers with onNext.
     */
    private void notifyCompany() {
        AppCompany comp = CompanyData.getCompany();
        comp.setCurrentFyear(Application.FISCAL_YEAR);
        CompanyData.setCompany(comp);
        RxCompany.get().getCompany().onNext(comp);

    }
}
