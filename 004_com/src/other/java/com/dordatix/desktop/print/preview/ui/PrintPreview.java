/*
 * Shows a compiled JasperReports file from the application's info/print folder as an on-screen
 * preview inside an internal frame, with buttons to change format, open setup and export to PDF.
 * Every constructor stores the file name, parameters and data-source flag, builds the widgets,
 * then schedules the first load on a background timer that hands off to the Swing event thread.
 * showPreview switches a CardLayout between a progress card and the preview card: it fills the
 * report, puts a fresh JRViewer into the preview panel, and on any failure leaves the progress
 * card showing a red error message. When a new format is chosen, onFormatSelect rebuilds the file
 * path and runs the same load again.
 */
package com.dordatix.desktop.print.preview.ui;

import com.dordatix.desktop.db2.conn.DbConnection;
import com.dordatix.desktop.print.export.PdfExportUI;
import com.dordatix.desktop.print.export.PdfExporter;
import com.dordatix.desktop.print.preview.parts.FormatChanger;
import com.dordatix.desktop.print.preview.parts.FormatSelector;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

/**
 * Implements FormatSelector so the frame itself can be handed to FormatChanger and take a newly
 * chosen report file through onFormatSelect.
 */
public class PrintPreview extends JInternalFrame implements FormatSelector {

    /**
     * initComponents must run before loadDef, because loadDef and the preview it schedules use
     * progressBar and the panels that initComponents creates.
     */
    public PrintPreview(String fileGroup, String fileName, Map parameters, boolean dbConnection) {
        this.fileGroup = fileGroup;
        this.fileName = fileName;
        this.parameters = parameters;
        this.dbConnection = dbConnection;
        initComponents();
        loadDef();
        addShortCuts();
    }
    /**
     * Same steps as the four-argument form, but the report is always filled without a database,
     * from an empty data source.
     */
    public PrintPreview(String fileGroup, String fileName, Map parameters) {
        this.fileGroup = fileGroup;
        this.fileName = fileName;
        this.parameters = parameters;
        this.dbConnection = false;
        initComponents();
        loadDef();
        addShortCuts();
    }

    /**
     * fileGroup keeps its default "", so FormatChanger and Print_Setup receive an empty group when
     * the frame is built this way.
     */
    public PrintPreview(String fileName, Map parameters, boolean dbConnection) {
        this.fileName = fileName;
        this.parameters = parameters;
        this.dbConnection = dbConnection;
        initComponents();
        loadDef();
        addShortCuts();
    }

    /**
     * Has no group and no database: fileGroup stays "" and dbConnection is false.
     */
    public PrintPreview(String fileName, Map parameters) {
        this.fileName = fileName;
        this.parameters = parameters;
        this.dbConnection = false;
        initComponents();
        loadDef();
        addShortCuts();
    }

