/*
 * Fills a compiled report and renders its first page to document.jpg in the working directory, the
 * file JpgExportUI later copies. One export overload takes its rows from a database connection or
 * an empty data source, and the other takes them from a JTable's model. Each overload deletes any
 * old document.jpg first and prints errors instead of throwing them.
 */
package com.dordatix.desktop.print.export;

import com.dordatix.desktop.db2.conn.DbConnection;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JTable;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;

public class JpgExporter {

    Connection conn;
    String jasperFile;

    public JpgExporter(String jasperFile) {
        this.jasperFile = jasperFile;
    }

    public void export(Map params, boolean withDb) {

        try {
            File file = new File("document.jpg");

            // Because the old image is removed first, a failed fill leaves no document.jpg, so a
            // later copy fails instead of exporting an earlier image.
            if (file.exists()) {
                file.delete();
            }

            conn = new DbConnection().db();
            // With withDb false, JREmptyDataSource supplies a single record with null fields, so
            // the page shows only parameters and static content.
            JasperPrint print = withDb ? JasperFillManager.fillReport(this.jasperFile, params, this.conn)
                    : JasperFillManager.fillReport(this.jasperFile, params, new JREmptyDataSource());

            OutputStream out = new FileOutputStream("document.jpg");

            // Page index 0 at zoom 5 gives an image five times the page size; the table overload
            // uses zoom 1.
            BufferedImage image = (BufferedImage) JasperPrintManager.printPageToImage(print, 0, 5);
            ImageIO.write(image, "jpg", out);
            out.flush();

        } catch (JRException | IOException ex) {

            System.out.println("Error: " + ex.toString());
        }

    }

    public void export(Map params, JTable table) {

        try {
            File file = new File("document.jpg");

            if (file.exists()) {
                file.delete();
            }

            // Each table row becomes one report record, with report fields matched to model
            // columns by name.
            JasperPrint print = JasperFillManager.fillReport(this.jasperFile, params, new JRTableModelDataSource(table.getModel()));
            OutputStream out = new FileOutputStream("document.jpg");
            BufferedImage image = (BufferedImage) JasperPrintManager.printPageToImage(print, 0, 1);
            ImageIO.write(image, "jpg", out);

        } catch (JRException ex) {
            System.out.println("Error: " + ex.toString());
        } catch (FileNotFoundException ex) {
            System.out.println("Error: " + ex.toString());
        } catch (IOException ex) {
            System.out.println("Error: " + ex.toString());
        }

    }

}
