/*
 * Fills a JasperReports file and shows the result in a new PrintFrame that holds a JRViewer. One
 * overload fills from an empty data source, the other from a DbConnection connection. A fill error
 * shows its exception in a message dialog; a HeadlessException shows a fixed error message.
 */
package com.dordatix.desktop.print.preview.ui;

import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.print.preview.util.PrintFrame;

import java.awt.HeadlessException;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

public class PrintView {

    public void view(String ReportfileName, Map hm) {
        try {
            JasperPrint jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, new JREmptyDataSource());

            JRViewer jRV = new JRViewer(jasperPrint);
             // The viewer goes to the PrintFrame constructor and is also added to its content pane
             // before pack sizes the frame.
             JFrame frame =new  PrintFrame(jRV);
            frame.getContentPane().add(jRV);
            frame.pack();
            frame.setVisible(true);
            frame.setAlwaysOnTop(false);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);

        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, "Error in printing.");
        }
    }

    public void view(String ReportfileName, Map hm, boolean withDb) {
        try {
            // Unlike the two-argument form, report queries run against a new database connection.
            JasperPrint jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, new DbConnection().db());

            JRViewer jRV = new JRViewer(jasperPrint);
             JFrame frame =new  PrintFrame(jRV);
            frame.getContentPane().add(jRV);
            frame.pack();
            frame.setVisible(true);
            frame.setAlwaysOnTop(false);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);

        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, "Error in printing.");
        }
    }

}
