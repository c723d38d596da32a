/*
 * Builds a framed panel with a header row holding a title and a clickable close label, a content
 * card between two separators, and an optional footer card. header and withFooter must be called
 * before get, which creates the cards and stacks them vertically. setCloseAction then links the
 * close label to an internal frame.
 */
package px.ui25.panels;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Card;
import px.ui25.comps.Label;

public class RootPanelFS extends JPanel {

    Card container;
    Card headerPanel;
    Card contentPanel;
    Card footerPanel;
    Label l_Header;
    Label l_Close;

    public RootPanelFS header(String header) {
        // The close label is a plain text label given a hand cursor so it reads as clickable.
        l_Header = new Label().title().text(header);
        l_Close = new Label().body().text("[x]");
        l_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
        return this;
    }

    public RootPanelFS withFooter() {
        footerPanel = new Card();
        return this;
    }

    /**
     * Must follow header, because l_Header and l_Close are added without null checks.
     */
    public RootPanelFS get() {
        setOpaque(false);
        setBackground(UIManager.getColor("Component.focusColor"));
        setLayout(new MigLayout("fillx, filly, insets 0"));

        container = new Card().bg();
        headerPanel = new Card().bg();
        contentPanel = new Card().bg();
        // The title pushes to fill the row, and the close label gets a 12-pixel column at the
        // right, aligned to the top.
        headerPanel.setLayout(new MigLayout("fillx, insets 12 12 0 12, aligny center",
                "[][12]", "[]"));
        headerPanel.add(l_Header, "push, growx");
        headerPanel.add(l_Close, "aligny top");

        // Rows are a 36-pixel header, a separator, the growing content, a separator, and then the
        // footer. The footer row stays empty unless withFooter was called.
        container.setLayout(new MigLayout("fillx, insets 0, aligny center, flowy",
                "[grow]", "[36][][grow][][]"));
        container.add(headerPanel, "growx");
        container.add(new JSeparator(SwingConstants.HORIZONTAL), "growx");
        container.add(contentPanel, "growx, growy");
        container.add(new JSeparator(SwingConstants.HORIZONTAL), "growx");
        if (footerPanel != null)
            container.add(footerPanel, "growx");

        add(container, "grow, push");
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

    /**
     * Does nothing if header was never called. A click runs the frame's default close action, and
     * each call adds one more listener.
     */
    public void setCloseAction(final JInternalFrame frame) {
        if (l_Close == null)
            return;
        l_Close.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                frame.doDefaultCloseAction();
            }
        });
    }

    String header = "";

}
