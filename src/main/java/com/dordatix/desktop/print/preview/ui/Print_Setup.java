/*
 * Edits the text values of the print preferences in one group. The combo box holds a fixed "Select
 * Parameter" entry followed by the config key of each preference from PrintPref.getByGroup, so
 * combo index i matches prefList index i - 1. Choosing an entry loads that preference's stored
 * value into the text area, turning stored markup back into braces and line breaks. SAVE checks
 * the input, converts braces and line breaks back to markup and updates the row through
 * Db_PrintPref, then reports the result in lMessage.
 */
package com.dordatix.desktop.print.preview.ui;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.print.db.Db_PrintPref;
import com.dordatix.desktop.print.db.PrintPref;
import com.dordatix.desktop.print.db.PrintPreference;

import java.util.ArrayList;

public class Print_Setup extends javax.swing.JInternalFrame {

    /**
     * initComponents must run before init, because init appends to Cbx_Format, which
     * initComponents creates and seeds with the placeholder.
     */
    public Print_Setup(String groupName) {
        this.groupName = groupName;
        initComponents();
        init();

    }

    private void init() {
        this.setBackground(Application.FRAME_TRANSPARENT);
        // The order of this list fixes the order of the combo entries, which loadValue relies on
        // when it maps a selected index back to a preference.
        prefList = PrintPref.getByGroup(groupName);
        for (PrintPreference prf : prefList) {
            // Each key is appended after the placeholder. The placeholder stays selected, so no
            // preference loads until the user picks one.
            Cbx_Format.addItem(prf.getConfigKey());
        }

    }

