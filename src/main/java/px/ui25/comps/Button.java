/*
 * Every public method returns this so calls can be chained. Most styling appends "key:value"
 * fragments to the FlatLaf.style client property instead of replacing it, so later fragments are
 * placed after earlier ones, including the base fragment set at construction. Size presets fix the
 * preferred height and keep the current preferred width. Semantic colours come from AppThemes and
 * are written into the style text as hex. flatStyle and clearFlatStyle replace or remove the whole
 * style string, so they discard everything appended before.
 */
package px.ui25.comps;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JButton;

import px.ui25.theme.utils.AppThemes;

/**
 * Fluent button component styled via FlatLaf client properties.
 *
 * Inherits: javax.swing.JButton.
 */
public class Button extends JButton {

    /**
     * Client property keys that FlatLaf reads for per-component style text and for style class
     * names.
     */
    private static final String FLAT_STYLE_KEY = "FlatLaf.style";
    private static final String FLAT_STYLE_CLASS_KEY = "FlatLaf.styleClass";

    public Button() {
        initComponents();
    }

    public Button(String text) {
        super(text);
        initComponents();
    }

    /**
     * Makes the current font bold at its existing size, or uses 12pt bold SansSerif when there is
     * no font. It then appends the base style and sets a 32px height.
     */
    private void initComponents() {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setRolloverEnabled(true);
        Font f = getFont();
        if (f != null) {
            float size = f.getSize2D();
            setFont(f.deriveFont(Font.BOLD, size));
        } else {
            setFont(new Font("SansSerif", Font.BOLD, 12));
        }
        appendFlatStyle("arc:14; focusWidth:0; innerFocusWidth:0");
        height(32);
    }

    /**
     * Revalidates and repaints after each property change so the new style and size take effect at
     * once.
     */
    private void applyFlatClientProperty(String key, Object value) {
        putClientProperty(key, value);
        revalidate();
        repaint();
    }

    /**
     * Alpha is dropped, so Color(255, 0, 0) becomes "#ff0000".
     */
    private static String toHex(Color color) {
        return String.format("#%02x%02x%02x",
                color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * If the current style is "arc:14; focusWidth:0", appending "arc:999" gives "arc:14;
     * focusWidth:0; arc:999". A null or blank current style is simply replaced.
     */
    private Button appendFlatStyle(String stylePart) {
        String current = (String) getClientProperty(FLAT_STYLE_KEY);
        String next = (current == null || current.trim().isEmpty())
                ? stylePart
                : current + "; " + stylePart;
        applyFlatClientProperty(FLAT_STYLE_KEY, next);
        return this;
    }

    /**
     * The width stays the current preferred width, or becomes 120 when that width is zero; the
     * minimum width is fixed at 80.
     */
    private Button height(int height) {
        Dimension pref = getPreferredSize();
        int width = (pref != null && pref.width > 0) ? pref.width : 120;
        setPreferredSize(new Dimension(width, height));
        setMinimumSize(new Dimension(80, height));
        return this;
    }

    /**
     * The fixed height is read before the preferred size is cleared, so it survives. Clearing lets
     * the width be recomputed for the new text, and height() then picks up that width.
     */
    public Button text(String text) {
        setText(text);
        int height = getPreferredSize().height;
        setPreferredSize(null);
        return height(height);
    }

    /**
     * Each preset sets a height and appends the arc fragment again on every call.
     */
    public Button small() {
        return height(30).appendFlatStyle("arc:14");
    }

    public Button medium() {
        return height(40).appendFlatStyle("arc:14");
    }

    public Button large() {
        return height(46).appendFlatStyle("arc:14");
    }

    public Button pill() {
        return appendFlatStyle("arc:999");
    }

    public Button bold() {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(Font.BOLD));
        }
        return this;
    }

