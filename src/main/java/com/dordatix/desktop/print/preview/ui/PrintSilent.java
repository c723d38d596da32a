/*
 * Fills a compiled JasperReports report and sends it straight to a print service through
 * JRPrintServiceExporter, with no page dialog. Chainable setters keep copies, printer, report path
 * and parameters on the instance; the no-argument print and the two-argument printTable read them,
 * while the other methods take the report and parameters directly. Every route ends in
 * printToService. The print methods repeat the export once per copy, while printTable asks for the
 * copy count as a print attribute in a single job.
 */
package com.dordatix.desktop.print.preview.ui;

import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.print.preview.util.Printers;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Map;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;

public class PrintSilent {

    /**
     * A value of zero or less makes the print loops run no times.
     */
    public PrintSilent setCopy(int num) {
        noOfCopies = num;
        return this;
    }

    /**
     * Looks up a printer through Printers for the given group and logs its name.
     */
    public PrintSilent setPrinter(String reportGroup) {
        this.selectedPrinter = new Printers().getPrinter(reportGroup, true);
        System.out.println("PRINTER: " + selectedPrinter.getName());
        return this;
    }

    public PrintSilent setPrinter(PrintService selectedPrinter) {
        this.selectedPrinter = selectedPrinter;
        return this;
    }

    /**
     * Always adds the info/print/ prefix, unlike the path checks in the other methods, so pass a
     * name relative to that folder.
     */
    public PrintSilent setReport(String reportFileName) {
        this.rptFileName = "info/print/" + reportFileName;
        return this;
    }

    public PrintSilent setParams(Map params) {
        this.params = params;
        return this;
    }

    /**
     * Reads rptFileName, params and selectedPrinter from the setters, so those must be called
     * first. The data source is always empty.
     */
    public void print() {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            // setPrintService can throw PrinterException, which the second catch handles.
            job.setPrintService(selectedPrinter);
            JasperPrint print
                    = JasperFillManager.fillReport(rptFileName, params, new JREmptyDataSource());
            for (int i = 0; i < noOfCopies; i++) {
                printToService(print, null, false);
            }
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null, "" + e.toString());
        }
    }

    public void print(String reportFileName, Map params) {
        // Adds the prefix only when it is absent: report.jasper becomes info/print/report.jasper,
        // while a path that already contains info/print/ is used unchanged.
        String fName = !reportFileName.contains("info/print/") ? "info/print/" + reportFileName : reportFileName;

        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            // Falls back to the system default service and keeps it in the field for later calls
            // on this instance.
            if (selectedPrinter == null) {
                selectedPrinter = PrintServiceLookup.lookupDefaultPrintService();
            }
            job.setPrintService(selectedPrinter);
            JasperPrint print = JasperFillManager.fillReport(fName, params, new JREmptyDataSource());
            for (int i = 0; i < noOfCopies; i++) {
                printToService(print, null, false);
            }
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null, "" + e.toString());
        }
    }

    /**
     * Like the two-argument print, but when withDbConnection is true it fills over a new
     * connection from DbConnection instead of the empty data source.
     */
    public void print(String reportFileName, Map params, boolean withDbConnection) {
        String fName = !reportFileName.contains("info/print/") ? "info/print/" + reportFileName : reportFileName;
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            if (selectedPrinter == null) {
                selectedPrinter = PrintServiceLookup.lookupDefaultPrintService();
            }
            job.setPrintService(selectedPrinter);
            JasperPrint print = withDbConnection
                    ? JasperFillManager.fillReport(fName, params, new DbConnection().db())
                    : JasperFillManager.fillReport(fName, params, new JREmptyDataSource());
            for (int i = 0; i < noOfCopies; i++) {
                printToService(print, null, false);
            }
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null, "" + e.toString());
        }
    }

    /**
     * Rows come from the table model through JRTableModelDataSource. The printer is always reset
     * to the system default, overriding any setPrinter call, and errors are only logged.
     */
    public void printTable(JTable table, String fileName, Map params, boolean showDialog) {
        String fName = !fileName.contains("info/print/") ? "info/print/" + fileName : fileName;
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            selectedPrinter = PrintServiceLookup.lookupDefaultPrintService();
            job.setPrintService(selectedPrinter);

            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            // All copies go into one job here, whereas the print methods repeat the export.
            printRequestAttributeSet.add(new Copies(noOfCopies));
            JasperPrint jasperPrint = JasperFillManager.fillReport(fName, params, new JRTableModelDataSource(table.getModel()));
            printToService(jasperPrint, printRequestAttributeSet, showDialog);
        } catch (JRException | PrinterException ex) {
            System.out.println("Error in printing: " + ex.toString());
        }
    }

    /**
     * Takes the report, parameters and printer from the setters, so those must be set first.
     */
    public void printTable(JTable table, boolean showDialog) {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintService(selectedPrinter);

            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(new Copies(noOfCopies));
            JasperPrint jasperPrint = JasperFillManager.fillReport(rptFileName, params, new JRTableModelDataSource(table.getModel()));
            printToService(jasperPrint, printRequestAttributeSet, showDialog);
        } catch (JRException | PrinterException ex) {
            System.out.println("Error in printing: " + ex.toString());
        }
    }

    /**
     * attributes may be null, as the print methods pass it. The page dialog is always off and the
     * print dialog follows showDialog.
     */
    private void printToService(JasperPrint print, PrintRequestAttributeSet attributes, boolean showDialog) throws JRException {
        JRPrintServiceExporter exporter = new JRPrintServiceExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, selectedPrinter);
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, attributes);
        exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
        exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, showDialog);
        exporter.exportReport();
    }

    /**
     * Defaults to one copy.
     */
    int noOfCopies = 1;

    /**
     * Once set, every later print path on this instance uses it, including a default printer
     * picked up by a fallback.
     */
    PrintService selectedPrinter;
    String rptFileName;
    Map params;

}