    /**
     * Layout tree: jPanel1 is a fixed-size teal panel inside the content pane and holds jPanel2.
     * jPanel2 stacks the header jPanel3 above the etched form jPanel4. jPanel4 holds the label and
     * combo row, the text area, and a bottom row of message and SAVE button.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        L_Headline = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        Cbx_Format = new javax.swing.JComboBox<>();
        jScrollPane1 = new javax.swing.JScrollPane();
        tf_description = new javax.swing.JTextArea();
        jPanel5 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        lMessage = new javax.swing.JLabel();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Minimum and preferred size are both 700 x 400. Together with the unfilled constraint at
        // the end of this method, this keeps the window at that size.
        jPanel1.setBackground(new java.awt.Color(0, 102, 102));
        jPanel1.setMinimumSize(new java.awt.Dimension(700, 400));
        jPanel1.setPreferredSize(new java.awt.Dimension(700, 400));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel3.setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        // weightx 1 with EAST anchor pushes the close label to the right edge of the header's
        // first row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
        jPanel3.add(jLabel1, gridBagConstraints);

        // The separator spans both header columns in row 2, directly under the headline in row 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel3.add(jSeparator1, gridBagConstraints);

        L_Headline.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        L_Headline.setForeground(new java.awt.Color(0, 102, 102));
        L_Headline.setText("PRINT SETUP");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 10, 10);
        jPanel3.add(L_Headline, gridBagConstraints);

        // The header takes both columns of jPanel2's top row and stretches with its width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jPanel3, gridBagConstraints);

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new java.awt.GridBagLayout());

        jLabel13.setBackground(new java.awt.Color(204, 204, 204));
        jLabel13.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel13.setText(" Print Parameters");
        jLabel13.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 1, 1);
        jPanel4.add(jLabel13, gridBagConstraints);

        Cbx_Format.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // The placeholder is fixed at index 0. loadValue and the save handler both treat index 0
        // as "nothing selected".
        Cbx_Format.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Select Parameter" }));
        // An item change fires one event for deselection and one for selection. loadValue runs on
        // each, but it reads the current selection every time, so the last call decides what is
        // shown.
        Cbx_Format.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                Cbx_FormatItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 1, 1, 10);
        jPanel4.add(Cbx_Format, gridBagConstraints);

        tf_description.setColumns(20);
        tf_description.setRows(5);
        jScrollPane1.setViewportView(tf_description);

        // weighty 1 makes the text area the part of the form that takes any spare height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel4.add(jScrollPane1, gridBagConstraints);

        jPanel5.setLayout(new java.awt.GridBagLayout());

        jButton1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jButton1.setText("SAVE");
        jButton1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 51, 0)));
        jButton1.setContentAreaFilled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        // ipadx 60 and ipady 10 widen and heighten SAVE beyond its text size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel5.add(jButton1, gridBagConstraints);

        lMessage.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        lMessage.setText("Select item and save");
        // The message takes weightx 1 in column 0, so it absorbs the spare width and keeps SAVE at
        // the right.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel5.add(lMessage, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel4.add(jPanel5, gridBagConstraints);

        // The form sits at gridy 2 of jPanel2 under the header at gridy 0, and with both weights
        // set to 1 it fills the rest of the panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel2.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        // No fill is set, so jPanel1 keeps its preferred size and is centred in the content pane.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jLabel1MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_jLabel1MouseClicked
        doDefaultCloseAction();
    }// GEN-LAST:event_jLabel1MouseClicked

    private void Cbx_FormatItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_Cbx_FormatItemStateChanged
        loadValue();
    }// GEN-LAST:event_Cbx_FormatItemStateChanged

    /**
     * Checks the text first and the selection second, so an empty text area reports "Value is
     * empty" even when nothing is selected. currentPref is the preference that loadValue loaded
     * for the current entry.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton1ActionPerformed
        if (tf_description.getText().isEmpty()) {
            lMessage.setText("Value is empty");
            return;
        }

        if (Cbx_Format.getSelectedIndex() == 0) {
            lMessage.setText("Please select a parameter");
            return;
        }

        // The key is upper-cased before the update, so "footer" is stored as "FOOTER".
        currentPref.setConfigKey(Cbx_Format.getSelectedItem().toString().toUpperCase());
        currentPref.setConfigValue(toHtml(tf_description.getText()));
        // A row count above zero counts as success. Zero rows means the update changed nothing and
        // shows the error message.
        int rows = new Db_PrintPref().update(currentPref);
        if (rows > 0) {
            lMessage.setText("Saved successfully");
        } else {
            lMessage.setText("Error in saving");
        }

    }// GEN-LAST:event_jButton1ActionPerformed

    /**
     * Clears the text area first, so choosing the placeholder or a preference with an empty value
     * leaves it blank.
     */
    private void loadValue() {
        tf_description.setText("");
        // the placeholder entry has no preference behind it
        if (Cbx_Format.getSelectedIndex() < 1) {
            return;
        }
        // The offset of one skips the placeholder: combo index 3 maps to prefList.get(2).
        currentPref = prefList.get(Cbx_Format.getSelectedIndex() - 1);
        String s = currentPref.getConfigValue();

        if (s.isEmpty()) {
            paramExists = false;
            return;
        }

        paramExists = true;
        tf_description.setText(fromHtml(s));

    }

    /**
     * Maps the editor's plain text to the stored markup: "Total {amount}\nThanks" becomes "Total
     * <b>amount</b><br/>Thanks". Any brace the user types becomes a bold tag.
     */
    private String toHtml(String str) {
        str = str.replace("{", "<b>");
        str = str.replace("}", "</b>");
        str = str.replace("\n", "<br/>");
        return str;
    }

    /**
     * Reverses toHtml. Stored text that contains "<b>", "</b>" or "<br/>" shows in the editor as
     * braces and line breaks, and saving writes them back as tags.
     */
    private String fromHtml(String str) {
        str = str.replace("<b>", "{");
        str = str.replace("</b>", "}");
        str = str.replace("<br/>", "\n");
        return str;
    }

    ArrayList<PrintPreference> prefList = new ArrayList<>();
    PrintPreference currentPref = new PrintPreference();
    boolean paramExists = false;
    Db_PrintPref db;
    String groupName = "";

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox Cbx_Format;
    private javax.swing.JLabel L_Headline;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel lMessage;
    private javax.swing.JTextArea tf_description;
    // End of variables declaration//GEN-END:variables
}
