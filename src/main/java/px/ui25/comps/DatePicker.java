/*
 * Builds a themed date picker whose setters return the picker so calls can be chained.
 * Construction first fixes the date format and keeps the picker's text editor in a field. It then
 * sizes the font and height from mutable static defaults. Finally it wires the editor: a focus
 * listener swaps the editor background, Down and Enter move focus past the picker, and, when an
 * internal frame is given, Escape closes that frame. Most styling calls set both the picker and
 * its editor, and each step that uses the editor is skipped when the editor is null.
 */
package px.ui25.comps;

import com.dordatix.desktop.conf.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXDatePicker;

import px.ui25.theme.utils.AppThemes;
import px.ui25.theme.utils.AppThemes.SemanticColor;

public class DatePicker extends JXDatePicker {

	private static final String FLAT_STYLE_KEY = "FlatLaf.style";
	private static final String FLAT_STYLE_CLASS_KEY = "FlatLaf.styleClass";
	/**
	 * Mutable through defaultFontSize. It is read once per instance, so only pickers built later
	 * see a change.
	 */
	private static float DEFAULT_FONT_SIZE = 18f;
	private static int DEFAULT_HEIGHT = 32;

	private static final float FOCUS_BG_FACTOR = 0.96f;
	private static final float FOCUS_BORDER_FACTOR = 0.86f;

	private Color blurBackground;
	private Color focusBackground;

	/**
	 * The frame closed by Escape. It is null with the no-argument constructor, which binds no
	 * Escape key.
	 */
	private JInternalFrame frame;
	/**
	 * Set once in initComponent, before any step that uses the editor reads it.
	 */
	private JFormattedTextField editor;

	public DatePicker() {
		initComponent();
	}

	/**
	 * frame is assigned before initComponent, and setupEscapeAction runs after it, because the
	 * Escape binding needs both the frame and the editor field.
	 */
	public DatePicker(JInternalFrame frame) {
		this.frame = frame;
		initComponent();
		setupEscapeAction();
	}

	private void initComponent() {
		this.setFormats(new String[] { Application.DATE_FORMAT });
		editor = getEditor();

		applyDefaultTypographyAndSize();
		applyDefaultFocusStyle();
		initFocusBackgroundBehavior();
		setupNavigationActions();
	}

