/*
 * Builds a text input on JTextField that can restrict entry to digits or decimals, with the same
 * fluent styling as the other input components. The constructor applies class-wide default font
 * size and height, FlatLaf focus styles, and a focus listener that swaps the background and
 * manages a placeholder zero for numeric types. Choosing a type installs or removes a document
 * filter that checks every edit against the resulting text, then normalizes the current text. The
 * filter and the listener both read the type field at event time, so switching type changes their
 * behavior at once.
 */
package px.ui25.comps;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import px.ui25.theme.utils.AppThemes;

public class TextField extends JTextField {

    private static final String FLAT_STYLE_KEY = "FlatLaf.style";
    private static final String FLAT_STYLE_CLASS_KEY = "FlatLaf.styleClass";
    /**
     * Class-wide defaults read in each constructor; changes affect only fields created afterward.
     */
    private static float DEFAULT_FONT_SIZE = 18f;
    private static int DEFAULT_HEIGHT = 32;
    private static final float FOCUS_BG_FACTOR = 0.96f;
    private static final float FOCUS_BORDER_FACTOR = 0.86f;

    /**
     * TEXT accepts anything; INTEGER and DECIMAL add the filter and the zero handling.
     */
    public enum Type {
        TEXT,
        INTEGER,
        DECIMAL
    }

    /**
     * Starts as TEXT, so a new field has no filter until a type is chosen.
     */
    private Type type = Type.TEXT;
    private Color blurBackground;
    private Color focusBackground;

    public TextField() {
        initComponent();
    }

    /**
     * The text is set before initComponent, so the width fixed by height accounts for the initial
     * text.
     */
    public TextField(String text) {
        super(text);
        initComponent();
    }

    private void initComponent() {
        applyDefaultTypographyAndSize();
        applyDefaultFocusStyle();
        initFocusBackgroundBehavior();
    }

