package com.dordatix.desktop.print.imports;

import app.ui.actions.BtnAction;
import app.ui.dialogs.FilePicker;

import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;

// Imports a picked .jasper file into info/print, under the preview's file name when one is given
public class FormatImport extends javax.swing.JInternalFrame {

    public FormatImport() {
        this("", () -> {
        });
    }

    public FormatImport(String fileName, OnDownload onDownload) {
        this.fileName = fileName.replace("info/print/", "");
        this.onDownload = onDownload;
        initComponents();
    }

    private void pickFile() {
        new FilePicker(btnPick).buildJasperChooser().pickFile(this::importFile);
    }

    public void importFile(File source) {
        File dest = new File("info/print/" + (fileName.isEmpty() ? source.getName() : fileName));
        try {
            FileUtils.copyFile(source, dest);
            lMessage.setText("Imported: " + dest.getName());
            onDownload.onDownloadSuccess();
        } catch (IOException ex) {
            lMessage.setText("Error in importing format.");
            System.out.println("Error: " + ex.toString());
        }
    }

    private void initComponents() {
        setTitle("IMPORT PRINT FORMAT");
        setClosable(true);
        btnPick = new JButton("SELECT FILE");
        lMessage = new JLabel(fileName.isEmpty() ? "Select a print format (.jasper)" : "Select a print format for " + fileName);
        new BtnAction(btnPick).onAction(this::pickFile);

        getContentPane().setLayout(new MigLayout("insets 16, flowy", "[grow]", "[][]"));
        getContentPane().add(lMessage, "growx, w 360");
        getContentPane().add(btnPick, "align right");
        pack();
    }

    String fileName;
    OnDownload onDownload;
    JButton btnPick;
    JLabel lMessage;
}
