/*
 * Holds a JasperReports viewer in an always-on-top window sized from the screen, with ESC bound to
 * close it.
 */
package com.dordatix.desktop.print.preview.util;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

import net.sf.jasperreports.swing.JRViewer;

public class PrintFrame extends JFrame {

	JRViewer jRV;

	public PrintFrame(JRViewer viewer) {
		this.jRV = viewer;
		init();
	}

	private void init() {
		setLocation(0, 0);
		setAlwaysOnTop(true);
		setIconImage(new ImageIcon(getClass().getResource("/com/dordatix/desktop/assets/icon.png")).getImage());
		Dimension screenSize = getToolkit().getScreenSize();
		// Example: on a 1920x1080 screen the frame is 1840x1000 at (80,50), and the content pane
		// prefers 1760x930.
		int width = (int) screenSize.getWidth() - 80;
		int height = (int) screenSize.getHeight() - 80;
		getContentPane().setPreferredSize(new Dimension(screenSize.width - 160, screenSize.height - 150));
		setBounds(80, 50, width, height);
		// DISPOSE_ON_CLOSE releases only this window, so closing the preview leaves the rest of
		// the application running.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setEscapeKey(jRV);
	}

	// Closes the preview window when ESC is pressed inside the viewer
	private void setEscapeKey(JRViewer jRV) {
		// The string ESC is only a key linking this input-map entry to the action-map entry below;
		// both must use the same name.
		jRV.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"), "ESC");
		jRV.getActionMap().put("ESC", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				PrintFrame.this.dispose();
			}
		});
	}
}
