/*
 * Builds a centered, rounded dialog-like panel in two phases: header, size and withFooter only
 * record settings, and get assembles a nested tree of cards from them and adds it to this panel.
 * The tree is a root card holding a container whose rows are the header, a separator, the content
 * pane and an optional footer. Callers fill the content and footer through the getters after get,
 * and setCloseAction wires the close label to an internal frame. Behind the cards the panel paints
 * a half-transparent white wash over its whole area.
 */
package px.ui25.comps;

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
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public class RootPanel extends JPanel {

    /**
     * Centers the title; it leaves any close label from an earlier call in place.
     */
    public RootPanel header(String header) {
        l_Header = new Label().title().text(header);
        l_Header.setHorizontalAlignment(Label.CENTER);
        return this;
    }

    /**
     * Creates the close label only when asked; the title keeps its default alignment.
     */
    public RootPanel header(String header, boolean closeBtn) {
        l_Header = new Label().title().text(header);
        if (closeBtn) {
            l_Close = new Label().body().text("[x]");
            l_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        return this;
    }

    public RootPanel size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * The constraints decide where the root card sits in this panel's GridBagLayout.
     */
    public RootPanel size(int width, int height, GridBagConstraints gbc) {
        this.width = width;
        this.height = height;
        this.gbc = gbc;
        return this;
    }

    public RootPanel withFooter() {
        footerPanel = new Card();
        return this;
    }

    /**
     * Must follow header, since the header label is added unconditionally; the footer and close
     * label are added only if created before this call.
     */
    public RootPanel get() {
        setOpaque(false);
        root = new Card().size(width, height).bg();
        container = new Card().bordered().bg();
        headerPanel = new Card().bg();
        contentPanel = new Card().bordered().bg();

        // The background is set after the card builders, so the theme focus color is the last one
        // applied; the size is set three ways so layout managers keep it fixed.
        root.putClientProperty("FlatLaf.style", "arc:20");
        root.setBackground(UIManager.getColor("Component.focusColor"));
        root.setSize(new Dimension(width, height));
        root.setPreferredSize(new Dimension(width, height));
        root.setMinimumSize(new Dimension(width, height));
        headerPanel.setLayout(new MigLayout("fillx, aligny center", "[][12]", "[]"));
        headerPanel.add(l_Header, "push, growx");
        if (l_Close != null) {
            headerPanel.add(l_Close, "aligny top");
        }
        // Rows give the header 36 px and the separator 2 px, let the content grow, and size the
        // footer to fit; flowy places each add in the next row.
        container.setLayout(new MigLayout("fillx, aligny center, flowy", "[grow]", "[36][2][grow][]"));
        container.add(headerPanel, "growx");
        container.add(new JSeparator(SwingConstants.HORIZONTAL), "growx");
        container.add(contentPanel, "growx, growy");
        if (footerPanel != null) {
            container.add(footerPanel, "growx");
        }
        root.setLayout(new MigLayout("fill, insets 16", "[grow]", "[grow]"));
        root.add(container, "grow, push");
        // With default constraints GridBagLayout centers the root at its preferred size.
        setLayout(new GridBagLayout());
        add(root, gbc);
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

    public void setHeaderText(String text) {
        l_Header.setText(text);
    }

    /**
     * Does nothing without a close label; each call adds another listener, and closing follows the
     * frame's default close operation.
     */
    public void setCloseAction(JInternalFrame frame) {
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

    @Override
    protected void paintComponent(Graphics g) {
        // Draws on a copy of the graphics so the antialias hint stays local; the fill covers the
        // full panel bounds.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // semi transparent body color
        g2.setColor(new Color(255, 255, 255, 127)); // alpha ~50%
        g2.fillRect(0, 0, getWidth(), getHeight());

        g2.dispose();
    }

    int width = 0;
    int height = 0;
    int fillx = 0;
    int filly = 0;
    Card root;
    Card container;
    Card headerPanel;
    Card contentPanel;
    Card footerPanel;
    Label l_Header;
    Label l_Close;
    String header = "";
    /**
     * Default constraints, replaced only by the three-argument size.
     */
    GridBagConstraints gbc = new GridBagConstraints();
}
