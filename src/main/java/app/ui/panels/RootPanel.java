/*
 * Builds a dialog-like panel: a translucent backdrop holding a fixed-size rounded card. Inside the
 * card, a header, a separator, a content area and an optional progress bar and footer are stacked
 * in a GridBagLayout column. The configuration methods only record settings or create child
 * controls. get reads them all and assembles the tree, so it must run last, and header must be
 * called before it. After get, callers fill getConentPane and getFooterPane, resize with
 * resizeRoot, and drive the progress bar from any thread through showProgress and setProgress,
 * which pass the work to the Swing event thread.
 */
package app.ui.panels;

import app.ui.builder.Gbc;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.controls.Progress;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class RootPanel extends JPanel {

	/* ================= CONFIG ================= */

	int width = 0;
	int height = 0;
	int fillx = 0;
	int filly = 0;
	/**
	 * addFooter and addProgress decide which optional rows get adds; borderd selects the bordered
	 * content card.
	 */
	boolean addFooter = false;
	boolean addProgress = false;
	boolean borderd = true;

	/* ================= UI ================= */

	Card root; // outer rounded card
	Card container; // internal container
	Card headerPanel; // header (title + close)
	Card contentPanel; // main content
	Card footerPanel; // optional footer

	Label l_Header;
	Label l_Close;

	Progress progressBar;

	String header = "";
	/**
	 * These constraints place the root card inside this panel. They are replaced when a caller
	 * uses size(int, int, GridBagConstraints).
	 */
	GridBagConstraints gbc = new GridBagConstraints();

	public RootPanel() {

	}

	/* ================= HEADER ================= */

	public RootPanel header(String header) {
		// Only this variant centres the title; the two-argument form keeps the label's default
		// alignment.
		this.l_Header = new Label().title().text(header);
		l_Header.setHorizontalAlignment(SwingConstants.CENTER);

		return this;
	}

	public RootPanel header(String header, boolean closeBtn) {
		this.l_Header = new Label().title().text(header);
		// With closeBtn false, l_Close stays null. get then gives the title a single header cell,
		// and the setCloseAction methods return without doing anything.
		if (closeBtn) {
			this.l_Close = new Label().body().text("[x]");
			l_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}

		return this;
	}

	/* ================= SIZE ================= */

	public RootPanel size(int width,int height) {
		this.width=width;
		this.height=height;
		return this;
	}
	
	public RootPanel size(int width, int height, GridBagConstraints gbc) {
		this.width = width;
		this.height = height;
		this.gbc = gbc;
		return this;
	}

	/* ================= FOOTER ================= */

	public RootPanel withFooter() {
		this.addFooter = true;
		footerPanel = new Card().bg();
		return this;
	}

	/* ================= PROGRESS ================= */

	public RootPanel withProgress(boolean progress) {
		// Passing false after an earlier true keeps the created bar, but get no longer adds it.
		this.addProgress = progress;
		if (progress)
			progressBar = newProgress();
		return this;
	}

	public RootPanel nonBordered() {
		this.borderd = false;
		return this;
	}

	private Progress newProgress() {
		return new Progress().horizontal().small().progress(Color.RED);
	}
	/* ================= STRUCTURE ================= */

	public RootPanel get() {
		setOpaque(true);

		root = new Card().size(width, height).background(new Color(0, 102, 102)).round();

		container = new Card().bg();

		headerPanel = new Card().bg();

		contentPanel = borderd ? new Card().bordered().bg() : new Card().bg();

		// Size, preferred size and minimum size are all pinned to width by height. With the
		// default 0 by 0, the card asks for no space until resizeRoot sets one.
		root.setSize(new Dimension(width, height));
		root.setPreferredSize(new Dimension(width, height));
		root.setMinimumSize(new Dimension(width, height));
		headerPanel.setLayout(new GridBagLayout());
		// Without a close label, the title is the only header cell. Otherwise the title fills cell
		// 0 and the close label sits in cell 1.
		if (l_Close == null) {
			headerPanel.add(l_Header, new Gbc().wFill().margin(12).get());		
		} else {
			headerPanel.add(l_Header, new Gbc().wFill().cell(0, 0).margin(12).get());
			headerPanel.add(l_Close, new Gbc().cell(1, 0).margin(12).get());
		}

		container.setLayout(new GridBagLayout());
		container.add(headerPanel, new Gbc().cell(0, 0).wFill().get());
		container.add(new JSeparator(SwingConstants.HORIZONTAL), new Gbc().cell(0, 1).wFill().get());
		container.add(contentPanel, new Gbc().cell(0, 2).bothFill().margin(12).get());
		// Rows 0 to 2 are fixed, and optional rows follow from here. With both progress and
		// footer, the bar is row 3, the footer separator row 4 and the footer row 5. Without
		// progress, the separator and footer move up to rows 3 and 4.
		int row = 3;
		if (addProgress) {
			// Creates the bar if it does not exist yet, so the progress row always holds a
			// component.
			if (progressBar == null) {
				progressBar = newProgress();
			}
			container.add(progressBar, new Gbc().cell(0, row).wFill().margin(0, 12).get());
			// Stays hidden until showProgress(true).
			progressBar.setVisible(false); // hidden by default
			row++;
		}
		if (addFooter) {
			container.add(new JSeparator(SwingConstants.HORIZONTAL), new Gbc().cell(0, row).wFill().get());
			row++;
			container.add(footerPanel, new Gbc().cell(0, row).wFill().get());
		}

		root.setLayout(new GridBagLayout());
		root.add(container, new Gbc().bothFill().margin(16).get());

		setLayout(new GridBagLayout());
		// Uses the gbc field, which keeps default constraints unless size supplied others.
		add(root, gbc);

		return this;
	}

	/* ================= PUBLIC API ================= */

	public RootPanel resizeRoot(int width, int height) {
	    // Needs get to have run, since root is created there. Unlike get, it also pins the maximum
	    // size; revalidate and repaint then apply the new size at once.
	    this.width = width;
	    this.height = height;

	    Dimension d = new Dimension(width, height);
	    root.setSize(d);
	    root.setPreferredSize(d);
	    root.setMinimumSize(d);
	    root.setMaximumSize(d);

	    revalidate();
	    repaint();

	    return this;
	}
	
	public Card getConentPane() {
		return contentPanel;
	}

	public Card getFooterPane() {
		return footerPanel;
	}

	public JLabel getCloseBtn() {
		return l_Close;
	}

	public Label getHeaderLabel() {
		return l_Header;
	}

	public Progress getProgressBar() {
		return progressBar;
	}

	public void showProgress(boolean show) {
		// Can be called from any thread: the visibility change goes through onEDT, and nothing
		// happens when no bar was configured.
		onEDT(() -> {
			if (progressBar != null)
				progressBar.setVisible(show);
		});
	}

	public void setProgress(int value) {
		onEDT(() -> {
			if (progressBar == null)
				return;
			// A negative value switches to indeterminate animation. Any other value first resets
			// the range to 0 to 100, so 40 shows the bar 40 percent full.
			if (value < 0) {
				progressBar.setIndeterminate(true);
			} else {
				progressBar.setIndeterminate(false);
				progressBar.setMinimum(0);
				progressBar.setMaximum(100);
				progressBar.setValue(value);
			}
		});
	}

	private static void onEDT(Runnable runnable) {
		// Runs at once when already on the event dispatch thread; otherwise it queues the task
		// with invokeLater, and the caller does not wait for it.
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeLater(runnable);
		}
	}

	public void setHeaderText(String str) {
		l_Header.setText(str);
	}

	public void setCloseAction(JInternalFrame frame) {
		// Each call adds another listener, so calling it twice runs the close action twice per
		// click.
		if (l_Close == null) {
			return;
		}
		l_Close.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				frame.doDefaultCloseAction();
			}
		});
	}

	public void setCloseAction(Runnable r) {
		// Same rules as the frame variant, but runs the given task on click.
		if (l_Close == null) {
			return;
		}
		l_Close.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				r.run();
			}
		});
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Draws on a copy of the graphics so the antialiasing hint and colour do not carry over to
		// children. It fills the whole panel with white at alpha 127, about half opacity, in place
		// of the normal background.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(new Color(255, 255, 255, 127));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.dispose();
	}
}
