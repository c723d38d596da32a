/*
 * Fills a JasperReports file and sends it straight to the default printer, without a print dialog.
 * The two overloads differ only in data source: one uses an empty data source, so the report draws
 * only on the parameter map, and the other uses a connection from DbConnection. Report and printer
 * errors are each shown in a message dialog with no parent window.
 */
package com.dordatix.desktop.print.preview.ui;

import com.dordatix.desktop.db2.conn.DbConnection;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Map;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

public class PrintSilent {

    public void print(String ReportFileName, Map params) {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            PrintService service = PrintServiceLookup.lookupDefaultPrintService();
            job.setPrintService(service);
            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(MediaSizeName.ISO_A4);
            printRequestAttributeSet.add(new Copies(1));

            // JREmptyDataSource yields a single empty record, so fields come out empty and only
            // the parameters supply content.
            JasperPrint print = JasperFillManager.fillReport(ReportFileName, params, new JREmptyDataSource());
            // Passing false skips the print dialog, so the job goes to the system's default
            // printer.
            JasperPrintManager.printReport(print, false);

        } catch (JRException e) {
            // A null parent centres the dialog on the screen.
            JOptionPane.showMessageDialog(null, e.toString());
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null, "" + e.toString());
        }
    }

    public void print(String ReportFileName, Map params, boolean withDbConnection) {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            PrintService service = PrintServiceLookup.lookupDefaultPrintService();
            job.setPrintService(service);
            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(MediaSizeName.ISO_A4);
            printRequestAttributeSet.add(new Copies(1));

            // Fills from a new database connection, so report queries run against the database.
            JasperPrint print = JasperFillManager.fillReport(ReportFileName, params, new DbConnection().db());
            JasperPrintManager.printReport(print, false);

        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null, "" + e.toString());
        }
    }
}
