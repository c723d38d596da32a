/*
 * Shows an internal frame where the user picks a folder and a file name, then exports a JTable to
 * PDF through PdfExporter using the report file and parameter map passed to the constructor. The
 * constructor builds the form, and loadDef then fills the folder field with the user's home
 * directory. The folder field is disabled, so the folder changes only through the edit button's
 * directory chooser. The export button runs exports on a new thread, which checks both fields,
 * builds the target path and calls PdfExporter while the progress bar is shown.
 */
package com.dordatix.desktop.utils.files;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.print.export.PdfExporter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;

import app.ui.dialogs.DirectoryChooser;
import uistyle.tf.TextField;

public class Table_PDFExport extends JInternalFrame {


	/**
	 * initComponents must run before loadDef, because loadDef writes into tf_FilePath, which
	 * initComponents creates.
	 */
	public Table_PDFExport(JTable table, String jasperFile, Map map) {
		this.table = table;
		this.jasperFile = jasperFile;
		this.map = map;
		initComponents();

		loadDef();

	}

	private void loadDef() {
		setBackground(Application.FRAME_TRANSPARENT);
		// The home directory is the default folder, and the edit button's chooser also opens
		// there.
		String path = FileSystemView.getFileSystemView().getHomeDirectory().getAbsolutePath();
		tf_FilePath.setText(path);
	}


	/**
	 * Builds nested GridBag panels. jPanel4 is the fixed 500 by 250 outer panel and holds jPanel5,
	 * which stacks the title above the etched jPanel6 form. jPanel6 holds the location row with
	 * the edit button in column 2, the file name row, and jPanel7 spanning all three columns,
	 * which puts the progress bar above the message label and the export button.
	 */
	private void initComponents() {

		jPanel4 = new JPanel();
		jPanel5 = new JPanel();
		jLabel3 = new JLabel();
		jPanel6 = new JPanel();
		jLabel13 = new JLabel();
		tf_FilePath = new TextField().text();
		jLabel14 = new JLabel();
		tf_FileName = new TextField().text();
		BtnEdit = new JButton();
		jPanel7 = new JPanel();
		BtnGrant = new JButton();
		l_message = new JLabel();
		prog = new JProgressBar();

		getContentPane().setLayout(new GridBagLayout());

		jPanel4.setBackground(new Color(0, 102, 102));
		jPanel4.setMinimumSize(new Dimension(500, 250));
		jPanel4.setPreferredSize(new Dimension(500, 250));
		jPanel4.setLayout(new GridBagLayout());

		jPanel5.setLayout(new GridBagLayout());

		jLabel3.setFont(new Font("Tahoma", 0, 24)); // NOI18N
		jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel3.setText("EXPORT TO PDF");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(20, 10, 5, 10);
		jPanel5.add(jLabel3, gridBagConstraints);

		jPanel6.setBorder(BorderFactory.createEtchedBorder());
		jPanel6.setLayout(new GridBagLayout());

		jLabel13.setBackground(new Color(204, 204, 204));
		jLabel13.setFont(new Font("Tahoma", 0, 16)); // NOI18N
		jLabel13.setText(" Location");
		jLabel13.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(10, 10, 1, 1);
		jPanel6.add(jLabel13, gridBagConstraints);

		tf_FilePath.setFont(new Font("Tahoma", 0, 16)); // NOI18N
		// Because the field is disabled, the user cannot type a path; setText from the chooser
		// still updates it.
		tf_FilePath.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 1, 1, 1);
		jPanel6.add(tf_FilePath, gridBagConstraints);

