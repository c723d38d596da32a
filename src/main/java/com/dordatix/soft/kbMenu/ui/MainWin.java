/*
 * Keyboard main menu with two entries, Inventory and Ledgers, placed side by side with a vertical
 * separator between them. After initComponents builds the layout, LoadDefault passes the frame to
 * Main__Win and to MoveSelection. MoveSelection receives the label panel and the two labels in
 * order. Its current selection index then picks, in onEnterPress, which submenu opens on the
 * desktop pane. The closeOnEscape flag reaches Main__Win through removeEscape.
 */
package com.dordatix.soft.kbMenu.ui;

import com.dordatix.soft.kbMenu.util.KeyEnter;
import com.dordatix.soft.kbMenu.util.Main__Win;
import com.dordatix.soft.kbMenu.util.MoveSelection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import uiAction.win.WindowOpener;

/**
 * Keyboard home menu: arrow keys move, ENTER opens the selected menu
 */
public class MainWin extends JInternalFrame implements KeyEnter {

    /**
     * Passed to Main__Win.removeEscape; it stays false unless the second constructor sets it.
     */
    boolean closeOnEscape = false;
    /**
     * Tracks the selected label by its index in the labels array given in LoadDefault.
     */
    MoveSelection ms;
    Main__Win util;

    /**
     * Both constructors call initComponents first, because LoadDefault passes the labels and
     * LabelHolder to MoveSelection, and those are still null until initComponents creates them.
     */
    public MainWin() {
        initComponents();
        LoadDefault();
    }

    public MainWin(boolean closeOnEscape) {
        this.closeOnEscape = closeOnEscape;
        initComponents();
        LoadDefault();
    }

    private void initComponents() {

        cardHolder = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        LabelHolder = new JPanel();
        L_Inventory = new JLabel();
        L_Ledgers = new JLabel();
        jSeparator1 = new JSeparator();

        getContentPane().setLayout(new GridBagLayout());

        cardHolder.setOpaque(false);
        cardHolder.setLayout(new GridBagLayout());

        // The teal panel has a fixed 500 by 200 size, so the menu keeps that size whatever the
        // window size.
        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMinimumSize(new Dimension(500, 200));
        jPanel1.setPreferredSize(new Dimension(500, 200));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jLabel1.setFont(new Font("Tahoma", 0, 22)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("MAIN MENU");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 10, 0, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        LabelHolder.setBorder(BorderFactory.createEtchedBorder());
        LabelHolder.setLayout(new GridBagLayout());

        // The labels take grid columns 0 and 2, which leaves column 1 for the separator between
        // them.
        addLabel(L_Inventory, " Inventory", 0);
        addLabel(L_Ledgers, " Ledgers", 2);

        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The vertical fill stretches the separator to the height of the label row.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        LabelHolder.add(jSeparator1, gridBagConstraints);

        // The label panel sits under the title and takes all the remaining space in jPanel2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(LabelHolder, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        // No fill and no weight are given, so the fixed-size panel stays at its preferred size,
        // centred in cardHolder, which itself fills the content pane.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        cardHolder.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(cardHolder, gridBagConstraints);

        pack();
    }

    /**
     * Shared setup for one menu label. Each label gets the same horizontal weight, so the two
     * columns split the width equally, and it also gets 6 pixels of internal vertical padding and
     * 20-pixel side insets.
     */
    private void addLabel(JLabel label, String text, int gridx) {
        label.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setText(text);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 20, 2, 20);
        LabelHolder.add(label, gridBagConstraints);
    }

    private void LoadDefault() {
        this.util = new Main__Win(this);
        this.util.initGui();
        this.util.removeEscape(closeOnEscape);

        // The array order sets the selection indexes, 0 for Inventory and 1 for Ledgers, and these
        // match the cases in onEnterPress.
        JLabel labels[] = { L_Inventory, L_Ledgers };
        this.ms = new MoveSelection(this, this).setLabelHolder(LabelHolder).setLabels(labels);
        // Keys are set only after the panel and labels have been given to MoveSelection.
        ms.setKeyes();
    }

    @Override
    public void onEnterPress() {
        // The opener uses the desktop pane that holds this frame, so the submenu opens on the same
        // desktop; getDesktopPane is null while the frame is not on one.
        WindowOpener opener = new WindowOpener(getDesktopPane());
        switch (ms.getCurrentSelection()) {
            case 0:
                opener.Open(new KbMenu__Inventory(true));
                break;
            case 1:
                opener.Open(new KbMenu__Ledgers(true));
                break;
            // Any other index does nothing.
            default:
                break;
        }
    }

    private JLabel L_Inventory;
    private JLabel L_Ledgers;
    /**
     * Holds both labels and the separator, and is the panel that MoveSelection works on.
     */
    private JPanel LabelHolder;
    private JPanel cardHolder;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JSeparator jSeparator1;
}
