/*
 * Builds card panels with chained calls that each return this. bordered sets a line border in the
 * theme's border colour. round makes the panel non-opaque and sets a FlatLaf style with a 12px
 * arc, a slightly lighter panel background and a shaded border. bg turns opacity back on.
 */
package px.ui25.comps;

import com.formdev.flatlaf.FlatClientProperties;
import com.formdev.flatlaf.ui.FlatLineBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Fluent card panel styled via FlatLaf client properties.
 *
 * Inherits: javax.swing.JPanel.
 */
public class Card extends JPanel {

    public Card() {
    }

    /**
     * Sets the current, preferred and minimum sizes to the same value, so layouts that respect
     * minimum size do not shrink the card below it.
     */
    public Card size(int width, int height) {
        setSize(width, height);
        setPreferredSize(new Dimension(width, height));
        setMinimumSize(new Dimension(width, height));
        return this;
    }

    public Card bordered() {
        FlatLineBorder border = new FlatLineBorder(new Insets(0, 0, 0, 0), resolveThemeBorderColor());
        setBorder(border);
        return this;
    }

    public Card round() {
        setOpaque(false); 
        
        putClientProperty(FlatClientProperties.STYLE,
                "arc: 12; background: lighten($Panel.background,1%); border: 1,1,1,1, shade($Component.borderColor,5%)");
        return this;
    }

    public Card bg() {
        setOpaque(true);
        return this;
    }

    /**
     * Tries Component.borderColor, then TextComponent.borderColor, and falls back to light gray if
     * the theme defines neither.
     */
    private static Color resolveThemeBorderColor() {
        Color color = UIManager.getColor("Component.borderColor");
        if (color == null) {
            color = UIManager.getColor("TextComponent.borderColor");
        }
        return color != null ? color : Color.LIGHT_GRAY;
    }
}
