/*
 * Internal frame that copies an already rendered document.jpg from the working directory to a
 * folder and file name the user picks. The location field starts at the home directory and is
 * read-only, so only the directory chooser behind the edit button can change it. EXPORT checks
 * that both fields are non-empty, lowercases the name, replaces its spaces with hyphens and copies
 * the file, and the message label reports the outcome. initComponents only builds the nested
 * GridBag layout.
 */
package com.dordatix.desktop.print.export;

import app.ui.dialogs.DirectoryChooser;

import com.dordatix.desktop.conf.Application;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

import org.apache.commons.io.FileUtils;

import uistyle.tf.TextField;

public class JpgExportUI extends javax.swing.JInternalFrame {

    /**
     * initComponents must run first because loadDef writes into tf_FilePath, which initComponents
     * creates.
     */
    public JpgExportUI() {
        initComponents();
        loadDef();
    }

    private void loadDef() {
        this.setBackground(Application.FRAME_TRANSPARENT);
        // The default export location is the home directory as reported by FileSystemView.
        String path = FileSystemView.getFileSystemView().getHomeDirectory().getAbsolutePath();
        tf_FilePath.setText(path);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Nesting: jPanel4 holds jPanel5, which stacks the title above the form jPanel6; jPanel6
        // holds the path row, the name row and jPanel7, which carries the message and the EXPORT
        // button.
        jPanel4 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        tf_FilePath = new TextField().text();
        jLabel14 = new javax.swing.JLabel();
        tf_FileName = new TextField().text();
        BtnEdit = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        BtnGrant = new javax.swing.JButton();
        l_message = new javax.swing.JLabel();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel4.setBackground(new java.awt.Color(0, 102, 102));
        // Equal minimum and preferred sizes keep the panel at 500×250 while the frame packs around
        // it.
        jPanel4.setMinimumSize(new java.awt.Dimension(500, 250));
        jPanel4.setPreferredSize(new java.awt.Dimension(500, 250));
        jPanel4.setLayout(new java.awt.GridBagLayout());

        jPanel5.setLayout(new java.awt.GridBagLayout());

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("EXPORT TO JPG");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // The title row gets 20 px of space above and stretches across the full width through
        // weightx 1.
        gridBagConstraints.insets = new java.awt.Insets(20, 10, 5, 10);
        jPanel5.add(jLabel3, gridBagConstraints);

        jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.setLayout(new java.awt.GridBagLayout());

        jLabel13.setBackground(new java.awt.Color(204, 204, 204));
        jLabel13.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel13.setText(" Location");
        jLabel13.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel6.add(jLabel13, gridBagConstraints);

        tf_FilePath.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        // Disabled so the path can only be set by BtnEditActionPerformed.
        tf_FilePath.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        // Only the text column takes spare width; the labels keep their preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel6.add(tf_FilePath, gridBagConstraints);

        jLabel14.setBackground(new java.awt.Color(204, 204, 204));
        jLabel14.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel14.setText(" File Name");
        jLabel14.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel6.add(jLabel14, gridBagConstraints);

        tf_FileName.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Spans into column 2 because the name row has no edit button.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel6.add(tf_FileName, gridBagConstraints);

        BtnEdit.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        BtnEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/app/res/ics/ic_edit.png"))); // NOI18N
        BtnEdit.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 51, 0)));
        BtnEdit.setContentAreaFilled(false);
        BtnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnEditActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Column 2 of the path row, to the right of the path field.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel6.add(BtnEdit, gridBagConstraints);

        jPanel7.setLayout(new java.awt.GridBagLayout());

        BtnGrant.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        BtnGrant.setText("EXPORT");
        BtnGrant.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 51, 0)));
        BtnGrant.setContentAreaFilled(false);
        BtnGrant.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnGrantActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        // EXPORT sits in column 1 of jPanel7, to the right of the message, which takes all spare
        // width through weightx 1.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel7.add(BtnGrant, gridBagConstraints);

        l_message.setBackground(new java.awt.Color(204, 204, 204));
        l_message.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Starts empty; only export sets its text.
        l_message.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel7.add(l_message, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // jPanel7 spans all three form columns on row 2, below the name row, with a 10 px gap
        // above.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        jPanel6.add(jPanel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 10, 10);
        // jPanel6 fills the rest of jPanel5 below the title, taking all spare height through
        // weighty 1.
        jPanel5.add(jPanel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // jPanel5 fills jPanel4 except for a 15 px margin on each side.
        gridBagConstraints.insets = new java.awt.Insets(15, 15, 15, 15);
        jPanel4.add(jPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // With no fill, jPanel4 keeps its 500×250 size and sits at the top centre of the content
        // pane with 50 px of space all round.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(50, 50, 50, 50);
        getContentPane().add(jPanel4, gridBagConstraints);

        pack();
    }

    private void BtnGrantActionPerformed(java.awt.event.ActionEvent evt) {
        export();
    }

    private void BtnEditActionPerformed(java.awt.event.ActionEvent evt) {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        // A null parent centres the dialog on the screen; cancelling or closing it leaves the
        // current path unchanged.
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            tf_FilePath.setText(dc.getSelectedFile().getAbsolutePath());
        }
    }

    private void export() {

        try {
            // Red is set before the checks so that both empty-field messages show in red.
            l_message.setForeground(Color.red);
            // isEmpty rejects only zero-length text; a name of spaces passes and becomes hyphens,
            // e.g. "  " gives "--.jpg".
            if (tf_FilePath.getText().isEmpty()) {
                l_message.setText("Path cannot be empty");
                return;
            }
            if (tf_FileName.getText().isEmpty()) {
                l_message.setText("File name cannot be empty");
                return;
            }

            l_message.setForeground(Color.black);
            // Example: "Sales Report" becomes "sales-report", giving <path>/sales-report.jpg.
            String fName = tf_FileName.getText().toLowerCase().replace(" ", "-");
            String destFile = tf_FilePath.getText() + File.separator + fName + ".jpg";
            // document.jpg is the image JpgExporter writes to the working directory; if it is
            // absent copyFile throws and nothing is written, and an existing file with the target
            // name is overwritten.
            FileUtils.copyFile(new File("document.jpg"), new File(destFile));
            // Reached only when the copy returns normally.
            l_message.setText("Exported successfully");

        } catch (IOException ex) {
            // On failure the error is logged and the label keeps its earlier text, now shown in
            // black.
            Logger.getLogger(JpgExportUI.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton BtnEdit;
    private javax.swing.JButton BtnGrant;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JLabel l_message;
    private javax.swing.JTextField tf_FileName;
    private javax.swing.JTextField tf_FilePath;
    // End of variables declaration                   
}
