/*
 * Builds a themed combo box whose setters return the box itself so calls can be chained.
 * Construction does three things in order: it sets the font size and height from mutable static
 * defaults, appends FlatLaf style entries that remove the focus ring and darken the focused
 * background and border, and installs a focus listener that swaps between two stored background
 * colors. Styling goes through the FlatLaf.style client property: appendFlatStyle adds to it,
 * while flatStyle and clearFlatStyle replace it. Changing the static defaults only affects boxes
 * built afterwards.
 */
package px.ui25.comps;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.UIManager;

import px.ui25.theme.utils.AppThemes;
import px.ui25.theme.utils.AppThemes.SemanticColor;

public class ComboBox<E> extends JComboBox<E> {

	private static final String FLAT_STYLE_KEY = "FlatLaf.style";
	private static final String FLAT_STYLE_CLASS_KEY = "FlatLaf.styleClass";
	/**
	 * Mutable so defaultFontSize can change it. It is read once per instance during construction,
	 * so existing boxes keep their size.
	 */
	private static float DEFAULT_FONT_SIZE = 16f;
	private static int DEFAULT_HEIGHT = 32;

	/**
	 * Both factors scale each RGB channel in adjust, and values below 1 darken. For example, 255
	 * becomes 245 at 0.96, and 160 becomes 138 at 0.86.
	 */
	private static final float FOCUS_BG_FACTOR = 0.96f;
	private static final float FOCUS_BORDER_FACTOR = 0.86f;

	/**
	 * The focus listener reads these fields at event time, so bg and background take effect on the
	 * next focus change.
	 */
	private Color blurBackground;
	private Color focusBackground;

	public ComboBox() {
		initComponent();
	}

	public ComboBox(E[] items) {
		super(items);
		initComponent();
	}

	private void initComponent() {
		applyDefaultTypographyAndSize();
		applyDefaultFocusStyle();
		initFocusBackgroundBehavior();
	}

