/*
 * Internal frame where the user generates a barcode label report and views it inside the frame.
 * Pressing the preview button starts a thread that runs createLabel. createLabel calls
 * BarcodeLabel.initLabel, compiles barcode.jrxml with JasperCompiler into
 * info/print/barcode.jasper, and passes that compiled file and the map from
 * BarcodeParams.printParams() to DesignPreview. DesignPreview fills the report and places a viewer
 * in previewPanel. The constructor builds the widgets before reading the barcode-label JSON
 * settings into config.
 */
package com.dordatix.desktop.print.design.barcode;

import com.dordatix.desktop.print.design.utils.JasperCompiler;
import com.dordatix.desktop.utils.files.JsonReadr;

import java.io.File;

import javax.swing.table.DefaultTableModel;

import org.json.JSONObject;
import org.w3c.dom.Document;

public class DesignBarCode extends javax.swing.JInternalFrame {

    /**
     * Holds the settings read from info/print/barcode-label.json; it is set once, by init, during
     * construction.
     */
    JSONObject config;
    DefaultTableModel tModel;
    File xmlFile;
    Document document;

    public DesignBarCode() {
        // initComponents runs first so that previewPanel and btnPreview exist before any later
        // call reaches them.
        initComponents();
        init();

    }

    private void init() {

        JsonReadr json = new JsonReadr("info/print/barcode-label.json");
        config = json.getJObject();
        if (config.isEmpty()) {
            return;
        }

    }

    /**
     * Builds the JRXML from scratch with InitBarcode, then compiles it and shows the preview. The
     * button stays disabled with a wait label for the whole run, so it cannot be pressed again
     * meanwhile. Its text and enabled state come back only after loadPreview returns.
     */
    private void showPreview() {

        btnPreview.setEnabled(false);
        btnPreview.setText("PLEASE WAIT");
        InitBarcode inItBarcode = new InitBarcode();
        // initFile writes barcode.jrxml, the same file name passed to compile on the next lines.
        inItBarcode.initFile();
        JasperCompiler jc = new JasperCompiler();
        jc.compile("barcode.jrxml", "inv-barcode.jasper");

        DesignPreview dp = new DesignPreview("barcode.jasper", BarcodeParams.printParams());
        dp.loadPreview(previewPanel);
        btnPreview.setText("SHOW PREVIEW");
        btnPreview.setEnabled(true);
    }

    /**
     * Generates the label through BarcodeLabel and compiles straight into
     * info/print/barcode.jasper. DesignPreview rebuilds that path by putting info/print/ in front
     * of its file name. Example: fileName barcode.jasper becomes info/print/barcode.jasper inside
     * loadPreview, which matches the compile output, so the viewer shows the report just compiled.
     */
    private void createLabel() {
        BarcodeLabel barcodeLabel = new BarcodeLabel();
        barcodeLabel.initLabel();
        JasperCompiler jc = new JasperCompiler();
        jc.compile("barcode.jrxml", "info/print/barcode.jasper");
        DesignPreview dp = new DesignPreview("barcode.jasper", BarcodeParams.printParams());
        dp.loadPreview(previewPanel);
    }

    /**
     * Lays the frame out as a single GridBag column inside jPanel1: the header panel on row 0, the
     * preview holder on row 1, and the button bar on row 2. The preview holder takes all extra
     * height (weighty 1). Listeners are attached only to the close label and the preview button.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        L_Headline = new javax.swing.JLabel();
        Preview_Holder = new javax.swing.JPanel();
        previewPanel = new javax.swing.JPanel();
        Progress_Panel = new javax.swing.JPanel();
        progressBar = new javax.swing.JProgressBar();
        L_ProgressMessage = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        btnPreview = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        // In the header grid, the close label sits at column 1, row 0, anchored east with weightx
        // 1, so it stays at the right edge. The headline (row 1) and the separator (row 2) each
        // span both columns.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        L_Headline.setFont(new java.awt.Font("Tahoma", 1, 20)); // NOI18N
        L_Headline.setForeground(new java.awt.Color(0, 102, 102));
        L_Headline.setText("DESIGN BARCODE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 10, 10);
        jPanel2.add(L_Headline, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(jPanel2, gridBagConstraints);

        Preview_Holder.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // CardLayout shows the first card added. That makes previewPanel (Card_Preview) visible,
        // while Progress_Panel (Card_Progress) stays hidden until something switches cards.
        Preview_Holder.setLayout(new java.awt.CardLayout());

        // DesignPreview's constraints act on this GridBagLayout: weights of 1 and fill BOTH
        // stretch the viewer over the whole panel.
        previewPanel.setLayout(new java.awt.GridBagLayout());
        Preview_Holder.add(previewPanel, "Card_Preview");

        Progress_Panel.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        Progress_Panel.add(progressBar, gridBagConstraints);

        L_ProgressMessage.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_ProgressMessage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        L_ProgressMessage.setText("Please wait...");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        Progress_Panel.add(L_ProgressMessage, gridBagConstraints);

        Preview_Holder.add(Progress_Panel, "Card_Progress");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 10, 10);
        jPanel1.add(Preview_Holder, gridBagConstraints);

        jPanel3.setLayout(new java.awt.GridBagLayout());

        btnPreview.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        btnPreview.setText("LOAD PREVIEW");
        btnPreview.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 102, 102)));
        btnPreview.setContentAreaFilled(false);
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        // No component in this bar has a weight, so GridBag centres the button at its preferred
        // size plus the 60 by 6 internal padding, even though the bar itself stretches across the
        // frame.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 10, 10);
        jPanel3.add(btnPreview, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }

    /**
     * doDefaultCloseAction applies the frame's configured default close operation, so clicking the
     * [x] label acts like the title-bar close button.
     */
    private void jLabel1MouseClicked(java.awt.event.MouseEvent evt) {
        doDefaultCloseAction();
    }

    /**
     * Runs createLabel on a new thread, so the compile and fill do not run on the event-dispatch
     * thread that delivered the click. Each click starts its own thread, since nothing on this
     * path disables the button.
     */
    private void btnPreviewActionPerformed(java.awt.event.ActionEvent evt) {
        Thread th = new Thread(() -> {
            createLabel();
        });
        th.start();
    }

    private javax.swing.JLabel L_Headline;
    private javax.swing.JLabel L_ProgressMessage;
    private javax.swing.JPanel Preview_Holder;
    private javax.swing.JPanel Progress_Panel;
    private javax.swing.JButton btnPreview;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JPanel previewPanel;
    private javax.swing.JProgressBar progressBar;
}
