/*
 * Checkbox with chaining setters that each return this. The font helpers derive from the current
 * font and do nothing when there is none.
 */
package app.ui.controls;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

/**
 * Fluent checkbox of the app.ui screens.
 *
 * Inherits: px.ui25.comps.CheckBox.
 */
public class CheckBox extends px.ui25.comps.CheckBox {

    public CheckBox() {
    }

    public CheckBox(String text) {
        setText(text);
    }

    public CheckBox(String text, boolean selected) {
        setText(text);
        setSelected(selected);
    }

    public CheckBox text(String text) {
        setText(text);
        return this;
    }

    public CheckBox bold() {
        Font f = getFont();
        if (f != null) {
            // Keeps the size, so bold().size14() gives bold at 14 points in either order.
            setFont(f.deriveFont(Font.BOLD));
        }
        return this;
    }

    public CheckBox size14() {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(14f));
        }
        return this;
    }

    /**
     * A line in the theme's Component.borderColor, or light gray when the theme has none, plus 4
     * and 6 pixels of padding.
     */
    public CheckBox bordered() {
        Color color = UIManager.getColor("Component.borderColor");
        // Checkboxes do not paint their border by default, so without this the border would not
        // show.
        setBorderPainted(true);
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(color != null ? color : Color.LIGHT_GRAY),
                BorderFactory.createEmptyBorder(4, 6, 4, 6)));
        return this;
    }

    public CheckBox selected(boolean selected) {
        setSelected(selected);
        return this;
    }
}
