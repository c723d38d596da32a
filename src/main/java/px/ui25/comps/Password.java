/*
 * Builds a password input on Swing's JPasswordField. The constructor applies class-wide default
 * font and height, a FlatLaf style string for the focused look, and a focus listener that swaps
 * the background. Each fluent setter returns the same instance so calls chain, and the FlatLaf
 * setters write client properties that FlatLaf reads when painting. The style string grows by
 * appending entries, so the entries from construction stay unless flatStyle or clearFlatStyle
 * replaces the whole value. The static defaults are read only in the constructor, so changing them
 * affects only instances created afterward.
 */
package px.ui25.comps;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;
import javax.swing.UIManager;

import px.ui25.theme.utils.AppThemes;

public class Password extends JPasswordField {

    /**
     * Client property names FlatLaf reads for a per-component style string and for style classes.
     */
    private static final String FLAT_STYLE_KEY = "FlatLaf.style";
    private static final String FLAT_STYLE_CLASS_KEY = "FlatLaf.styleClass";
    /**
     * Mutable class-wide defaults read by each constructor; the setters below reject a
     * non-positive size or height but accept any family, including null.
     */
    private static String DEFAULT_FONT_FAMILY = "Roboto";
    private static float DEFAULT_FONT_SIZE = 16f;
    private static int DEFAULT_HEIGHT = 32;
    /**
     * Multipliers that darken each RGB channel for the focused state; for example a 255 channel
     * becomes round(255 × 0.96) = 245 and a 160 border channel becomes round(160 × 0.86) = 138.
     */
    private static final float FOCUS_BG_FACTOR = 0.96f;
    private static final float FOCUS_BORDER_FACTOR = 0.86f;
    /**
     * Colors the focus listener restores on blur and applies on focus; bg, background and
     * focusBackground update them so the listener follows later color changes.
     */
    private Color blurBackground;
    private Color focusBackground;

    public Password() {
        initComponent();
    }

    /**
     * The font is set before the height so the preferred width that height keeps is measured with
     * the final font.
     */
    private void initComponent() {
        applyDefaultTypographyAndSize();
        applyDefaultFocusStyle();
        initFocusBackgroundBehavior();
    }

    /**
     * Keeps the current font style but replaces family and size. With a non-blank family the size
     * is rounded to whole points (16.5 becomes 17); otherwise the current font is resized and
     * keeps a fractional size, and a missing font falls back to plain sans-serif.
     */
    private void applyDefaultTypographyAndSize() {
        Font f = getFont();
        int style = f != null ? f.getStyle() : Font.PLAIN;
        float size = DEFAULT_FONT_SIZE;

        if (DEFAULT_FONT_FAMILY != null && !DEFAULT_FONT_FAMILY.trim().isEmpty()) {
            setFont(new Font(DEFAULT_FONT_FAMILY, style, Math.round(size)));
        } else {
            setFont(f != null ? f.deriveFont(size) : new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(size)));
        }

