/*
 * Shows an internal window where the user picks a folder and types a file name, then writes the
 * given table to an .xls file there. The constructor keeps the table, header texts and column
 * indexes, builds the form from RootPanel and LayoutBuilder, then fills the disabled path field
 * with the home directory. Browse replaces the path through a directory chooser, and export
 * validates both fields before passing the joined path to Table_To_Excel.
 */
package com.dordatix.desktop.utils.files;

import app.ui.dialogs.DirectoryChooser;

import com.dordatix.desktop.conf.Application;

import java.awt.Color;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Button;
import px.ui25.comps.Label;
import px.ui25.comps.RootPanel;
import px.ui25.comps.TextField;
import px.ui25.panels.LayoutBuilder;

public class Table_XlsxExport extends JInternalFrame {

	private JTable table;
	private String[] headers;
	private int[] columns;

	private RootPanel rootPanel;
	private JPanel container;
	private JPanel footer;

	private TextField tfFilePath;
	private TextField tfFileName;
	private Button btnBrowse;
	private Button btnExport;
	private Label lMessage;
	private JProgressBar progress;

	/**
	 * initComponents has to run before loadDef, which writes into the path field that
	 * initComponents creates.
	 */
	public Table_XlsxExport(JTable table, String[] headers, int[] columns) {
		this.table = table;
		this.headers = headers;
		this.columns = columns;
		initComponents();
		loadDef();
	}

	private void initComponents() {

		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

		rootPanel = new RootPanel()
				.size(560, 290)
				.header("EXPORT TO EXCEL", true)
				.withFooter()
				.get();
		rootPanel.setCloseAction(this);

		container = rootPanel.getConentPane();
		footer = rootPanel.getFooterPane();

		// The path field is disabled, so its text comes only from loadDef and browsePath.
		tfFilePath = new TextField().small().textType().enabled(false);
		tfFileName = new TextField().small().textType();

		btnBrowse = new Button("BROWSE").small().outlined();
		btnExport = new Button("EXPORT").small().primary();

		lMessage = new Label(" ").body();

		progress = new JProgressBar();
		progress.setVisible(false);

		// Three columns with the middle one growing: label, path field, and a browse button fixed
		// at 120 wide on the first row, then the file name field row.
		new LayoutBuilder(container, "insets 12, wrap 3, gap 2", "[][grow][]", "[][][]")
			.addComponent(new Label(" Location ").fieldLabel(), "growx, aligny center")
			.addComponent(tfFilePath, "growx, aligny center")
			.addComponent(btnBrowse, "w 120!, aligny center")
			.addField(" File Name ", tfFileName)
			.build();

		// The progress bar takes the first footer row across both columns; the message label grows
		// beside the export button, which is fixed at 140 wide.
		footer.setLayout(new MigLayout("insets 0 12 12 12, wrap 2, gap 6", "[grow][]", "[][grow]"));
		footer.add(progress, "growx, span 2");
		footer.add(lMessage, "growx, aligny center");
		footer.add(btnExport, "w 140!");

		getContentPane().setLayout(new MigLayout("fill, insets 0"));
		getContentPane().add(rootPanel, "grow, push");

		pack();

		// Listeners are attached after pack, once every component exists.
		btnBrowse.addActionListener(e -> browsePath());
		btnExport.addActionListener(e -> export());
	}

	private void loadDef() {
		setBackground(Application.FRAME_TRANSPARENT);
		String path = FileSystemView.getFileSystemView().getHomeDirectory().getAbsolutePath();
		tfFilePath.setText(path);
	}

	private void browsePath() {
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);
		if (retValue == JFileChooser.APPROVE_OPTION) {
			tfFilePath.setText(dc.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * Red is set first so validation errors show red; the path is checked before the name, so with
	 * both empty only the path message appears, and text of spaces is not treated as empty.
	 */
	private void export() {
		showProg(true);
		lMessage.setForeground(Color.red);
		if (tfFilePath.getText().isEmpty()) {
			lMessage.setText("Path cannot be empty");
			showProg(false);
		} else if (tfFileName.getText().isEmpty()) {
			lMessage.setText("File name cannot be empty");
			showProg(false);
		} else {
			lMessage.setForeground(Color.black);
			lMessage.setText("Please wait while exporting...");
			// Path /home/u and name report give /home/u/report.xls where the separator is /; .xls
			// is appended regardless of what was typed.
			String fName = tfFilePath.getText() + File.separator + tfFileName.getText() + ".xls";
			new Table_To_Excel(table, columns, headers).export(fName);
			showProg(false);
			lMessage.setText("Exported successfully");
		}
	}

	private void showProg(boolean show) {
		progress.setVisible(show);
		progress.setIndeterminate(show);
	}
}