    public Button plain() {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(Font.PLAIN));
        }
        return this;
    }

    public Button size(float size) {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(size));
        }
        return this;
    }

    public Button primary() {

        return flatStyleClass("primary");

    }

    /**
     * Removes any style class, including the one primary sets.
     */
    public Button secondary() {
        return clearFlatStyleClass();

    }

    /**
     * Builds a style with white text, the theme's error colour as the background, 8% darker on
     * hover and 10% darker when focused.
     */
    public Button error() {
        String error = toHex(AppThemes.getSemanticColor(AppThemes.SemanticColor.ERROR));
        return appendFlatStyle("background: " + error
                + "; foreground: #ffffff; hoverBackground: darken(" + error + ",8%); focusedBackground: darken(" + error + ",10%)");

    }

    public Button success() {
        String success = toHex(AppThemes.getSemanticColor(AppThemes.SemanticColor.SUCCESS));
        return appendFlatStyle("background: " + success
                + "; foreground: #ffffff; hoverBackground: darken(" + success + ",8%); focusedBackground: darken(" + success + ",10%)");

    }

    public Button info() {
        String info = toHex(AppThemes.getSemanticColor(AppThemes.SemanticColor.INFO));
        return appendFlatStyle("background: " + info
                + "; foreground: #ffffff; hoverBackground: darken(" + info + ",8%); focusedBackground: darken(" + info + ",10%)");
    }

    /**
     * Gives the same result as info.
     */
    public Button into() {
        return info();
    }

    public Button contained() {
        // $Button.background refers to the theme's button background value inside the FlatLaf
        // style.
        return appendFlatStyle("borderWidth:0; focusWidth:0; innerFocusWidth:0; focusedBackground: darken($Button.background,50%)");

    }

    public Button outlined() {
        return appendFlatStyle("background:null; borderWidth:1; focusWidth:0; innerFocusWidth:0");

    }

    public Button ghost() {
        return appendFlatStyle("background:null; borderWidth:0; focusWidth:0; innerFocusWidth:0");

    }

    /**
     * Background and foreground use plain Swing setters, whereas the hover and focus colours below
     * go into the style string; for those, null is ignored.
     */
    public Button background(Color color) {
        setBackground(color);
        return this;
    }

    public Button foreground(Color color) {
        setForeground(color);
        return this;
    }

    public Button hoverBackground(Color color) {
        if (color != null) {
            appendFlatStyle("hoverBackground: " + toHex(color));
        }
        return this;
    }

    public Button hoverForeground(Color color) {
        if (color != null) {
            appendFlatStyle("hoverForeground: " + toHex(color));
        }
        return this;
    }

    public Button focusBackground(Color color) {
        if (color != null) {
            appendFlatStyle("focusedBackground: " + toHex(color));
        }
        return this;
    }

    public Button focusForeground(Color color) {
        if (color != null) {
            appendFlatStyle("focusedForeground: " + toHex(color));
        }
        return this;
    }

    public Button font(Font font) {
        setFont(font);
        return this;
    }

    public Button icon(Icon icon) {
        setIcon(icon);
        return this;
    }

    public Button flatStyle(String style) {
        applyFlatClientProperty(FLAT_STYLE_KEY, style);
        return this;
    }

    public Button clearFlatStyle() {
        applyFlatClientProperty(FLAT_STYLE_KEY, null);
        return this;
    }

    public Button flatStyleClass(String styleClass) {
        applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, styleClass);
        return this;
    }

    /**
     * The array is cloned so later changes to the caller's array do not reach the property; a null
     * or empty argument removes the property.
     */
    public Button flatStyleClasses(String... styleClasses) {
        String[] classes = (styleClasses == null || styleClasses.length == 0)
                ? null
                : styleClasses.clone();
        applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, classes);
        return this;
    }

    public Button clearFlatStyleClass() {
        applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, null);
        return this;
    }

    public Button enabled(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    public Button visible(boolean visible) {
        setVisible(visible);
        return this;
    }
}
