package px.ui25.styles;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.UIManager;

/**
 * Factory utility for creating themed buttons.
 */
public class Buttons {

    /**
     * Derives the font from the look and feel's Button.font when the button is built. If that key
     * is missing, the button keeps its default font. deriveFont returns a plain Font, not a
     * UIResource, so a later look-and-feel switch keeps it and does not re-derive it.
     */
    private static void applyCustomFont(JButton button) {
        Font font = UIManager.getFont("Button.font");
        if (font != null) {
            // Example: a 12pt plain base becomes 14pt bold.
            Font newFont = font.deriveFont(Font.BOLD, font.getSize() + 2.0f); // +2 and BOLD
            button.setFont(newFont);
        }
    }

    /**
     * Creates a standard button (Secondary style).
     * @param text Button text
     * @return Configured JButton
     */
    public static JButton create(String text) {
        JButton button = new JButton(text);
        applyCustomFont(button);
        return button;
    }

    /**
     * Creates a primary button style.
     * @param text Button text
     * @return Configured JButton
     */
    public static JButton primary(String text) {
        JButton button = create(text);
        // The look and feel reads JButton.buttonType. One that ignores it draws this like
        // create().
        button.putClientProperty("JButton.buttonType", "primary");
        return button;
    }

    /**
     * Creates a secondary button style.
     * @param text Button text
     * @return Configured JButton
     */
    public static JButton secondary(String text) {
        // Sets no buttonType, so the result is the same as create().
        return create(text);
    }

    /**
     * Creates a toolbar button style.
     * @param text Button text
     * @return Configured JButton
     */
    public static JButton toolBarButton(String text) {
        JButton button = create(text);
        button.putClientProperty("JButton.buttonType", "toolBarButton");
        return button;
    }

    /**
     * Creates a help button style.
     * @param text Button text
     * @return Configured JButton
     */
    public static JButton help(String text) {
        JButton button = create(text);
        button.putClientProperty("JButton.buttonType", "help");
        return button;
    }
}
