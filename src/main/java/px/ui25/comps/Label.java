/*
 * Builds a label whose setters return the label so calls can be chained. Presets set the font size
 * and style for titles, subtitles, body text, field captions and input captions. FlatLaf styling
 * goes through the FlatLaf.style and FlatLaf.styleClass client properties. flatStyle replaces the
 * whole style string, so a preset that calls it, or sets the key directly, overwrites any earlier
 * style.
 */
package px.ui25.comps;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import px.ui25.theme.utils.AppThemes;
import px.ui25.theme.utils.AppThemes.SemanticColor;

public class Label extends JLabel {

	private static final String FLAT_STYLE_KEY = "FlatLaf.style";
	private static final String FLAT_STYLE_CLASS_KEY = "FlatLaf.styleClass";

	public Label() {
	}

	public Label(String text) {
		super(text);
	}

	private void applyFlatClientProperty(String key, Object value) {
		putClientProperty(key, value);
		revalidate();
		repaint();
	}

	public Label text(String text) {
		setText(text);
		return this;
	}

	/**
	 * Keeps the font family and sets bold at 20 points. This preset, like the others, skips the
	 * font change while the font is null.
	 */
	public Label title() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(Font.BOLD, 20f));
		}
		return this;
	}

	public Label subtitle() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(Font.PLAIN, 18f));
		}
		// Replaces any existing style with a foreground taken from the theme's
		// Label.disabledForeground value, giving muted text.
		return this.flatStyle("foreground: $Label.disabledForeground");
	}

	public Label subtitle2() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(Font.PLAIN, 16f));
		}
		return this.flatStyle("foreground: $Label.disabledForeground");
	}

	public Label body() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(Font.PLAIN, 14f));
		}
		return this;
	}

	public Label fieldLabel() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(Font.PLAIN, 16f));
		}
		// Opacity is needed for JLabel to paint the styled background, which is 5% darker than the
		// theme background. The style is put directly, without revalidate or repaint, and it
		// replaces any earlier style string.
		setOpaque(true);
		putClientProperty(FLAT_STYLE_KEY, "background: darken(@background, 5%); border: 0,8,0,8, @background, 1, 0");
		setVerticalTextPosition(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
		return this;
	}

	public Label inputLabel() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(Font.PLAIN, 12f));
		}
		setVerticalTextPosition(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
		return this;
	}

	public Label color(Color color) {
		setForeground(color);
		return this;
	}

	public Label background(Color color) {
		// A null color also turns opacity off, so the parent shows through.
		setOpaque(color != null);
		setBackground(color);
		return this;
	}

	public Label foreground(Color color) {
		setForeground(color);
		return this;
	}

	public Label font(Font font) {
		setFont(font);
		return this;
	}

	public Label bold() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(Font.BOLD));
		}
		return this;
	}

	public Label plain() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(Font.PLAIN));
		}
		return this;
	}

	public Label center() {
		setHorizontalAlignment(SwingConstants.CENTER);
		return this;
	}

	/**
	 * deriveFont(float) changes only the size, whereas bold and plain use deriveFont(int) to
	 * change only the style.
	 */
	public Label size(float size) {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(size));
		}
		return this;
	}

	public Label size12() {
		return size(12f);
	}

	public Label size14() {
		return size(14f);
	}

	public Label size16() {
		return size(16f);
	}

	public Label size18() {
		return size(18f);
	}

	public Label size20() {
		return size(20f);
	}

	public Label info() {
		return color(AppThemes.getSemanticColor(SemanticColor.INFO));
	}

	/**
	 * Gives the same result as info().
	 */
	public Label into() {
		return info();
	}

	public Label error() {
		return color(AppThemes.getSemanticColor(SemanticColor.ERROR));
	}

	public Label success() {
		return color(AppThemes.getSemanticColor(SemanticColor.SUCCESS));
	}

	public Label icon(Icon icon) {
		setIcon(icon);
		return this;
	}

	/**
	 * Expects a SwingConstants alignment value, which is passed straight to JLabel.
	 */
	public Label horizontalAlignment(int alignment) {
		setHorizontalAlignment(alignment);
		return this;
	}

	public Label verticalAlignment(int alignment) {
		setVerticalAlignment(alignment);
		return this;
	}

	public Label enabled(boolean enabled) {
		setEnabled(enabled);
		return this;
	}

	public Label visible(boolean visible) {
		setVisible(visible);
		return this;
	}

	public Label flatStyle(String style) {
		applyFlatClientProperty(FLAT_STYLE_KEY, style);
		return this;
	}

	public Label clearFlatStyle() {
		applyFlatClientProperty(FLAT_STYLE_KEY, null);
		return this;
	}

	public Label flatStyleClass(String styleClass) {
		applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, styleClass);
		return this;
	}

	/**
	 * The array is copied, so the caller's later changes do not reach the label. Null or empty
	 * clears the style class.
	 */
	public Label flatStyleClasses(String... styleClasses) {
		String[] classes = (styleClasses == null || styleClasses.length == 0)
				? null
				: styleClasses.clone();
		applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, classes);
		return this;
	}

	public Label clearFlatStyleClass() {
		applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, null);
		return this;
	}
}