	private void applyDefaultTypographyAndSize() {
		Font f = getFont();
		if (f != null) {
			// Keeps the current style and replaces only the size. The fallback rounds the float,
			// so 16f gives a 16 point plain sans serif font.
			setFont(f.deriveFont(f.getStyle(), DEFAULT_FONT_SIZE));
		} else {
			setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(DEFAULT_FONT_SIZE)));
		}

		height(DEFAULT_HEIGHT);
	}

	public static void defaultFontSize(float size) {
		if (size > 0)
			DEFAULT_FONT_SIZE = size;
	}

	public static void defaultHeight(int height) {
		if (height > 0)
			DEFAULT_HEIGHT = height;
	}

	private void applyFlatClientProperty(String key, Object value) {
		putClientProperty(key, value);
		revalidate();
		repaint();
	}

	private static String toHex(Color color) {
		return String.format("#%02x%02x%02x",
				color.getRed(),
				color.getGreen(),
				color.getBlue());
	}

	private ComboBox<E> appendFlatStyle(String stylePart) {
		// A null or blank value is replaced by the new part alone, with no leading separator.
		// Otherwise the part is appended, so after construction rounded() yields "focusWidth:0;
		// innerFocusWidth:0; ...; arc:12". A repeated key lands after the earlier one.
		String current = (String) getClientProperty(FLAT_STYLE_KEY);
		String next = (current == null || current.trim().isEmpty())
				? stylePart
				: current + "; " + stylePart;
		applyFlatClientProperty(FLAT_STYLE_KEY, next);
		return this;
	}

	private void applyDefaultFocusStyle() {
		Color baseBg = UIManager.getColor("ComboBox.background");
		if (baseBg == null)
			baseBg = getBackground();

		Color baseBorder = UIManager.getColor("Component.borderColor");
		if (baseBorder == null)
			baseBorder = UIManager.getColor("ComboBox.borderColor");
		if (baseBorder == null)
			baseBorder = new Color(160, 160, 160);

		// With a white base the focused background is #f5f5f5, and the fallback gray border gives
		// #8a8a8a. focusedBg is null only when both background lookups gave null, which is why it
		// is checked. baseBorder can no longer be null here.
		Color focusedBg = adjust(baseBg, FOCUS_BG_FACTOR);
		Color focusedBorder = adjust(baseBorder, FOCUS_BORDER_FACTOR);

		appendFlatStyle("focusWidth:0; innerFocusWidth:0");
		if (focusedBg != null)
			appendFlatStyle("focusedBackground: " + toHex(focusedBg));
		appendFlatStyle("focusedBorderColor: " + toHex(focusedBorder));
	}

	private void initFocusBackgroundBehavior() {
		blurBackground = getBackground();

		Color baseBg = UIManager.getColor("ComboBox.background");
		if (baseBg == null)
			baseBg = blurBackground;
		focusBackground = adjust(baseBg, FOCUS_BG_FACTOR);

		addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if (focusBackground != null)
					setBackground(focusBackground);
			}

			@Override
			public void focusLost(FocusEvent e) {
				if (blurBackground != null)
					setBackground(blurBackground);
			}
		});
	}

	/**
	 * Each channel is rounded, then clamped to 0..255, so a factor above 1 cannot overflow; alpha
	 * is copied unchanged. Returns null for null, and callers check for that.
	 */
	private static Color adjust(Color color, float factor) {
		if (color == null)
			return null;
		int r = Math.max(0, Math.min(255, Math.round(color.getRed() * factor)));
		int g = Math.max(0, Math.min(255, Math.round(color.getGreen() * factor)));
		int b = Math.max(0, Math.min(255, Math.round(color.getBlue() * factor)));
		return new Color(r, g, b, color.getAlpha());
	}

	/**
	 * Keeps the current preferred width, or 180 when it is zero, and changes only the height; the
	 * minimum width is fixed at 80. Because the preferred size is then set explicitly, later calls
	 * such as large() reuse that width.
	 */
	private ComboBox<E> height(int height) {
		Dimension pref = getPreferredSize();
		int width = (pref != null && pref.width > 0) ? pref.width : 180;
		setPreferredSize(new Dimension(width, height));
		setMinimumSize(new Dimension(80, height));
		return this;
	}

	public ComboBox<E> hint(String text) {
		putClientProperty("JTextField.placeholderText", text);
		return this;
	}

	public ComboBox<E> input() {
		return height(36);
	}

	public ComboBox<E> small() {
		return height(32);
	}

	public ComboBox<E> medium() {
		return height(42);
	}

	public ComboBox<E> large() {
		return height(46);
	}

	public ComboBox<E> rounded() {
		return appendFlatStyle("arc:12");
	}

	public ComboBox<E> pill() {
		return appendFlatStyle("arc:999");
	}

	/**
	 * Also resets the stored blur and focus colors, so the listener restores this color on blur. A
	 * null color leaves both fields null, and the listener then does nothing.
	 */
	public ComboBox<E> bg(Color color) {
		setBackground(color);
		blurBackground = color;
		focusBackground = adjust(color, FOCUS_BG_FACTOR);
		return this;
	}

	public ComboBox<E> background(Color color) {
		setBackground(color);
		blurBackground = color;
		focusBackground = adjust(color, FOCUS_BG_FACTOR);
		return this;
	}

	/**
	 * Only appends a style entry; the listener's focusBackground field keeps its value.
	 */
	public ComboBox<E> focusBackground(Color color) {
		if (color != null)
			appendFlatStyle("focusedBackground: " + toHex(color));
		return this;
	}

	public ComboBox<E> foreground(Color color) {
		setForeground(color);
		return this;
	}

	public ComboBox<E> color(Color color) {
		setForeground(color);
		return this;
	}

	public ComboBox<E> info() {
		return color(AppThemes.getSemanticColor(SemanticColor.INFO));
	}

	public ComboBox<E> error() {
		return color(AppThemes.getSemanticColor(SemanticColor.ERROR));
	}

	public ComboBox<E> success() {
		return color(AppThemes.getSemanticColor(SemanticColor.SUCCESS));
	}

	/**
	 * deriveFont(int) changes only the style and keeps the size, whereas size uses
	 * deriveFont(float) to change only the size.
	 */
	public ComboBox<E> bold() {
		Font f = getFont();
		if (f != null)
			setFont(f.deriveFont(Font.BOLD));
		return this;
	}

	public ComboBox<E> plain() {
		Font f = getFont();
		if (f != null)
			setFont(f.deriveFont(Font.PLAIN));
		return this;
	}

	public ComboBox<E> size(float size) {
		Font f = getFont();
		if (f != null)
			setFont(f.deriveFont(size));
		return this;
	}

	public ComboBox<E> editable(boolean editable) {
		setEditable(editable);
		return this;
	}

	public ComboBox<E> visible(boolean visible) {
		setVisible(visible);
		return this;
	}

	public ComboBox<E> enabled(boolean enabled) {
		setEnabled(enabled);
		return this;
	}

	/**
	 * Replaces the whole style string, including the focus entries appended at construction.
	 */
	public ComboBox<E> flatStyle(String style) {
		applyFlatClientProperty(FLAT_STYLE_KEY, style);
		return this;
	}

	public ComboBox<E> clearFlatStyle() {
		applyFlatClientProperty(FLAT_STYLE_KEY, null);
		return this;
	}

	public ComboBox<E> flatStyleClass(String styleClass) {
		applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, styleClass);
		return this;
	}

	/**
	 * The array is copied, so later changes to the caller's array do not reach the client
	 * property. Null or empty clears the style class.
	 */
	public ComboBox<E> flatStyleClasses(String... styleClasses) {
		String[] classes = (styleClasses == null || styleClasses.length == 0)
				? null
				: styleClasses.clone();
		applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, classes);
		return this;
	}

	public ComboBox<E> clearFlatStyleClass() {
		applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, null);
		return this;
	}
}