    /**
     * Keeps the style and applies the default size as a float, so 18.5 stays 18.5; it is rounded
     * only when there is no font.
     */
    private void applyDefaultTypographyAndSize() {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(f.getStyle(), DEFAULT_FONT_SIZE));
        } else {
            setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(DEFAULT_FONT_SIZE)));
        }
        height(DEFAULT_HEIGHT);
    }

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
     * Empty text and text the parser rejects both become 0. For example, "." passes the decimal
     * filter but fails Double.parseDouble, and 99999999999 passes the digit filter but overflows
     * int, so each is reset.
     */
    private void validateNumeric() {
        String text = getText().trim();
        if (text.isEmpty()) {
            setText("0");
            return;
        }

        try {
            if (type == Type.INTEGER) {
                Integer.parseInt(text);
            } else if (type == Type.DECIMAL) {
                Double.parseDouble(text);
            }
        } catch (NumberFormatException ex) {
            setText("0");
        }
    }

    /**
     * Each call installs a new filter that replaces the previous one; it checks the whole text
     * that would result, not only the typed characters.
     */
    private void setupNumericFilter() {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
                // An insertion is a zero-length replacement at offset, so both entry points share
                // buildCandidate; rejected edits are dropped silently.
                String candidate = buildCandidate(fb, offset, 0, string);
                if (isValidInput(candidate)) {
                    super.insertString(fb, offset, string, attr);
                }
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                String candidate = buildCandidate(fb, offset, length, text);
                if (isValidInput(candidate)) {
                    super.replace(fb, offset, length, text, attrs);
                }
            }

            // Splices the edit into the current text: "12" with "a" inserted at 1 gives "1a2",
            // which INTEGER rejects, and replacing length 2 at offset 0 of "123" with "9" gives
            // "93". A null replacement counts as a deletion.
            private String buildCandidate(FilterBypass fb, int offset, int length, String text) throws BadLocationException {
                String current = fb.getDocument().getText(0, fb.getDocument().getLength());
                String replacement = text == null ? "" : text;
                return current.substring(0, offset) + replacement + current.substring(offset + length);
            }

            // Empty is accepted so everything can be deleted, and the focus listener restores 0
            // later. INTEGER allows digits only, so signs are rejected; DECIMAL allows at most one
            // point anywhere, so ".", "5." and ".5" pass but "1.2.3" fails.
            private boolean isValidInput(String value) {
                if (value == null || value.isEmpty()) {
                    return true;
                }
                if (type == Type.INTEGER) {
                    return value.matches("[0-9]+");
                }
                if (type == Type.DECIMAL) {
                    return value.matches("[0-9]*\\.?[0-9]*");
                }
                return true;
            }
        });
    }

    /**
     * Removing the filter lets any text in; the existing text is left as is.
     */
    private void clearFilter() {
        ((AbstractDocument) getDocument()).setDocumentFilter(null);
    }

    /**
     * A null value removes the property; revalidate and repaint show the change right away.
     */
    private void applyFlatClientProperty(String key, Object value) {
        putClientProperty(key, value);
        revalidate();
        repaint();
    }

    /**
     * RGB only, as lowercase hex; alpha is dropped.
     */
    private static String toHex(Color color) {
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * Appends with a semicolon separator and never removes earlier entries, so repeated calls
     * stack.
     */
    private TextField appendFlatStyle(String stylePart) {
        String current = (String) getClientProperty(FLAT_STYLE_KEY);
        String next = (current == null || current.trim().isEmpty()) ? stylePart : current + "; " + stylePart;
        applyFlatClientProperty(FLAT_STYLE_KEY, next);
        return this;
    }

    /**
     * The border falls back through a second key to a fixed gray, which darkens to 160 × 0.86 =
     * 137.6, rounded to 138, giving #8a8a8a.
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

        // Square corners by default; rounded and pill append a later arc entry.
        appendFlatStyle("arc:0");
        if (focusedBg != null) {
            appendFlatStyle("focusedBackground: " + toHex(focusedBg));
        }
        appendFlatStyle("focusedBorderColor: " + toHex(focusedBorder));
    }

    private void initFocusBackgroundBehavior() {
        blurBackground = getBackground();
        Color baseBg = UIManager.getColor("TextField.background");
        if (baseBg == null) {
            baseBg = blurBackground;
        }
        focusBackground = adjust(baseBg, FOCUS_BG_FACTOR);

        // On focus, a numeric field showing exactly 0 is emptied for fresh typing, and on blur an
        // empty one gets 0 back; other values such as 0.0 or "." stay as typed.
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (focusBackground != null) {
                    setBackground(focusBackground);
                }
                if (type != Type.TEXT && "0".equals(getText())) {
                    setText("");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (blurBackground != null) {
                    setBackground(blurBackground);
                }
                if (type != Type.TEXT && getText().isEmpty()) {
                    setText("0");
                }
            }
        });
    }

    /**
     * Scales and clamps each channel, keeping alpha; e.g. 255 × 0.96 = 244.8 rounds to 245. Null
     * stays null so the focused background entry can be skipped.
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
     * Only the height changes: width is the current preferred width or 180, and once set it is
     * reused on later calls; minimum width is 80.
     */
    private TextField height(int height) {
        Dimension pref = getPreferredSize();
        int width = (pref != null && pref.width > 0) ? pref.width : 180;
        setPreferredSize(new Dimension(width, height));
        setMinimumSize(new Dimension(80, height));
        return this;
    }

    public TextField text(String text) {
        setText(text);
        return this;
    }

    public TextField hint(String text) {
        putClientProperty("JTextField.placeholderText", text);
        return this;
    }

    public TextField input() {
        return height(36);
    }

    public TextField small() {
        return height(32);
    }

    public TextField medium() {
        return height(42);
    }

    public TextField large() {
        return height(46);
    }

    public TextField rounded() {
        return appendFlatStyle("arc:12");
    }

    public TextField pill() {
        return appendFlatStyle("arc:999");
    }

    public TextField textType() {
        return type(Type.TEXT);
    }

    public TextField integer() {
        return type(Type.INTEGER);
    }

    public TextField decimal() {
        return type(Type.DECIMAL);
    }

    /**
     * Null means TEXT. For numeric types the filter goes in before normalizing, and the 0 that
     * normalizing writes passes through it; text entered before the switch, such as "abc", becomes
     * 0.
     */
    public TextField type(Type type) {
        this.type = type == null ? Type.TEXT : type;
        if (this.type == Type.TEXT) {
            clearFilter();
        } else {
            setupNumericFilter();
            validateNumeric();
        }
        return this;
    }

    public TextField mandatory(boolean mandatory) {
        return this;
    }

    /**
     * Same as background; updates both listener colors so a focus change does not restore an older
     * background.
     */
    public TextField bg(Color color) {
        setBackground(color);
        blurBackground = color;
        focusBackground = adjust(color, FOCUS_BG_FACTOR);
        return this;
    }

    public TextField background(Color color) {
        setBackground(color);
        blurBackground = color;
        focusBackground = adjust(color, FOCUS_BG_FACTOR);
        return this;
    }

    /**
     * Only appends the FlatLaf focused entry; the color the focus listener applies still comes
     * from construction or the last bg or background call.
     */
    public TextField focusBackground(Color color) {
        if (color != null) {
            appendFlatStyle("focusedBackground: " + toHex(color));
        }
        return this;
    }

    public TextField foreground(Color color) {
        setForeground(color);
        return this;
    }

    public TextField color(Color color) {
        setForeground(color);
        return this;
    }

    /**
     * Semantic colors come from the app theme and change the text color only.
     */
    public TextField info() {
        return color(AppThemes.getSemanticColor(AppThemes.SemanticColor.INFO));
    }

    public TextField into() {
        return info();
    }

    public TextField error() {
        return color(AppThemes.getSemanticColor(AppThemes.SemanticColor.ERROR));
    }

    public TextField success() {
        return color(AppThemes.getSemanticColor(AppThemes.SemanticColor.SUCCESS));
    }

    /**
     * Replaces the font style outright; family and size stay.
     */
    public TextField bold() {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(Font.BOLD));
        }
        return this;
    }

    public TextField plain() {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(Font.PLAIN));
        }
        return this;
    }

    public TextField size(float size) {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(size));
        }
        return this;
    }

    public TextField editable(boolean editable) {
        setEditable(editable);
        return this;
    }

    public TextField columns(int columns) {
        setColumns(columns);
        return this;
    }

    public TextField alignLeft() {
        setHorizontalAlignment(JTextField.LEFT);
        return this;
    }

    public TextField alignCenter() {
        setHorizontalAlignment(JTextField.CENTER);
        return this;
    }

    public TextField alignRight() {
        setHorizontalAlignment(JTextField.RIGHT);
        return this;
    }

    public TextField visible(boolean visible) {
        setVisible(visible);
        return this;
    }

    public TextField enabled(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    public TextField readOnly() {
        setEditable(false);
        return this;
    }

    /**
     * Replaces the whole style string, dropping the entries from construction such as arc:0 and
     * the focus colors.
     */
    public TextField flatStyle(String style) {
        applyFlatClientProperty(FLAT_STYLE_KEY, style);
        return this;
    }

    public TextField clearFlatStyle() {
        applyFlatClientProperty(FLAT_STYLE_KEY, null);
        return this;
    }

    public TextField flatStyleClass(String styleClass) {
        applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, styleClass);
        return this;
    }

    /**
     * Clones the array; null or empty removes the property.
     */
    public TextField flatStyleClasses(String... styleClasses) {
        String[] classes = (styleClasses == null || styleClasses.length == 0) ? null : styleClasses.clone();
        applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, classes);
        return this;
    }

    public TextField clearFlatStyleClass() {
        applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, null);
        return this;
    }
}