    private void loadDef() {
        // Resolves the report against the working directory, e.g. user.dir "/opt/app" and fileName
        // "invoice.jasper" give "/opt/app/info/print/invoice.jasper".
        String app_dir = System.getProperty("user.dir");
        directory = app_dir + "/info/print/";
        absoluteFileName = directory + fileName;
        progressBar.setVisible(true);
        progressBar.setIndeterminate(true);

        // Delay the first preview load so the frame can be shown first
        Executors.newSingleThreadScheduledExecutor().schedule(() -> {
            // Passes the Runnable field, not the method; field initializers run before the
            // constructor body, so it is already set. invokeLater moves the report fill onto the
            // event thread, where Swing components may be changed.
            SwingUtilities.invokeLater(showPreview);
        }, 500, TimeUnit.MILLISECONDS);
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        Preview_Holder = new javax.swing.JPanel();
        Preview_Panel = new javax.swing.JPanel();
        Progress_Panel = new javax.swing.JPanel();
        progressBar = new javax.swing.JProgressBar();
        L_ProgressMessage = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        btnSetup = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        Preview_Holder.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Preview_Holder swaps between two named cards, and showCard switches them by name.
        Preview_Holder.setLayout(new java.awt.CardLayout());

        Preview_Panel.setLayout(new java.awt.GridBagLayout());
        // CardLayout first shows the card added first, so the empty preview card is visible until
        // showPreview switches to the progress card.
        Preview_Holder.add(Preview_Panel, "Card_Preview");

        Progress_Panel.setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        Progress_Panel.add(progressBar, gridBagConstraints);

        L_ProgressMessage.setFont(new java.awt.Font("Tahoma", 0, 16));
        L_ProgressMessage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_ProgressMessage.setText("Please wait...");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        Progress_Panel.add(L_ProgressMessage, gridBagConstraints);

        Preview_Holder.add(Progress_Panel, "Card_Progress");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The preview area alone has weighty 1.0, so it takes all the extra height and the button
        // bar keeps its preferred height.
        jPanel1.add(Preview_Holder, gridBagConstraints);

        jPanel7.setLayout(new java.awt.GridBagLayout());

        jButton1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jButton1.setText("PRINT");
        jButton1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 51, 0)));
        jButton1.setContentAreaFilled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Each button is at least 60 pixels wider and 10 taller than its minimum size, so the bar
        // keeps uniform, roomy buttons.
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel7.add(jButton1, gridBagConstraints);

        jButton3.setFont(new java.awt.Font("Tahoma", 0, 14));
        jButton3.setText("Export to PDF");
        jButton3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 51, 0)));
        jButton3.setContentAreaFilled(false);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Column order is set by gridx, not by the order of adding: PRINT 0, RELOAD 1, CHANGE
        // FORMAT 2, SET UP 3, Export to PDF 4, SEND 5.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel7.add(jButton3, gridBagConstraints);

        btnSetup.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        btnSetup.setText("SET UP");
        btnSetup.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 51, 0)));
        btnSetup.setContentAreaFilled(false);
        btnSetup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSetupActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel7.add(btnSetup, gridBagConstraints);

        jButton2.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jButton2.setText("CHANGE FORMAT");
        jButton2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 51, 0)));
        jButton2.setContentAreaFilled(false);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel7.add(jButton2, gridBagConstraints);

        jButton4.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jButton4.setText("RELOAD DOCUMENT");
        jButton4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 51, 0)));
        jButton4.setContentAreaFilled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel7.add(jButton4, gridBagConstraints);

        jButton5.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jButton5.setText("SEND");
        jButton5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 51, 0)));
        jButton5.setContentAreaFilled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel7.add(jButton5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // Row 3 sits directly below the preview in row 1, because GridBagLayout gives empty rows
        // no height.
        jPanel1.add(jPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton2ActionPerformed(ActionEvent evt) {
        // Hands this frame over as the FormatSelector, along with the current group.
        new WindowOpener(this).OpenDown(new FormatChanger(fileGroup, this));
    }

    private void btnSetupActionPerformed(ActionEvent evt) {
        // Opens the print setup window for the same fileGroup the frame was built with.
        new WindowOpener(this).OpenDown(new Print_Setup(fileGroup));
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        // Defers the export until the current button event has finished.
        SwingUtilities.invokeLater(() -> {
            savePdf();
        });
    }

    private void addShortCuts() {
        WinKeysAction act = new WinKeysAction(this);
        act.setCTRL_P(() -> {

        });

    }

    private void savePdf() {
        // Exports the same report file and parameters that the preview uses, with the same
        // data-source flag, to the name "document.pdf", then opens PdfExportUI.
        PdfExporter exporter = new PdfExporter(absoluteFileName, "document.pdf");
        exporter.export(parameters, dbConnection);
        new WindowOpener(this).Open(new PdfExportUI());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel L_ProgressMessage;
    private javax.swing.JPanel Preview_Holder;
    private javax.swing.JPanel Preview_Panel;
    private javax.swing.JPanel Progress_Panel;
    private javax.swing.JButton btnSetup;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JProgressBar progressBar;
    // End of variables declaration//GEN-END:variables
    boolean dbConnection = true;
    String fileName = "";
    /**
     * Stays "" for the constructors that take no group.
     */
    String fileGroup = "";
    /**
     * Replaced with an absolute path under user.dir by loadDef and by onFormatSelect, before any
     * load.
     */
    String directory = "info/print/";
    String absoluteFileName = "";
    /**
     * Passed unchanged to each preview fill and to the PDF export.
     */
    Map parameters;
    Connection conn;
    /**
     * The viewer and filled print from the latest successful load; each call to showPreview
     * replaces them.
     */
    JRViewer jRV;
    JasperPrint jasperPrint;
    CardLayout layout;
    Thread loaderThread;

    @Override
    public void onFormatSelect(String fileName) {
        // Recomputes the path the same way as loadDef, e.g. choosing "invoice_a5.jasper" gives
        // user.dir + "/info/print/invoice_a5.jasper"; later exports use the new file too.
        String app_dir = System.getProperty("user.dir");
        directory = app_dir + "/info/print/";
        this.fileName = fileName;
        absoluteFileName = directory + fileName;
        progressBar.setVisible(true);
        progressBar.setIndeterminate(true);
        // Runs at once on the event thread, with no delay as in loadDef, since the frame is
        // already on screen.
        SwingUtilities.invokeLater(this::showPreview);
    }

    private void showCard(boolean inProgress) {
        // Reads the layout from the holder each time, so the cached field always refers to the
        // holder's current CardLayout.
        layout = (CardLayout) Preview_Holder.getLayout();
        if (inProgress) {
            layout.show(Preview_Holder, "Card_Progress");
        } else {
            layout.show(Preview_Holder, "Card_Preview");
        }
    }

    private void showProgress() {
        showCard(true);
        progressBar.setIndeterminate(true);
        progressBar.setVisible(true);
        L_ProgressMessage.setForeground(Color.BLACK);
        L_ProgressMessage.setText("Please wait..");
    }

    private void errorLoading() {
        // Keeps the progress card but hides the bar and shows a red message, so the preview area
        // is left empty until a reload succeeds.
        showCard(true);
        progressBar.setIndeterminate(false);
        progressBar.setVisible(false);
        L_ProgressMessage.setForeground(Color.red);
        L_ProgressMessage.setText("Error in loading preview.");
    }
    /**
     * Shares its name with the showPreview method, and the name alone picks which one is meant:
     * the bare name in loadDef means this field, while this::showPreview means the method.
     */
    Runnable showPreview = new Runnable() {
        @Override
        public void run() {
            showPreview();
        }
    };

    public void showPreview() {

        long start = System.currentTimeMillis();
        showProgress();
        try {

            // Clears the old viewer first, so a failed reload leaves no stale preview behind the
            // error card.
            Preview_Panel.removeAll();
            conn = new DbConnection().db();
            // With dbConnection true the report is filled from the connection; otherwise
            // JREmptyDataSource supplies one empty record, so only the parameters feed the report.
            jasperPrint = dbConnection ? JasperFillManager.fillReport(absoluteFileName, parameters, conn) : JasperFillManager.fillReport(absoluteFileName, parameters, new JREmptyDataSource());
            jRV = new JRViewer(jasperPrint);

            // The viewer's preferred size and the load time are written to standard output and are
            // used for nothing else.
            int height = jRV.getPreferredSize().height;
            int width = jRV.getPreferredSize().width;
            System.out.println("Height: " + height + " Width: " + width);

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.weighty = 1;

            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.CENTER;
            Preview_Panel.repaint();
            // The viewer fills the whole panel through fill BOTH with weights of 1, and revalidate
            // lays out the newly added child.
            Preview_Panel.add(jRV, gbc);
            Preview_Panel.repaint();
            Preview_Panel.revalidate();
            // Switches to the preview only once the fill and the viewer have both succeeded.
            showCard(false);

            long end = System.currentTimeMillis();
            System.out.println("Time taken in loading preview: " + (end - start));

        } catch (JRException e) {
            System.out.println("Error: " + e.toString());
            errorLoading();

        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            errorLoading();
        }

    }
}
