package com.dordatix.desktop.print.preview.ui;

import app.ui.actions.BtnAction;

import com.dordatix.desktop.print.preview.util.Printers;

import javax.print.PrintService;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

// Chooses the printer of a report group (info/files/printers.json)
public class PrinterSetup extends javax.swing.JInternalFrame {

    public PrinterSetup(String fileGroup) {
        this.fileGroup = fileGroup;
        initComponents();
        printers.loadPrinters(cbxPrinter);
        PrintService current = printers.getPrinter(fileGroup, true);
        if (current != null) {
            cbxPrinter.setSelectedItem(current.getName());
        }
    }

    private void save() {
        if (cbxPrinter.getSelectedItem() == null) {
            return;
        }
        printers.setPrinter(fileGroup, cbxPrinter.getSelectedItem().toString());
        lMessage.setText("Printer saved.");
    }

    private void initComponents() {
        setTitle("PRINTER SETUP");
        setClosable(true);
        cbxPrinter = new JComboBox<>();
        btnSave = new JButton("SAVE");
        lMessage = new JLabel(" ");
        new BtnAction(btnSave).onAction(this::save);

        getContentPane().setLayout(new MigLayout("insets 16", "[][grow]", "[][][]"));
        getContentPane().add(new JLabel("PRINTER FOR " + fileGroup.toUpperCase()), "span 2, wrap");
        getContentPane().add(cbxPrinter, "span 2, growx, w 320, wrap");
        getContentPane().add(lMessage);
        getContentPane().add(btnSave, "align right");
        pack();
    }

    String fileGroup;
    Printers printers = new Printers();
    JComboBox<String> cbxPrinter;
    JButton btnSave;
    JLabel lMessage;
}