	private void applyDefaultTypographyAndSize() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(f.getStyle(), DEFAULT_FONT_SIZE));
		} else {
			setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(DEFAULT_FONT_SIZE)));
		}

		if (editor != null) {
			// Gives the editor the picker's font so the typed date shows at the configured size.
			editor.setFont(getFont());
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

	private void applyDefaultFocusStyle() {
		Color baseBg = UIManager.getColor("TextField.background");
		if (baseBg == null)
			baseBg = getBackground();

		Color baseBorder = UIManager.getColor("Component.borderColor");
		if (baseBorder == null)
			baseBorder = UIManager.getColor("TextComponent.borderColor");
		if (baseBorder == null)
			baseBorder = new Color(160, 160, 160);
	}

	private void initFocusBackgroundBehavior() {
		if (editor == null)
			return;

		// The blur color is the editor's own background, which can differ from the UIManager value
		// used for the focus color.
		blurBackground = editor.getBackground();

		Color baseBg = UIManager.getColor("TextField.background");
		if (baseBg == null)
			baseBg = blurBackground;
		// For example, a white TextField.background gives #f5f5f5 while the editor has focus.
		focusBackground = adjust(baseBg, FOCUS_BG_FACTOR);

		// The listener reads both fields at event time, so a later bg() call changes the colors
		// used on the next focus change.
		editor.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if (focusBackground != null)
					editor.setBackground(focusBackground);
			}

			@Override
			public void focusLost(FocusEvent e) {
				if (blurBackground != null)
					editor.setBackground(blurBackground);
			}
		});
	}

	private void setupNavigationActions() {
		if (editor == null) {
			return;
		}

		KeyStroke keyDown = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);
		KeyStroke keyEnter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);

		// Moves focus to the first component after the editor in the focus cycle that does not lie
		// inside this picker, so the picker's own child components are skipped.
		Action moveNext = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Container root = getFocusCycleRootAncestor();
				if (root != null) {
					FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
					Component nextFocus = policy.getComponentAfter(root, editor);
					// The walk stops at the editor once the cycle wraps around, and focus then
					// goes back to the editor. A null from the policy also ends the walk, and
					// nothing is focused.
					while (nextFocus != null && nextFocus != editor
							&& SwingUtilities.isDescendingFrom(nextFocus, DatePicker.this)) {
						nextFocus = policy.getComponentAfter(root, nextFocus);
					}
					if (nextFocus != null) {
						nextFocus.requestFocus();
					}
				}
			}
		};

		// Down and Enter share one action, and both bindings apply only while the editor has
		// focus.
		editor.getInputMap(JComponent.WHEN_FOCUSED).put(keyDown, "KEY_DOWN");
		editor.getActionMap().put("KEY_DOWN", moveNext);
		editor.getInputMap(JComponent.WHEN_FOCUSED).put(keyEnter, "KEY_ENTER");
		editor.getActionMap().put("KEY_ENTER", moveNext);
	}

	private void setupEscapeAction() {
		if (frame == null || editor == null) {
			return;
		}

		KeyStroke keyEscape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		Action closeParent = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// doDefaultCloseAction follows the frame's own default close operation, which may
				// hide the frame, dispose it or do nothing.
				frame.doDefaultCloseAction();
			}
		};

		editor.getInputMap(JComponent.WHEN_FOCUSED).put(keyEscape, "KEY_ESCAPE");
		editor.getActionMap().put("KEY_ESCAPE", closeParent);
	}

	private static Color adjust(Color color, float factor) {
		if (color == null)
			return null;
		// Each channel is rounded and clamped to 0..255, so 255 at 0.96 gives 245. Alpha is kept,
		// and null yields null.
		int r = Math.max(0, Math.min(255, Math.round(color.getRed() * factor)));
		int g = Math.max(0, Math.min(255, Math.round(color.getGreen() * factor)));
		int b = Math.max(0, Math.min(255, Math.round(color.getBlue() * factor)));
		return new Color(r, g, b, color.getAlpha());
	}

	private static String toHex(Color color) {
		return String.format("#%02x%02x%02x",
				color.getRed(),
				color.getGreen(),
				color.getBlue());
	}

	/**
	 * Writes the value to both the picker and the editor so FlatLaf styling reaches the text field
	 * too, then refreshes layout and painting.
	 */
	private void applyFlatClientProperty(String key, Object value) {
		putClientProperty(key, value);
		if (editor != null) {
			editor.putClientProperty(key, value);
		}
		revalidate();
		repaint();
	}

	private DatePicker appendFlatStyle(String stylePart) {
		// Reads only the picker's value; applyFlatClientProperty writes the same string to both
		// components. For example, rounded() then pill() gives "arc:12; arc:999" after the
		// construction-time style, if any.
		String current = (String) getClientProperty(FLAT_STYLE_KEY);
		String next = (current == null || current.trim().isEmpty())
				? stylePart
				: current + "; " + stylePart;
		applyFlatClientProperty(FLAT_STYLE_KEY, next);
		return this;
	}

	private DatePicker height(int height) {
		Dimension pref = getPreferredSize();
		// Falls back to 180 when the preferred width is zero. Since the preferred size is then set
		// explicitly, later calls keep this width and change only the height.
		int width = (pref != null && pref.width > 0) ? pref.width : 180;
		setPreferredSize(new Dimension(width, height));
		setMinimumSize(new Dimension(80, height));
		return this;
	}

	public DatePicker date(Date date) {
		setDate(date);
		return this;
	}

	/**
	 * The placeholder is set on the editor only, since that is the component that shows text.
	 */
	public DatePicker hint(String text) {
		if (editor != null) {
			editor.putClientProperty("JTextField.placeholderText", text);
		}
		return this;
	}

	public DatePicker input() {
		return height(36);
	}

	public DatePicker small() {
		return height(32);
	}

	public DatePicker medium() {
		return height(42);
	}

	public DatePicker large() {
		return height(46);
	}

	public DatePicker rounded() {
		return appendFlatStyle("arc:12");
	}

	public DatePicker pill() {
		return appendFlatStyle("arc:999");
	}

	/**
	 * Colors the picker and the editor and resets the stored colors; for example, white gives
	 * #f5f5f5 on focus. A null color leaves the listener with nothing to apply.
	 */
	public DatePicker bg(Color color) {
		setBackground(color);
		if (editor != null) {
			editor.setBackground(color);
		}
		blurBackground = color;
		focusBackground = adjust(color, FOCUS_BG_FACTOR);
		return this;
	}

	public DatePicker background(Color color) {
		return bg(color);
	}

	/**
	 * Adds a style entry on the picker and the editor; the listener's focusBackground field is
	 * unchanged.
	 */
	public DatePicker focusBackground(Color color) {
		if (color != null)
			appendFlatStyle("focusedBackground: " + toHex(color));
		return this;
	}

	public DatePicker foreground(Color color) {
		setForeground(color);
		if (editor != null) {
			editor.setForeground(color);
		}
		return this;
	}

	public DatePicker color(Color color) {
		return foreground(color);
	}

	public DatePicker info() {
		return color(AppThemes.getSemanticColor(SemanticColor.INFO));
	}

	/**
	 * Gives the same result as info().
	 */
	public DatePicker into() {
		return info();
	}

	public DatePicker error() {
		return color(AppThemes.getSemanticColor(SemanticColor.ERROR));
	}

	public DatePicker success() {
		return color(AppThemes.getSemanticColor(SemanticColor.SUCCESS));
	}

	public DatePicker bold() {
		Font f = getFont();
		if (f != null) {
			// deriveFont(int) changes only the style and keeps the size. The same font goes to the
			// editor so both stay in step.
			Font boldFont = f.deriveFont(Font.BOLD);
			setFont(boldFont);
			if (editor != null)
				editor.setFont(boldFont);
		}
		return this;
	}

	public DatePicker plain() {
		Font f = getFont();
		if (f != null) {
			Font plainFont = f.deriveFont(Font.PLAIN);
			setFont(plainFont);
			if (editor != null)
				editor.setFont(plainFont);
		}
		return this;
	}

	public DatePicker size(float size) {
		Font f = getFont();
		if (f != null) {
			Font sizedFont = f.deriveFont(size);
			setFont(sizedFont);
			if (editor != null)
				editor.setFont(sizedFont);
		}
		return this;
	}

	public DatePicker editable(boolean editable) {
		setEditable(editable);
		return this;
	}

	/**
	 * Sets the editor's width hint in columns.
	 */
	public DatePicker columns(int columns) {
		if (editor != null) {
			editor.setColumns(columns);
		}
		return this;
	}

	public DatePicker alignLeft() {
		if (editor != null) {
			editor.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return this;
	}

	public DatePicker alignCenter() {
		if (editor != null) {
			editor.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return this;
	}

	public DatePicker alignRight() {
		if (editor != null) {
			editor.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return this;
	}

	public DatePicker visible(boolean visible) {
		setVisible(visible);
		return this;
	}

	public DatePicker enabled(boolean enabled) {
		setEnabled(enabled);
		return this;
	}

	/**
	 * Same effect as editable(false).
	 */
	public DatePicker readOnly() {
		setEditable(false);
		return this;
	}

	/**
	 * Replaces the style string on both the picker and the editor, which drops any earlier
	 * appended entries such as arc.
	 */
	public DatePicker flatStyle(String style) {
		applyFlatClientProperty(FLAT_STYLE_KEY, style);
		return this;
	}

	public DatePicker clearFlatStyle() {
		applyFlatClientProperty(FLAT_STYLE_KEY, null);
		return this;
	}

	public DatePicker flatStyleClass(String styleClass) {
		applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, styleClass);
		return this;
	}

	/**
	 * The array is copied, so the caller's later changes do not reach the property. Null or empty
	 * clears the style class.
	 */
	public DatePicker flatStyleClasses(String... styleClasses) {
		String[] classes = (styleClasses == null || styleClasses.length == 0)
				? null
				: styleClasses.clone();
		applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, classes);
		return this;
	}

	public DatePicker clearFlatStyleClass() {
		applyFlatClientProperty(FLAT_STYLE_CLASS_KEY, null);
		return this;
	}
}
