/*
 * An internal frame that copies a user-picked template into info/print. Given a target name, it
 * strips the info/print/ prefix and copies to that name, replacing any file already there.
 * Otherwise the source's own name is kept. After a good copy the label shows the result and the
 * OnDownload callback runs. On failure only the label and console change. The no-argument
 * constructor uses an empty name and a callback that does nothing.
 */
package com.dordatix.desktop.print.imports;

import app.ui.actions.BtnAction;
import app.ui.dialogs.FilePicker;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;

import uiAction.win.WindowClose;

// Imports a picked .jasper file into info/print, under the preview's file name when one is given
public class FormatImport extends javax.swing.JInternalFrame {

    public FormatImport() {
        this("", () -> {
        });
    }

    public FormatImport(String fileName, OnDownload onDownload) {
        // replace removes every occurrence of the prefix: info/print/sales.jasper becomes
        // sales.jasper.
        this.fileName = fileName.replace("info/print/", "");
        this.onDownload = onDownload;
        initComponents();
    }

    private void pickFile() {
        // importFile is handed over as the action for the chosen file.
        new FilePicker(btnPick).buildJasperChooser().pickFile(this::importFile);
    }

    public void importFile(File source) {
        // This relative path resolves against the working directory.
        File dest = new File("info/print/" + (fileName.isEmpty() ? source.getName() : fileName));
        try {
            FileUtils.copyFile(source, dest, false); // dated now, so the shipped .jrxml does not replace it
            lMessage.setText("Imported: " + dest.getName());
            onDownload.onDownloadSuccess();
        } catch (IOException ex) {
            lMessage.setText("Error in importing format.");
            System.out.println("Error: " + ex.toString());
        }
    }

    private void initComponents() {
        btnPick = new JButton("SELECT FILE");
        lMessage = new JLabel(fileName.isEmpty() ? "Select a print format (.jasper)" : "Select a print format for " + fileName);
        new BtnAction(btnPick).onAction(this::pickFile);

        JPanel panel = new JPanel(new MigLayout("insets 16", "[grow][]", "[][][]"));
        panel.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 8));
        panel.add(new JLabel("IMPORT PRINT FORMAT"), "growx");
        panel.add(lClose, "wrap");
        panel.add(lMessage, "span 2, growx, w 400, wrap");
        panel.add(btnPick, "span 2, align right");
        getContentPane().setLayout(new MigLayout("align center center"));
        getContentPane().add(panel);
        new WindowClose(this).stopOnProgress(false, lClose);
        pack();
    }

    String fileName;
    OnDownload onDownload;
    JButton btnPick;
    JLabel lMessage;
    JLabel lClose = new JLabel("[x]");
}
