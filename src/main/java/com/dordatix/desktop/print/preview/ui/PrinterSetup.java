/*
 * An internal frame that lists the printers in a combo box and preselects the one stored for the
 * group. On SAVE it stores the chosen printer name for that group through Printers. The
 * preselection uses the stored service's name, so it only takes effect when that name is one of
 * the listed items.
 */
package com.dordatix.desktop.print.preview.ui;

import app.ui.actions.BtnAction;

import com.dordatix.desktop.print.preview.util.Printers;

import java.awt.Color;

import javax.print.PrintService;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import uiAction.win.WindowClose;

// Chooses the printer of a report group (info/files/printers.json)
public class PrinterSetup extends javax.swing.JInternalFrame {

    public PrinterSetup(String fileGroup) {
        this.fileGroup = fileGroup;
        initComponents();
        // Loading comes before the lookup so the stored name has items to match.
        printers.loadPrinters(cbxPrinter);
        // A null result leaves the combo box on its default entry.
        PrintService current = printers.getPrinter(fileGroup, true);
        if (current != null) {
            cbxPrinter.setSelectedItem(current.getName());
        }
    }

    private void save() {
        // An empty combo box has no selected item, so nothing is saved.
        if (cbxPrinter.getSelectedItem() == null) {
            return;
        }
        printers.setPrinter(fileGroup, cbxPrinter.getSelectedItem().toString());
        // The label is never cleared, so it keeps saying this after later saves.
        lMessage.setText("Printer saved.");
    }

    private void initComponents() {
        cbxPrinter = new JComboBox<>();
        btnSave = new JButton("SAVE");
        lMessage = new JLabel(" ");
        new BtnAction(btnSave).onAction(this::save);

        JPanel panel = new JPanel(new MigLayout("insets 16", "[grow][]", "[][][]"));
        panel.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 8));
        panel.add(new JLabel("PRINTER FOR " + fileGroup.toUpperCase()), "growx");
        panel.add(lClose, "wrap");
        panel.add(cbxPrinter, "span 2, growx, w 360, wrap");
        panel.add(lMessage, "growx");
        panel.add(btnSave);
        getContentPane().setLayout(new MigLayout("align center center"));
        getContentPane().add(panel);
        new WindowClose(this).stopOnProgress(false, lClose);
        pack();
    }

    String fileGroup;
    Printers printers = new Printers();
    JComboBox<String> cbxPrinter;
    JButton btnSave;
    JLabel lMessage;
    JLabel lClose = new JLabel("[x]");
}
