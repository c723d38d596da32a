/*
 * A JButton subclass with a bold font two points above Button.font (or a 14-point SansSerif
 * fallback) and a Style that it mirrors into the JButton.buttonType client property. setStyle
 * stores the value and reapplies it at once, so the property follows the current style.
 */
package px.ui25.styles;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.UIManager;

public class StyledButton extends JButton {

    public enum Style {
        PRIMARY,
        SECONDARY,
        TOOLBAR,
        HELP
    }

    /**
     * Field initializers run before the constructor bodies call init, so the first updateStyle
     * already sees SECONDARY.
     */
    private Style style = Style.SECONDARY;

    public StyledButton() {
        init();
    }

    public StyledButton(String text) {
        super(text);
        init();
    }

    private void init() {
        // Font setting
        Font font = UIManager.getFont("Button.font");
        if (font != null) {
            // A 12-point Button.font becomes 14-point bold.
            Font newFont = font.deriveFont(Font.BOLD, font.getSize() + 2.0f);
            setFont(newFont);
        } else {
            setFont(new Font("SansSerif", Font.BOLD, 14));
        }
        
        updateStyle();
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
        updateStyle();
    }

    private void updateStyle() {
        switch (style) {
            case PRIMARY:
                putClientProperty("JButton.buttonType", "primary");
                break;
            case TOOLBAR:
                putClientProperty("JButton.buttonType", "toolBarButton");
                break;
            case HELP:
                putClientProperty("JButton.buttonType", "help");
                break;
            // SECONDARY clears the property with null instead of naming a type.
            case SECONDARY:
            default:
                putClientProperty("JButton.buttonType", null); // Default style
                break;
        }
    }
}
