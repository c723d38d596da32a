/*
 * Extends a Swing text field with a chainable setup API whose type setting decides how edits are
 * filtered and how focus and validity recolour the field. Construction sets font and height from
 * the static defaults and adds a focus listener and a document listener; the input filter is
 * installed later by type(), which swaps it per mode. In DATE mode the filter reshapes typed
 * digits into a dd-MM-yyyy layout, and the document listener tints the field while its text is not
 * a valid date. Numeric modes refuse edits that don't match and fall back to "0". The error flag,
 * set by setErrorBg and cleared by setDefaultBg, makes focus, validity and colour setters leave
 * the colours alone.
 */
package app.ui.controls;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text input control with:
 * - Fluent builder API (type, styling, validation helpers)
 * - Input types: TEXT, INTEGER, DECIMAL, DATE
 * - Date mode with digit-only entry, auto-inserted separators and live validation
 * - Focus-based subtle background darkening (theme adaptive)
 * - Auto numeric 0 defaulting when blank
 * - Client property placeholder (hint) support
 * - Helpers: mandatory (no-op), enable/disable, readOnly, alignment, sizing
 */
public class TextField extends JTextField {

	/*
	 * ----------------------------------------------------------- Defaults /
	 * Constants -----------------------------------------------------------
	 */

	private static float DEFAULT_FONT_SIZE = 16f;

	/**
	 * Like DEFAULT_FONT_SIZE, this is read only during construction, so a change through
	 * defaultHeight affects fields built afterwards, not existing ones.
	 */
	private static int DEFAULT_HEIGHT = 32;

	/**
	 * Multiplies each RGB channel on focus; for white, 255 × 0.95 = 242.25 rounds to 242.
	 */
	private static final float FOCUS_DARKEN_FACTOR = 0.95f;

	/**
	 * Ten characters is the full dd-MM-yyyy text including both separators; replaceDate caps the
	 * document at this length.
	 */
	private static final int DATE_MAX_LENGTH = 10;


	/**
	 * Shown only while a focused date field holds an invalid value; compared with equals to tell
	 * whether the field is currently tinted.
	 */
	private static final Color DATE_INVALID_BACKGROUND = new Color(255, 255, 153); // light yellow

	private static final Color ERROR_BACKGROUND = Color.YELLOW;

	private static final Color ERROR_FOREGROUND = Color.RED;

	public enum Type {
		TEXT, INTEGER, DECIMAL, DATE
	}

	/*
	 * ----------------------------------------------------------- Fields
	 * -----------------------------------------------------------
	 */

	private Type type = Type.TEXT;

	/**
	 * Captured on focus gain and put back on focus loss; bg and background also overwrite it, even
	 * while the error flag blocks painting.
	 */
	private Color originalBackground; // standard (non-error) background

	/**
	 * Saved only when the field is not already tinted, so repeated invalid edits cannot store the
	 * tint itself as the colour to restore.
	 */
	private Color dateBaseBackground; // last normal background prior to invalid marking

	/**
	 * While true, focus darkening, date tinting and the colour setters skip painting, so the error
	 * colours stay until setDefaultBg.
	 */
	private boolean error;

	/*
	 * --------------------------------------------------------------------------
	 * Construction
	 * --------------------------------------------------------------------------
	 */

	public TextField() {
		initComponent();
	}

	public TextField(String text) {
		super(text);
		initComponent();
	}

	/*
	 * ----------------------------------------------------------------------
	 * Initialization
	 * ----------------------------------------------------------------------
	 */

	private void initComponent() {
		applyDefaultTypographyAndSize();
		initFocusBehavior();
		// The listener is attached to the current document object, so a document swapped in later
		// with setDocument would carry neither it nor any filter installed by type().
		initDateValidation();
	}

