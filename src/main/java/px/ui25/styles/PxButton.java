/*
 * A JButton subclass that, when constructed, applies a bold copy of the look and feel's
 * Button.font two points larger, and offers a chainable primary() style marker.
 */
package px.ui25.styles;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.UIManager;

public class PxButton extends JButton {

    public PxButton() {
        init();
    }

    private void init() {
        applyCustomFont();
    }

    public PxButton primary() {
        // Returns this so calls can chain, as in new PxButton().primary().
        putClientProperty("JButton.buttonType", "primary");
        return this;
    }

    private void applyCustomFont() {
        Font font = UIManager.getFont("Button.font");
        if (font != null) {
            Font newFont = font.deriveFont(Font.BOLD, font.getSize() + 2.0f);
            setFont(newFont);
        }
    }
}