		jLabel14.setBackground(new Color(204, 204, 204));
		jLabel14.setFont(new Font("Tahoma", 0, 16)); // NOI18N
		jLabel14.setText(" File Name");
		jLabel14.setOpaque(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.insets = new Insets(1, 10, 1, 1);
		jPanel6.add(jLabel14, gridBagConstraints);

		tf_FileName.setFont(new Font("Tahoma", 0, 16)); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		// Spanning two columns lets the name field extend under the edit button, so both rows end
		// at the same right edge.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 6;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 1, 1, 10);
		jPanel6.add(tf_FileName, gridBagConstraints);

		BtnEdit.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		BtnEdit.setIcon(new ImageIcon(getClass().getResource("/com/dordatix/desktop/assets/ic_edit.png"))); // NOI18N
		BtnEdit.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
		BtnEdit.setContentAreaFilled(false);
		BtnEdit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				BtnEditActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 30;
		gridBagConstraints.ipady = 12;
		gridBagConstraints.insets = new Insets(10, 1, 1, 10);
		jPanel6.add(BtnEdit, gridBagConstraints);

		jPanel7.setLayout(new GridBagLayout());

		BtnGrant.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		BtnGrant.setText("EXPORT");
		BtnGrant.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
		BtnGrant.setContentAreaFilled(false);
		// BtnGrant is the button labelled EXPORT, and its handler starts the export thread.
		BtnGrant.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				BtnGrantActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipadx = 30;
		gridBagConstraints.ipady = 12;
		gridBagConstraints.insets = new Insets(1, 1, 1, 10);
		jPanel7.add(BtnGrant, gridBagConstraints);

		l_message.setBackground(new Color(204, 204, 204));
		l_message.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		l_message.setHorizontalAlignment(SwingConstants.LEFT);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 5;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(1, 10, 1, 1);
		jPanel7.add(l_message, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 10, 5, 10);
		jPanel7.add(prog, gridBagConstraints);
		// The bar starts hidden and appears only while showProg(true) is in effect.
		prog.setVisible(false);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		jPanel6.add(jPanel7, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 10, 10, 10);
		jPanel5.add(jPanel6, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(15, 15, 15, 15);
		jPanel4.add(jPanel5, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(50, 50, 50, 50);
		// The NORTH anchor with nonzero weights keeps jPanel4 at its own size, centred
		// horizontally at the top, while the frame grows.
		getContentPane().add(jPanel4, gridBagConstraints);

		pack();
	}

	private void BtnGrantActionPerformed(ActionEvent evt) {

		// Running the export on its own thread keeps the event thread free while PdfExporter
		// works.
		new Thread(() -> {
			exports();
		}).start();

	}

	private void BtnEditActionPerformed(ActionEvent evt) {

		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		// Only an approved choice replaces the path, and cancelling leaves the previous folder in
		// place.
		int retValue = dc.showSaveDialog(null);
		if (retValue == JFileChooser.APPROVE_OPTION) {
			tf_FilePath.setText(dc.getSelectedFile().getAbsolutePath());
		}
	}

	private void exports() {

		// showProg posts its change through invokeLater, so a showProg(true) followed at once by
		// showProg(false) after a failed check runs in that order and leaves the bar hidden.
		showProg(true);
		// Red is set before the checks so either error appears in red, and black is restored only
		// once both fields pass.
		l_message.setForeground(Color.red);
		if (tf_FilePath.getText().isEmpty()) {
			l_message.setText("Path cannot be empty");
			showProg(false);
			return;
		}

		// Only a truly empty name is rejected, because isEmpty does not trim, so a name of spaces
		// passes.
		if (tf_FileName.getText().isEmpty()) {
			showProg(false);
			l_message.setText("File name cannot be empty");
			return;
		}

		l_message.setForeground(Color.black);
		l_message.setText("Please wait while exporting...");
		// For folder /home/u and name report, this gives /home/u/report.pdf. The extension is
		// always appended, so a name typed as report.pdf becomes report.pdf.pdf.
		String fName = tf_FilePath.getText()+File.separator+tf_FileName.getText()+".pdf";

		new PdfExporter(jasperFile,fName).export(map,table);
		showProg(false);
		// This line is reached only when export returns without throwing, and the message
		// otherwise stays at the wait text.
		l_message.setText("Exported successfully");

	}
	
	/**
	 * Visibility and indeterminate mode both follow the flag, so the bar animates only while it is
	 * shown.
	 */
	private void showProg(boolean show) {
		SwingUtilities.invokeLater(() -> {
			prog.setVisible(show);
			prog.setIndeterminate(show);
		});		
	}

	private JButton BtnEdit;
	private JButton BtnGrant;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JLabel l_message;
	private JProgressBar prog;
	private JTextField tf_FileName;
	private JTextField tf_FilePath;
	/**
	 * The table, report file name and parameter map are kept only to be passed unchanged to
	 * PdfExporter in exports.
	 */
	JTable table;
	String jasperFile;
	Map map;
}
