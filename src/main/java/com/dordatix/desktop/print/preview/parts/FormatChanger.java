/*
 * An internal frame listing, sorted by name, the .jasper files under the working directory's
 * info/print folder whose names start with the group. Pressing SELECT passes the chosen file's
 * full path to the FormatSelector and closes the frame. With nothing selected the button does
 * nothing. The list is filled once, in the constructor.
 */
package com.dordatix.desktop.print.preview.parts;

import app.ui.actions.BtnAction;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import uiAction.win.WindowClose;

// Lists the formats of a print group (info/print/<group>*.jasper) and hands the chosen one to the preview
public class FormatChanger extends javax.swing.JInternalFrame {

    public FormatChanger(String fileGroup, FormatSelector selector) {
        this.fileGroup = fileGroup;
        this.selector = selector;
        initComponents();
        loadFormats();
    }

    private void loadFormats() {
        // Only the prefix is checked, so the group sales also matches salesreturn.jasper.
        File[] files = new File(directory).listFiles((dir, name) -> name.startsWith(fileGroup) && name.endsWith(".jasper"));
        // listFiles returns null when the folder is missing or unreadable, and the list then stays
        // empty.
        if (files != null) {
            // Files sort by path name, so sales.jasper comes before sales_a4.jasper.
            Arrays.sort(files);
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
        // doDefaultCloseAction applies whatever close operation the frame is set to.
        doDefaultCloseAction();
    }

    private void initComponents() {
        formatList = new JList<>(listModel);
        btnSelect = new JButton("SELECT");
        new BtnAction(btnSelect).onAction(this::select);

        JPanel panel = new JPanel(new MigLayout("insets 16", "[grow][]", "[][][]"));
        panel.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 8));
        panel.add(new JLabel("FORMATS OF " + fileGroup.toUpperCase()), "growx");
        panel.add(lClose, "wrap");
        panel.add(new JScrollPane(formatList), "span 2, grow, w 400, h 220, wrap");
        panel.add(btnSelect, "span 2, align right");
        getContentPane().setLayout(new MigLayout("align center center"));
        getContentPane().add(panel);
        new WindowClose(this).stopOnProgress(false, lClose);
        pack();
    }

    String fileGroup;
    String directory = System.getProperty("user.dir") + "/info/print/";
    FormatSelector selector;
    DefaultListModel<String> listModel = new DefaultListModel<>();
    JList<String> formatList;
    JButton btnSelect;
    JLabel lClose = new JLabel("[x]");
}