        height(DEFAULT_HEIGHT);
    }

    /**
     * Null or blank makes new fields resize the look-and-feel font instead of switching family.
     */
    public static void defaultFontFamily(String family) {
        DEFAULT_FONT_FAMILY = family;
    }

    /**
     * Zero or negative sizes are ignored and the previous default stays.
     */
    public static void defaultFontSize(float size) {
        if (size > 0) {
            DEFAULT_FONT_SIZE = size;
        }
    }

    public static void defaultHeight(int height) {
        if (height > 0) {
            DEFAULT_HEIGHT = height;
        }
    }

    /**
     * Every client-property write goes through here so layout and painting are redone after a
     * style or class change; a null value removes the property.
     */
    private void applyFlatClientProperty(String key, Object value) {
        putClientProperty(key, value);
        revalidate();
        repaint();
    }

    /**
     * Formats only RGB as lowercase hex, for example (245,245,245) gives #f5f5f5; alpha is
     * dropped.
     */
    private static String toHex(Color color) {
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * Appends one entry with a semicolon separator and never removes earlier ones, so after
     * construction rounded yields for instance focusWidth:0; innerFocusWidth:0; focusedBackground:
     * #f5f5f5; focusedBorderColor: #8a8a8a; arc:12.
     */
    private Password appendFlatStyle(String stylePart) {
        String current = (String) getClientProperty(FLAT_STYLE_KEY);
        String next = (current == null || current.trim().isEmpty()) ? stylePart : current + "; " + stylePart;
        applyFlatClientProperty(FLAT_STYLE_KEY, next);
        return this;
    }

    /**
     * Theme colors fall back to the field's own background, then a second border key, then a fixed
     * gray, so the border color is never null while the background one can be.
     */
    private void applyDefaultFocusStyle() {
        Color baseBg = UIManager.getColor("TextField.background");
        if (baseBg == null) {
            baseBg = getBackground();
        }
        Color baseBorder = UIManager.getColor("Component.borderColor");
        if (baseBorder == null) {
            baseBorder = UIManager.getColor("TextComponent.borderColor");
        }
        if (baseBorder == null) {
            baseBorder = new Color(160, 160, 160);
        }

        Color focusedBg = adjust(baseBg, FOCUS_BG_FACTOR);
        Color focusedBorder = adjust(baseBorder, FOCUS_BORDER_FACTOR);

        // Turns off FlatLaf's focus ring widths so the focused look comes from the background and
        // border colors appended next.
        appendFlatStyle("focusWidth:0; innerFocusWidth:0");
        if (focusedBg != null) {
            appendFlatStyle("focusedBackground: " + toHex(focusedBg));
        }
        appendFlatStyle("focusedBorderColor: " + toHex(focusedBorder));
    }

    /**
     * The blur color is the background the field has after construction, while the focus color
     * derives from the theme key when present, so the two may come from different sources.
     */
    private void initFocusBackgroundBehavior() {
        blurBackground = getBackground();
        Color baseBg = UIManager.getColor("TextField.background");
        if (baseBg == null) {
            baseBg = blurBackground;
        }
        focusBackground = adjust(baseBg, FOCUS_BG_FACTOR);

        // The listener reads the fields at event time, so later bg or focusBackground calls take
        // effect without re-registering; a null field leaves the background unchanged.
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (focusBackground != null) {
                    setBackground(focusBackground);
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (blurBackground != null) {
                    setBackground(blurBackground);
                }
            }
        });
    }

    /**
     * Scales each channel and clamps it to 0–255, keeping alpha; factors above 1 lighten, e.g. 240
     * × 1.1 = 264 is clamped to 255. Null returns null so callers can skip the style entry.
     */
    private static Color adjust(Color color, float factor) {
        if (color == null) {
            return null;
        }
        int r = Math.max(0, Math.min(255, Math.round(color.getRed() * factor)));
        int g = Math.max(0, Math.min(255, Math.round(color.getGreen() * factor)));
        int b = Math.max(0, Math.min(255, Math.round(color.getBlue() * factor)));
        return new Color(r, g, b, color.getAlpha());
    }

    /**
     * Only the height is fixed: width keeps the current preferred width, or 180 when that is not
     * positive, and minimum width is 80. Once set, the preferred size is returned as is, so later
     * calls reuse that width.
     */
    private Password height(int height) {
        Dimension pref = getPreferredSize();
        int width = (pref != null && pref.width > 0) ? pref.width : 180;
        setPreferredSize(new Dimension(width, height));
        setMinimumSize(new Dimension(80, height));
        return this;
    }

    public Password text(String text) {
        setText(text);
        return this;
    }

    public Password hint(String text) {
        putClientProperty("JTextField.placeholderText", text);
        return this;
    }

    /**
     * Height presets in pixels; small equals the built-in default of 32 unless defaultHeight
     * changed it.
     */
    public Password input() {
        return height(36);
    }

    public Password small() {
        return height(32);
    }

    public Password medium() {
        return height(42);
    }

    public Password large() {
        return height(46);
    }

    /**
     * Appends an arc entry rather than replacing one, so calling both rounded and pill leaves two
     * arc entries in the string.
     */
    public Password rounded() {
        return appendFlatStyle("arc:12");
    }

    public Password pill() {
        return appendFlatStyle("arc:999");
    }

    /**
     * Same as background: also resets the blur color and derives a matching focus color so the
     * listener does not restore an older one.
     */
    public Password bg(Color color) {
        setBackground(color);
        blurBackground = color;
        focusBackground = adjust(color, FOCUS_BG_FACTOR);
        return this;
    }

    public Password background(Color color) {
        setBackground(color);
        blurBackground = color;
        focusBackground = adjust(color, FOCUS_BG_FACTOR);
        return this;
    }

    /**
     * Sets both the FlatLaf focused background entry and the color the focus listener applies;
     * null is ignored.
     */
    public Password focusBackground(Color color) {
        if (color != null) {
            appendFlatStyle("focusedBackground: " + toHex(color));
            focusBackground = color;
        }
        return this;
    }

    public Password foreground(Color color) {
        setForeground(color);
        return this;
    }

    public Password color(Color color) {
        setForeground(color);
        return this;
    }

    /**
     * Semantic colors come from the app theme and change the text color only.
     */
    public Password info() {
        return color(AppThemes.getSemanticColor(AppThemes.SemanticColor.INFO));
    }

    public Password into() {
        return info();
    }

    public Password error() {
        return color(AppThemes.getSemanticColor(AppThemes.SemanticColor.ERROR));
    }

    public Password success() {
        return color(AppThemes.getSemanticColor(AppThemes.SemanticColor.SUCCESS));
    }

    /**
     * Replaces the font style outright, so plain also drops italic; family and size stay.
     */
    public Password bold() {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(Font.BOLD));
        }
        return this;
    }

    public Password plain() {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(Font.PLAIN));
        }
        return this;
    }

    public Password size(float size) {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(size));
        }
        return this;
    }

    public Password font(Font font) {
        setFont(font);
        return this;
    }

    /**
     * Keeps the current style and whole-point size; with no current font it uses plain and the
     * rounded default size.
     */
    public Password fontFamily(String family) {
        Font f = getFont();
        int style = f != null ? f.getStyle() : Font.PLAIN;
        int size = f != null ? f.getSize() : Math.round(DEFAULT_FONT_SIZE);
        setFont(new Font(family, style, size));
        return this;
    }

    public Password echoChar(char c) {
        setEchoChar(c);
        return this;
    }

    public Password visible(boolean visible) {
        setVisible(visible);
        return this;
    }

    public Password enabled(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    public Password editable(boolean editable) {
        setEditable(editable);
        return this;
    }

    public Password readOnly() {
        setEditable(false);
        return this;
    }

    public Password columns(int columns) {
        setColumns(columns);
        return this;
    }

    public Password alignLeft() {
        setHorizontalAlignment(JPasswordField.LEFT);
        return this;
    }

    public Password alignCenter() {
        setHorizontalAlignment(JPasswordField.CENTER);
        return this;
    }

    public Password alignRight() {
        setHorizontalAlignment(JPasswordField.RIGHT);
        return this;
    }

    /**
     * Replaces the entire style string, discarding the focus entries from construction and
     * anything appended by rounded or pill.
     */
    public Password flatStyle(String style) {
        applyFlatClientProperty(FLAT_STYLE_KEY, style);
        return this;
    }

    public Password clearFlatStyle() {
        applyFlatClientProperty(FLAT_STYLE_KEY, null);
        return this;
    }

    public Password flatStyleClass(String styleClass) {
        applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, styleClass);
        return this;
    }

    /**
     * Copies the array so later changes to the caller's array do not reach the property; null or
     * empty removes the property.
     */
    public Password flatStyleClasses(String... styleClasses) {
        String[] classes = (styleClasses == null || styleClasses.length == 0) ? null : styleClasses.clone();
        applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, classes);
        return this;
    }

    public Password clearFlatStyleClass() {
        applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, null);
        return this;
    }
}
