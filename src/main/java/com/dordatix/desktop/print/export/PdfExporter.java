/*
 * Fills a compiled JasperReports report and writes it as a PDF to the path given to the
 * constructor. One export overload takes its data from a database connection opened on each call,
 * the other from the model of a JTable. Both delete any existing output file first, and both log
 * JasperReports errors instead of rethrowing them.
 */
package com.dordatix.desktop.print.export;

import com.dordatix.desktop.db2.conn.DbConnection;

import java.io.File;
import java.sql.Connection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

public class PdfExporter {

    Connection conn;

    String jasperFile;
    String pdfFile;

    public PdfExporter(String jasperFile, String pdfFile) {

        this.jasperFile = jasperFile;
        this.pdfFile = pdfFile;

    }

    public void export(Map params, boolean withDb) {
        try {
            File file = new File(this.pdfFile);

            // Deleting first means a failed fill leaves no older PDF at the path to be mistaken
            // for the new one.
            if (file.exists()) {
                file.delete();
            }
         
            conn = new DbConnection().db();

            // The String form of fillReport loads the compiled report from the file named by
            // jasperFile, and the report's own query runs on conn.
            JasperPrint print = JasperFillManager.fillReport(jasperFile, params, conn);

            JRPdfExporter exporter = new JRPdfExporter();
            exporter.setExporterInput(new SimpleExporterInput(print));
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(pdfFile));

            exporter.exportReport();

        } catch (JRException ex) {
            // Only logged, so a caller gets no sign that the PDF was not written.
            Logger.getLogger(PdfExporter.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void export(Map params, JTable table) {

        try {
            File file = new File(this.pdfFile);

            if (file.exists()) {
                file.delete();
            }

            // JRTableModelDataSource turns each table row into one record and matches report
            // fields to the table's column names.
            JasperPrint print = JasperFillManager.fillReport(jasperFile, params, new JRTableModelDataSource(table.getModel()));
            JRPdfExporter exporter = new JRPdfExporter();
            exporter.setExporterInput(new SimpleExporterInput(print));
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(pdfFile));

            exporter.exportReport();

        } catch (JRException ex) {
            Logger.getLogger(PdfExporter.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

}
