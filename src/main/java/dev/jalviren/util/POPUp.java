/*
 * Builds a right-click menu of seven items in Tahoma 16, in the order they are added. Only Create
 * Row, Show Table Detail and Download Data get listeners. Each of these opens a newly built window
 * through WindowOpener, with the frame given to the constructor as its parent. The other four
 * items have no action attached.
 */
package dev.jalviren.util;

import dev.jalviren.ui.CreateRow;
import dev.jalviren.ui.DownloadData;
import dev.jalviren.ui.TableDetail;

import java.awt.Font;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import uiAction.win.WindowOpener;

public class POPUp extends JPopupMenu {

    JInternalFrame frame;
    JMenuItem createRow, createTable, renameTable, renameColumn, addColumn, tableDefinition,dataDownload;

    /**
     * init must run before actions, because the listeners are attached to the items that init
     * creates.
     */
    public POPUp(JInternalFrame frame) {
        this.frame = frame;
        init();
        actions();
    }

    private void init() {
        Font f = new Font("Tahoma", Font.PLAIN, 16);

        createTable = new JMenuItem("Create Table");
        tableDefinition = new JMenuItem("Show Table Detail");
        renameTable = new JMenuItem("Rename Table");
        renameColumn = new JMenuItem("Rename Column");
        addColumn = new JMenuItem("Add Column");
        createRow = new JMenuItem("Create Row");
        dataDownload = new JMenuItem("Download Data");

        createTable.setFont(f);
        tableDefinition.setFont(f);
        renameTable.setFont(f);
        renameColumn.setFont(f);
        addColumn.setFont(f);
        createRow.setFont(f);
        dataDownload.setFont(f);

        add(createTable);
        add(tableDefinition);
        add(renameTable);
        add(renameColumn);
        add(addColumn);
        add(createRow);
        add(dataDownload);
    }

    private void actions() {

        createRow.addActionListener(e->{
            
            // Each click builds a new CreateRow instead of reusing an earlier window.
            new WindowOpener(frame).OpenDown(new CreateRow());
        });

        tableDefinition.addActionListener(e->{
            new WindowOpener(frame).OpenDown(new TableDetail());
        });

          dataDownload.addActionListener(e->{
            new WindowOpener(frame).OpenDown(new DownloadData());
        });
    }
}
