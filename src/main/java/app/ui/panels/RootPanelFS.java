/*
 * Builds a full-size panel: a header row with a title and close label, a separator and a content
 * card, plus optional summary and footer rows. All are stacked in one GridBagLayout column.
 * header, withSummary and withFooter only create parts, and get assembles whatever exists. So
 * header and any optional calls must come before get, which checks the summary and footer fields
 * for null. The summary always sits above the footer.
 */
package app.ui.panels;

import app.ui.builder.Gbc;
import app.ui.controls.Card;
import app.ui.controls.Label;

import java.awt.Cursor;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;

public class RootPanelFS extends JPanel {

	String header = "";

	Card container;
	Card headerPanel;
	Card contentPanel;
	Card footerPanel;
	Card summaryPanel;

	JSeparator sep1, sep2, sep3;
	Label l_Header;
	Label l_Close;

	public RootPanelFS header(String header) {
		this.l_Header = new Label().title().text(header);
		// The close label is always created here, so the header always has two cells.
		this.l_Close = new Label().body().text("[x]");
		l_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));

		return this;
	}

	public RootPanelFS withFooter() {		
		footerPanel = new Card().bg();
		return this;
	}

	public RootPanelFS withSummary() {
		summaryPanel = new Card().bg();
		return this;
	}

	public RootPanelFS get() {
		setOpaque(true);
		// The background comes from the look and feel's focus colour key.
		this.setBackground(UIManager.getColor("Component.focusColor"));
		this.setLayout(new GridBagLayout());
		
		container = new Card().bg();

		headerPanel = new Card().bg();
		
		contentPanel = new Card().bg();

		sep1 = new JSeparator(JSeparator.HORIZONTAL);
		sep3 = new JSeparator(JSeparator.HORIZONTAL);		
		sep2 = new JSeparator(JSeparator.HORIZONTAL);

		headerPanel.setLayout(new GridBagLayout());

		headerPanel.add(l_Header, new Gbc().cell(0, 0).margin(12).wFill().get());
		headerPanel.add(l_Close, new Gbc().cell(1, 0).margin(12).get());

		// gridy counts the rows placed: header 0, separator 1, content 2. With both options, the
		// summary separator and summary take rows 3 and 4, and the footer separator and footer
		// take rows 5 and 6.
		int gridy = 0;
		
		container.setLayout(new GridBagLayout());
		container.add(headerPanel, new Gbc().wFill().cell(0, gridy).get()); gridy++;
		container.add(sep1, new Gbc().wFill().cell(0, gridy).margin(0, 0, 6, 0).get()); gridy++;
		container.add(contentPanel, new Gbc().fill().cell(0, gridy).get()); gridy++;
		
		if (summaryPanel != null) {
			container.add(sep2, new Gbc().wFill().cell(0, gridy).margin(6,0,6,0).get()); gridy++;
			container.add(summaryPanel, new Gbc().wFill().cell(0, gridy).get()); gridy++;
		}
		
		if (footerPanel != null) {
			container.add(sep3, new Gbc().wFill().cell(0, gridy).margin(6,0,6,0).get()); gridy++;
			container.add(footerPanel, new Gbc().wFill().cell(0, gridy).margin(0,0,0,0).get()); gridy++;
		}

		add(container, new Gbc().bothFill().get());

		return this;

	}

	public Card getConentPane() {
		return contentPanel;
	}

	public Card getFooterPane() {
		return footerPanel;
	}

	public Card getSummaryPane() {
		return summaryPanel;
	}

	public JLabel getCloseBtn() {
		return l_Close;
	}

	public JLabel getHeaderLabel() {
		return l_Header;
	}

	public void setHeaderText(String str) {
		l_Header.setText(str);
	}

	public void setCloseAction(JInternalFrame frame) {
		if (l_Close == null) {
			return;
		}
		// Each call adds another listener, and one click triggers every registered close.
		l_Close.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				frame.doDefaultCloseAction();
			}
		});
	}
}
