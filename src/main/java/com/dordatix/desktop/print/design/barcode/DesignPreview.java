/*
 * Fills a compiled Jasper report and shows it in a JRViewer placed inside a panel the caller
 * supplies. The constructor the caller picks decides what the data comes from, and the caller then
 * calls the matching load method. loadPreview uses one empty record, loadTableRpt turns JTable
 * rows into records, and loadPreviewWithDb fills using new DbConnection().db(). Every load method
 * clears the panel first, resolves the file name under info/print/, and prints errors to the
 * console instead of throwing, so the panel stays empty when a fill fails.
 */
package com.dordatix.desktop.print.design.barcode;

import com.dordatix.desktop.db2.conn.DbConnection;

import java.awt.GridBagConstraints;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTable;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.swing.JRViewer;

public class DesignPreview {

    boolean withDb = false;
    JTable table;
    String fileName;
    Map<String, Object> params;
    /**
     * Holds the most recent viewer and filled print; each load call replaces both.
     */
    JRViewer jRV;
    JasperPrint jasperPrint;

    public DesignPreview(String fileName, Map<String, Object> paramsPrint) {
        this.fileName = fileName;
        params = paramsPrint;
    }

    /**
     * Used with loadTableRpt, which reads this table's model at fill time.
     */
    public DesignPreview(String fileName, Map<String, Object> params, JTable table) {
        this.fileName = fileName;
        this.params = params;
        this.table = table;
    }

    public DesignPreview(String fileName, Map<String, Object> params, boolean withDb) {
        this.fileName = fileName;
        this.params = params;
        this.withDb = withDb;
    }

    /**
     * Fills from a JRTableModelDataSource, so each row of the table model becomes one report
     * record. On an instance built without a table, table.getModel() throws NullPointerException.
     * The generic catch prints it, and the panel is left cleared. This method sets no fit-width
     * zoom, so the viewer opens at its default zoom.
     */
    public void loadTableRpt(JPanel previewPanel) {
        String absoluteFileName = "info/print/" + fileName;
        // Clearing and refreshing before the fill means the old viewer disappears even if the fill
        // below fails.
        previewPanel.removeAll();
        previewPanel.invalidate();
        previewPanel.revalidate();
        previewPanel.repaint();

        try {

            System.out.println("Generating Print");
            jasperPrint = JasperFillManager.fillReport(absoluteFileName, params, new JRTableModelDataSource(table.getModel()));
            jRV = new JRViewer(jasperPrint);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.CENTER;
            previewPanel.add(jRV, gbc);
            previewPanel.repaint();

        } catch (JRException jre) {

            System.out.println("" + jre.toString());
            jre.getStackTrace();

        } catch (Exception e) {

            System.out.println("" + e.toString());

        }
    }

    /**
     * Fills from a JREmptyDataSource, which supplies a single record with no fields. The detail
     * band therefore prints once, and all of its values must come from params.
     */
    public void loadPreview(JPanel previewPanel) {
        String absoluteFileName = "info/print/" + fileName;
        previewPanel.removeAll();
        previewPanel.invalidate();
        previewPanel.revalidate();
        previewPanel.repaint();

        try {
            long start = System.currentTimeMillis();

            jasperPrint = JasperFillManager.fillReport(absoluteFileName, params, new JREmptyDataSource());
            jRV = new JRViewer(jasperPrint);
            // Zooms so the page width matches the viewer's width.
            jRV.setFitWidthZoomRatio();
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.CENTER;
            previewPanel.repaint();
            previewPanel.add(jRV, gbc);
            previewPanel.repaint();
            // Revalidating after the add lets the layout place the new viewer. The printed time
            // covers the fill and the display setup, in milliseconds.
            previewPanel.revalidate();
            long end = System.currentTimeMillis();
            System.out.println("Time taken in loading preview: " + (end - start));

        } catch (JRException jre) {

            System.out.println("Error: " + jre.toString());

        } catch (Exception e) {

            System.out.println("Error: " + e.toString());

        }
    }

    /**
     * Runs the same steps as loadPreview, but the report is filled with the object returned by new
     * DbConnection().db() instead of an empty data source.
     */
    public void loadPreviewWithDb(JPanel previewPanel) {
        String absoluteFileName = "info/print/" + fileName;
        previewPanel.removeAll();
        previewPanel.invalidate();
        previewPanel.revalidate();
        previewPanel.repaint();

        try {
            System.out.println("loading file: " + fileName);
            long start = System.currentTimeMillis();

            jasperPrint = JasperFillManager.fillReport(absoluteFileName, params, new DbConnection().db());
            jRV = new JRViewer(jasperPrint);
            jRV.setFitWidthZoomRatio();
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.CENTER;
            previewPanel.repaint();
            previewPanel.add(jRV, gbc);
            previewPanel.repaint();
            previewPanel.revalidate();
            long end = System.currentTimeMillis();
            System.out.println("Time taken in loading preview: " + (end - start));

        } catch (JRException jre) {

            System.out.println("Error: " + jre.toString());

        } catch (Exception e) {

            System.out.println("Error: " + e.toString());

        }

    }
}