	private void applyDefaultTypographyAndSize() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(f.getStyle(), DEFAULT_FONT_SIZE));
		} else {
			// Fallback when the look and feel supplies no font; Font takes an integer size, so
			// 16.0 becomes 16 and 15.5 rounds to 16.
			setFont(new Font("SansSerif", Font.PLAIN, Math.round(DEFAULT_FONT_SIZE)));
		}
		height(DEFAULT_HEIGHT);
	}

	/**
	 * Updates the default font size used for new controls.
	 */
	public static void defaultFontSize(float size) {
		if (size > 0)
			DEFAULT_FONT_SIZE = size;
	}

	/**
	 * Updates the default component height used for new controls.
	 */
	public static void defaultHeight(int height) {
		if (height > 0)
			DEFAULT_HEIGHT = height;
	}

	/*
	 * ----------------------------------------------------------------------
	 * Error / Background Helpers
	 * ----------------------------------------------------------------------
	 */

	public TextField setErrorBg() {
		this.error = true;
		setBackground(ERROR_BACKGROUND);
		setForeground(ERROR_FOREGROUND);
		return this;
	}

	public TextField setDefaultBg() {
		this.error = false;
		Color bg = defaultBackground();
		this.originalBackground = bg;
		setForeground(defaultForeground());
		// Date fields are never darkened on focus, so they get the plain background; other types
		// get the darkened shade only if they hold focus right now.
		setBackground(type == Type.DATE ? bg : (hasFocus() ? darken(bg, FOCUS_DARKEN_FACTOR) : bg));
		if (type == Type.DATE) {
			// The error flag was just cleared, so a focused field with an invalid date is tinted
			// again at once.
			updateDateValidity();
		}
		return this;
	}

	private static Color defaultBackground() {
		Color c = UIManager.getColor("TextField.background");
		// White here and black in defaultForeground are used only when the look and feel defines
		// no such key.
		return (c != null) ? c : Color.WHITE;
	}

	private static Color defaultForeground() {
		Color c = UIManager.getColor("TextField.foreground");
		return (c != null) ? c : Color.BLACK;
	}

	/*
	 * ----------------------------------------------------------------------
	 * Numeric / Date Handling
	 * ----------------------------------------------------------------------
	 */

	private void validateNumeric() {
		// Runs only from type(), not on every edit: blank or unparseable text becomes "0".
		// Example: an INTEGER field holding "99999999999" passes the digit-only filter but
		// overflows parseInt, so it is reset to "0".
		String t = getText().trim();
		if (t.isEmpty()) {
			setText("0");
			return;
		}
		try {
			if (type == Type.INTEGER) {
				Integer.parseInt(t);
			} else if (type == Type.DECIMAL) {
				Double.parseDouble(t);
			}
		} catch (NumberFormatException ex) {
			setText("0");
		}
	}

	private void setupNumericFilter() {
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
				if (TextField.this.type == Type.DATE) {
					replaceDate(fb, offset, 0, string);
					return;
				}
				// The whole resulting text is checked, not just the inserted piece; a rejected
				// edit is silently dropped.
				String candidate = buildCandidate(fb, offset, 0, string);
				if (isValidInput(candidate)) {
					super.insertString(fb, offset, string, attr);
				}
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				if (TextField.this.type == Type.DATE) {
					replaceDate(fb, offset, length, text);
					return;
				}
				String candidate = buildCandidate(fb, offset, length, text);
				if (isValidInput(candidate)) {
					super.replace(fb, offset, length, text, attrs);
				}
			}

			private String buildCandidate(FilterBypass fb, int offset, int length, String text) throws BadLocationException {
				String current = fb.getDocument().getText(0, fb.getDocument().getLength());
				String replacement = (text == null) ? "" : text;
				// Example: current "12.5", offset 2, length 1, text "7" gives "12" + "7" + "5" =
				// "1275".
				return current.substring(0, offset) + replacement + current.substring(offset + length);
			}

			private boolean isValidInput(String s) {
				// Empty text is allowed so the user can clear the field; focusLost later puts "0"
				// back.
				if (s == null || s.isEmpty())
					return true;
				if (TextField.this.type == Type.INTEGER) {
					return s.matches("[0-9]+");
				}
				if (TextField.this.type == Type.DECIMAL) {
					// Every part is optional, so "", ".", "5." and ".5" all pass; a second dot or
					// a sign is refused.
					return s.matches("[0-9]*\\.?[0-9]*");
				}
				return true;
			}
		});
	}

	/**
	 * Date mode: accepts digits only, limited to the dd-MM-yyyy length, and
	 * auto-inserts '-' after day and month.
	 */
	private void replaceDate(DocumentFilter.FilterBypass fb, int offset, int length, String text) throws BadLocationException {
		// Remove any separators from incoming text, keep digits only.
		String raw = (text == null) ? "" : text;
		// Nothing to insert and nothing selected means no change.
		if (raw.isEmpty() && length == 0)
			return;

		// Extract digits
		String digits = raw.replaceAll("[^0-9]", "");
		// Text with no digit at all, such as a typed '-', is dropped even when it would replace a
		// selection; mixed text keeps only its digits.
		if (digits.isEmpty() && !raw.isEmpty()) {
			// Non-digit input → ignore
			return;
		}

		int curLen = fb.getDocument().getLength();
		// Free characters once the selected span is removed. Example: document "12-03-2" (7
		// chars), nothing selected, pasting "0245" leaves room 3, so only "024" goes in, giving
		// "12-03-2024".
		int room = DATE_MAX_LENGTH - (curLen - length);
		if (digits.length() > room) {
			// Math.max stops a negative room when the document already holds more than ten
			// characters.
			digits = digits.substring(0, Math.max(0, room));
		}

		// After modification new length
		int newLen = (curLen - length) + digits.length();

		// Auto-insert '-' after completing day and month
		String insert = digits;
		// Eight digits into an empty or fully selected field are laid out in one go: "12032024"
		// becomes "12-03-2024".
		if (curLen - length == 0 && digits.length() == 8) {
			insert = digits.substring(0, 2) + "-" + digits.substring(2, 4) + "-" + digits.substring(4);
		} else if (!insert.isEmpty()) {
			// Only when the edit ends at the document end and brings it to 2 or 5 characters:
			// typing "1","2" yields "12-", then "0","3" yields "12-03-". Edits in the middle never
			// get a separator.
			if (offset + insert.length() == newLen && (newLen == 2 || newLen == 5)) {
				insert = insert + "-";
			}
		}

		// Goes through the bypass, so the reshaped text is not filtered a second time.
		fb.replace(offset, length, insert, null);
	}

	private void initDateValidation() {
		// Fires on every edit, including setText; updateDateValidity itself ignores non-DATE
		// fields and fields in error.
		getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				updateDateValidity();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				updateDateValidity();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				updateDateValidity();
			}
		});
	}

	private void updateDateValidity() {
		if (type != Type.DATE || error)
			return;
		String value = getText();
		// Needs two digits, a separator from - . , / , two digits, the same separator again and
		// four digits, and checks the day against the month, with a leap-year rule for 29
		// February.
		final String REGEX = "^(?=\\d{2}([-.,\\/])\\d{2}\\1\\d{4}$)(?:0[1-9]|1\\d|[2][0-8]|29(?!.02.(?!(?!(?:[02468][1-35-79]|[13579][0-13-57-9])00)\\d{2}(?:[02468][048]|[13579][26])))|30(?!.02)|31(?=.(?:0[13578]|10|12))).(?:0[1-9]|1[012]).\\d{4}$";
		boolean valid = value.matches(REGEX);
		// Invalid text is tinted only while focused; an unfocused invalid date keeps its normal
		// background.
		if (!valid && hasFocus()) {
			if (!DATE_INVALID_BACKGROUND.equals(getBackground())) {
				dateBaseBackground = getBackground();
			}
			setBackground(DATE_INVALID_BACKGROUND);
		} else {
			restoreDateBackground();
		}
	}

	private void restoreDateBackground() {
		if (error)
			return;
		// Only undoes the invalid tint; any other background is left as is, and nothing happens if
		// no base colour was ever saved.
		if (DATE_INVALID_BACKGROUND.equals(getBackground()) && dateBaseBackground != null) {
			setBackground(dateBaseBackground);
		}
	}

	private void clearFilter() {
		((AbstractDocument) getDocument()).setDocumentFilter(null);
	}

	/*
	 * ----------------------------------------------------------------------
	 * Focus Behavior
	 * ----------------------------------------------------------------------
	 */

	private void initFocusBehavior() {
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if (type == Type.DATE)
					return; // date uses its own invalid/normal transition
				if (!error) {
					// Remembers the current colour, including one set through bg(), so focusLost
					// can restore it.
					originalBackground = getBackground();
					setBackground(darken(originalBackground, FOCUS_DARKEN_FACTOR));
				}
				// Numeric fields drop a lone "0" on entry so typing replaces it; focusLost puts
				// "0" back if the field is left empty.
				if (type != Type.TEXT && "0".equals(getText()))
					setText("");
			}

			@Override
			public void focusLost(FocusEvent e) {
				if (type == Type.DATE) {
					if (!error)
						restoreDateBackground();
					return; // date handled
				}
				if (!error && originalBackground != null)
					setBackground(originalBackground);
				if (type != Type.TEXT && getText().isEmpty())
					setText("0");
			}
		});
	}

	private static Color darken(Color c, float factor) {
		// Each channel is scaled, rounded and clamped to 0–255 with alpha kept; a null colour
		// passes through as null.
		if (c == null)
			return null;
		int r = Math.max(0, Math.min(255, Math.round(c.getRed() * factor)));
		int g = Math.max(0, Math.min(255, Math.round(c.getGreen() * factor)));
		int b = Math.max(0, Math.min(255, Math.round(c.getBlue() * factor)));
		return new Color(r, g, b, c.getAlpha());
	}

	private TextField height(int h) {
		Dimension pref = getPreferredSize();
		// Keeps the computed width, falling back to 180 when there is none; the minimum width is
		// fixed at 80.
		int width = (pref != null && pref.width > 0) ? pref.width : 180;
		setPreferredSize(new Dimension(width, h));
		setMinimumSize(new Dimension(80, h));
		return this;
	}

	/*
	 * ----------------------------------------------------------------------
	 * Fluent Builder API
	 * ----------------------------------------------------------------------
	 */

	public TextField text(String text) {
		setText(text);
		return this;
	}

	public TextField hint(String text) {
		// Only a client property; it appears as placeholder text only where the installed look and
		// feel reads this key.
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

	public TextField textType() {
		return type(Type.TEXT);
	}

	public TextField integer() {
		return type(Type.INTEGER);
	}

	public TextField decimal() {
		return type(Type.DECIMAL);
	}

	public TextField date() {
		return type(Type.DATE);
	}

	public TextField type(Type t) {
		// Null means TEXT. TEXT removes the filter; other types install it and validate the
		// current text at once, which may rewrite a numeric field to "0".
		this.type = (t == null) ? Type.TEXT : t;
		if (type == Type.TEXT) {
			clearFilter();
			// Clears a leftover date tint when switching away from DATE.
			restoreDateBackground();
		} else {
			setupNumericFilter();
			if (type == Type.DATE)
				updateDateValidity();
			else
				validateNumeric();
		}
		return this;
	}

	public TextField mandatory(boolean mandatory) {
		// Accepts the flag but changes nothing.
		return this;
	}

	public TextField bg(Color c) {
		// Recorded even during an error but painted only outside one; setDefaultBg later replaces
		// it with the theme default.
		this.originalBackground = c;
		if (!error)
			setBackground(c);
		return this;
	}

	public TextField background(Color c) {
		this.originalBackground = c;
		if (!error)
			setBackground(c);
		return this;
	}

	public TextField foreground(Color c) {
		if (!error)
			setForeground(c);
		return this;
	}

	public TextField color(Color c) {
		if (!error)
			setForeground(c);
		return this;
	}

	public TextField bold() {
		Font f = getFont();
		// A style-only deriveFont keeps the size, and the float-only one in size() keeps the
		// style.
		if (f != null)
			setFont(f.deriveFont(Font.BOLD));
		return this;
	}

	public TextField plain() {
		Font f = getFont();
		if (f != null)
			setFont(f.deriveFont(Font.PLAIN));
		return this;
	}

	public TextField size(float size) {
		Font f = getFont();
		if (f != null)
			setFont(f.deriveFont(size));
		return this;
	}

	public TextField editable(boolean editable) {
		setEditable(editable);
		return this;
	}

	public TextField columns(int cols) {
		setColumns(cols);
		return this;
	}

	public TextField alignLeft() {
		setHorizontalAlignment(LEFT);
		return this;
	}

	public TextField alignCenter() {
		setHorizontalAlignment(CENTER);
		return this;
	}

	public TextField alignRight() {
		setHorizontalAlignment(RIGHT);
		return this;
	}

	public TextField visible(boolean v) {
		setVisible(v);
		return this;
	}

	public TextField enabled(boolean e) {
		setEnabled(e);
		return this;
	}

	public TextField readOnly() {
		// Only editing is blocked; focus darkening and the numeric "0" handling still run on focus
		// changes.
		setEditable(false);
		return this;
	}
}
