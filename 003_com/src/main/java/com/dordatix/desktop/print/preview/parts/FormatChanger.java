package com.dordatix.desktop.print.preview.parts;

import app.ui.actions.BtnAction;

import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

// Lists the formats of a print group (info/print/<group>*.jasper) and hands the chosen one to the preview
public class FormatChanger extends javax.swing.JInternalFrame {

    public FormatChanger(String fileGroup, FormatSelector selector) {
        this.fileGroup = fileGroup;
        this.selector = selector;
        initComponents();
        loadFormats();
    }

    private void loadFormats() {
        File[] files = new File(directory).listFiles((dir, name) -> name.startsWith(fileGroup) && name.endsWith(".jasper"));
        if (files != null) {
            for (File f : files) {
                listModel.addElement(f.getName());
            }
        }
    }

    private void select() {
        String name = formatList.getSelectedValue();
        if (name == null) {
            return;
        }
        selector.onFormatSelect(directory + name);
        doDefaultCloseAction();
    }

    private void initComponents() {
        setTitle("CHANGE FORMAT");
        setClosable(true);
        formatList = new JList<>(listModel);
        btnSelect = new JButton("SELECT");
        new BtnAction(btnSelect).onAction(this::select);

        getContentPane().setLayout(new MigLayout("fill, insets 12, flowy", "[grow]", "[][grow][]"));
        getContentPane().add(new JLabel("FORMATS OF " + fileGroup.toUpperCase()));
        getContentPane().add(new JScrollPane(formatList), "grow, w 320, h 200");
        getContentPane().add(btnSelect, "align right");
        pack();
    }

    String fileGroup;
    String directory = System.getProperty("user.dir") + "/info/print/";
    FormatSelector selector;
    DefaultListModel<String> listModel = new DefaultListModel<>();
    JList<String> formatList;
    JButton btnSelect;
}
