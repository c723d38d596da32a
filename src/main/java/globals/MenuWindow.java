/*
 * Builds a menu panel: a scrollable JList under a "SELECT OPTION" headline, placed inside two
 * nested bordered panels. loadMenu creates new components on every call and keeps the list in
 * LIST, so getjList returns the list from the latest call. The constructor is private, so
 * instances can only be made from inside this class.
 */
package globals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class MenuWindow {

    private JPanel container, content, inner;
    private JLabel headline;
    private JList LIST;
    private JScrollPane SCROLL;

    private MenuWindow() {
    }

    /**
     * Returns null until loadMenu has run.
     */
    public JList getjList() {
        return LIST;

    }

    public JPanel loadMenu() {
        //Jlist------------------------------------------------------
        LIST = new JList();
        LIST.setFont(new Font("Tahoma", 0, 14));
        LIST.setFixedCellHeight(26);
        LIST.setSelectionBackground(new Color(0, 102, 102));
        LIST.setBorder(null);
        //-----scrollPane-----------------------------------
        SCROLL = new JScrollPane();
        SCROLL.setBorder(null);
        SCROLL.setViewportView(LIST);
        //Container-----------------------------------
        container = new JPanel();
        container.setOpaque(false);
        // One GridBagConstraints object is reused for every add, so each field set earlier carries
        // over unless it is reset. For example, gridx 0, gridwidth 1 and zero insets still hold
        // when the headline is added.
        GridBagConstraints g = new GridBagConstraints();
        // GridLayout does not use constraints, so g has no effect on the add below, and content
        // fills the whole container.
        container.setLayout(new GridLayout());

        //Translucent outer panel-----------------------------------
        content = new JPanel();
        content.setLayout(new GridBagLayout());
        content.setPreferredSize(new Dimension(150, 250));
        content.setOpaque(true);
        // An alpha of 150 out of 255 makes the outer panel partly see-through; container is
        // non-opaque, so it paints no background of its own.
        content.setBackground(new Color(240, 240, 240, 150));
        content.setBorder(BorderFactory.createEtchedBorder());

        g.gridx = 0;
        g.gridy = 0;
        g.fill = g.BOTH;
        g.anchor = g.CENTER;
        g.weightx = 1;
        g.weighty = 1;
        container.add(content, g);

        //Inner area--------------------------------
        inner = new JPanel();
        inner.setLayout(new GridBagLayout());
        inner.setPreferredSize(new Dimension(150, 250));
        inner.setOpaque(true);
        inner.setBackground(new Color(240, 240, 240));
        inner.setBorder(BorderFactory.createEtchedBorder());

        g.gridx = 0;
        g.gridy = 0;
        // With fill NONE and zero weights, inner keeps its preferred 150x250 size and sits centred
        // inside content.
        g.fill = g.NONE;
        g.anchor = g.CENTER;
        g.weightx = 0;
        g.weighty = 0;
        content.add(inner, g);

        //List area and headline--------------------------------
        g.gridx = 0;
        // The scroll pane takes row 1 with weights of 1 and fill BOTH, so it gets all spare height
        // below the headline.
        g.gridy = 1;
        g.fill = g.BOTH;
        g.anchor = g.NORTH;
        g.gridwidth = 1;
        g.gridheight = 1;
        g.weightx = 1;
        g.weighty = 1;
        g.insets = new Insets(0, 0, 0, 0);

        headline = new JLabel("SELECT OPTION");
        headline.setOpaque(true);
        headline.setPreferredSize(new Dimension(150, 25));
        headline.setFont(new Font("Tahoma", 1, 14));
        headline.setBackground(new Color(0, 102, 102));
        headline.setForeground(new Color(255, 255, 255));
        headline.setHorizontalAlignment(SwingConstants.CENTER);

        inner.add(SCROLL, g);

        //-----------------------------------------
        g.gridy = 0;
        g.ipadx = 5;
        g.ipady = 15;

        g.weightx = 0;
        g.weighty = 0;
        g.fill = g.HORIZONTAL;
        g.anchor = g.CENTER;
        g.insets = new Insets(0, 0, 0, 0);
        inner.add(headline, g);


        container.repaint();
        return container;

    }
    

}
