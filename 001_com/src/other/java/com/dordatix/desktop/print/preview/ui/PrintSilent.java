/*
 * Prints a JasperReports report straight to a print service, with no page or print dialog shown.
 * Callers may chain setCopy and setPrinter before one of the two print methods. Each print fills
 * the report, builds an A4 request with the copy count and passes both to printToService, which
 * exports to selectedPrinter. If no printer was set, the system default is looked up at print time
 * and kept in the field for later calls. Report and printer errors are reported in a message
 * dialog instead of being thrown.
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
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;

public class PrintSilent {

    /**
     * Returns this for chaining, e.g. new PrintSilent().setCopy(2).print(file, params) prints two
     * copies; Copies rejects values below 1 when print runs, and that exception is not caught
     * there.
     */
    public PrintSilent setCopy(int num) {
        noOfCopies = num;
        return this;
    }

    /**
     * A null printer leaves the choice to print, which then falls back to the default service.
     */
    public PrintSilent setPrinter(PrintService selectedPrinter) {
        this.selectedPrinter = selectedPrinter;
        return this;
    }

    /**
     * Always fills from an empty data source, like the three-argument form called with false.
     */
    public void print(String ReportFileName, Map params) {

        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            if (selectedPrinter == null) {
                selectedPrinter = PrintServiceLookup.lookupDefaultPrintService();
            }
            // This job is not used after this call; setPrintService is the only call in the try
            // block that can throw the PrinterException caught below.
            job.setPrintService(selectedPrinter);

            /* set print attributes */
            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();

            printRequestAttributeSet.add(MediaSizeName.ISO_A4);
            printRequestAttributeSet.add(new Copies(noOfCopies));

            JasperPrint print = JasperFillManager.fillReport(ReportFileName, params, new JREmptyDataSource());
            printToService(print, printRequestAttributeSet);
        } catch (JRException ev) {
            JOptionPane.showMessageDialog(null,ev.toString());
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null,""+e.toString());
        }

    }

    /**
     * withDbConnection true fills the report from a new database connection opened for each call;
     * false uses an empty data source.
     */
    public void print(String ReportFileName, Map params,boolean withDbConnection) {

        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            if (selectedPrinter == null) {
                selectedPrinter = PrintServiceLookup.lookupDefaultPrintService();
            }
            job.setPrintService(selectedPrinter);

            /* set print attributes */
            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();

            printRequestAttributeSet.add(MediaSizeName.ISO_A4);
            printRequestAttributeSet.add(new Copies(noOfCopies));

            JasperPrint print;
            if (withDbConnection) {
                print = JasperFillManager.fillReport(ReportFileName, params, new DbConnection().db());
            } else {
                print = JasperFillManager.fillReport(ReportFileName, params, new JREmptyDataSource());
            }
            printToService(print, printRequestAttributeSet);
        } catch (JRException ev) {
            JOptionPane.showMessageDialog(null,ev.toString());
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null,""+e.toString());
        }

    }

    /**
     * Both dialogs are turned off, so the export goes straight to selectedPrinter with the given
     * A4 and copy attributes.
     */
    private void printToService(JasperPrint print, PrintRequestAttributeSet attributes) throws JRException {
        JRPrintServiceExporter exporter = new JRPrintServiceExporter();
        exporter.setExporterInput(new SimpleExporterInput(print));
        SimplePrintServiceExporterConfiguration configuration = new SimplePrintServiceExporterConfiguration();
        configuration.setPrintService(selectedPrinter);
        configuration.setPrintRequestAttributeSet(attributes);
        configuration.setDisplayPageDialog(false);
        configuration.setDisplayPrintDialog(false);
        exporter.setConfiguration(configuration);
        exporter.exportReport();
    }

    int noOfCopies = 1;
    PrintService selectedPrinter;

}
