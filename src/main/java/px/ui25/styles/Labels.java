package px.ui25.styles;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Factory utility for creating themed labels.
 */
public class Labels {

    /**
     * These must match keys defined in the UIManager defaults. An unknown key falls back to
     * defaultFont.
     */
    private static final String H00_FONT_KEY = "h00.font";
    private static final String H0_FONT_KEY = "h0.font";
    private static final String H1_FONT_KEY = "h1.font";
    private static final String H2_FONT_KEY = "h2.font";
    private static final String H3_FONT_KEY = "h3.font";
    private static final String H4_FONT_KEY = "h4.font";
    private static final String DEFAULT_FONT_KEY = "defaultFont";

    // --- Core Logic ---

    /**
     * Creates a JLabel with a themed font.
     * @param text The label's text.
     * @param fontKey The UIManager key for the desired font.
     * @return A new JLabel instance.
     */
    public static JLabel create(String text, String fontKey) {
        // The font comes from fontKey, then defaultFont. If neither is defined, null is passed to
        // setFont.
        JLabel label = new JLabel(text);
        Font font = UIManager.getFont(fontKey);
        if (font == null) {
            font = UIManager.getFont(DEFAULT_FONT_KEY);
        }
        label.setFont(font);
        return label;
    }

    // --- Convenience Factory Methods ---

    public static JLabel headline(String text) {
        // headline() and h1() build identical labels.
        return create(text, H1_FONT_KEY); // Alias for h1
    }

    public static JLabel subheadline(String text) {
        // subheadline() and h2() build identical labels.
        return create(text, H2_FONT_KEY); // Alias for h2
    }

    public static JLabel body(String text) {
        // This is the same font create() falls back to for unknown keys.
        return create(text, DEFAULT_FONT_KEY);
    }

    // --- Standard Sized Factory Methods ---

    public static JLabel h00(String text) {
        return create(text, H00_FONT_KEY);
    }

    public static JLabel h0(String text) {
        return create(text, H0_FONT_KEY);
    }

    public static JLabel h1(String text) {
        return create(text, H1_FONT_KEY);
    }

    public static JLabel h2(String text) {
        return create(text, H2_FONT_KEY);
    }

    public static JLabel h3(String text) {
        return create(text, H3_FONT_KEY);
    }

    public static JLabel h4(String text) {
        return create(text, H4_FONT_KEY);
    }

    public static void configureFonts() {
    }
}
