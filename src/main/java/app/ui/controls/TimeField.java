/*
 * Wraps a Swing spinner around a date model stepped by minutes and shows only the time through a
 * formatter built from the given pattern, "HH:mm" by default. Construction installs the model,
 * sizes the control from the static defaults, replaces the editor, and only then attaches focus
 * handling to the new editor's text field. Each model change rewrites the editor text from the
 * model; when the text field loses focus its text is parsed back into the model, falling back to
 * the current time on blank or bad input. Chainable setters style and size the control and set its
 * time.
 */
package app.ui.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Time input control using a spinner with a date model shown in a time pattern.
 * - Fluent builder API (styling, sizing, editability)
 * - Same visual defaults as TextField (font size, height, background darkening)
 */
public class TimeField extends JSpinner {

	/*
	 * ----------------------------------------------------------- Defaults /
	 * Constants -----------------------------------------------------------
	 */
	private static float DEFAULT_FONT_SIZE = 16f;
	/**
	 * Read only during construction, so defaultHeight affects spinners created afterwards.
	 */
	private static int DEFAULT_HEIGHT = 32;
	private static final float FOCUS_DARKEN_FACTOR = 0.95f;

	/*
	 * ----------------------------------------------------------- Fields
	 * -----------------------------------------------------------
	 */
	private Color originalBackground;
	
	/**
	 * No minimum or maximum, so stepping runs freely across midnight into other days; each arrow
	 * step moves one minute.
	 */
	private final SpinnerDateModel model;
	/**
	 * Shared by the editor's formatter, the change listener and parseTimeFromText, so all three
	 * use one pattern.
	 */
	private final SimpleDateFormat displayFormat;

	/*
	 * --------------------------------------------------------------------------
	 * Construction
	 * --------------------------------------------------------------------------
	 */
	public TimeField() {
		this("HH:mm");
	}

	public TimeField(String pattern) {
		super();
		this.displayFormat = new SimpleDateFormat(pattern);
		// Starts at the current date and time, seconds included, until a setter or parsing
		// replaces it.
		this.model = new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE);
		setModel(model);
		initComponent();
	}

	/*
	 * ----------------------------------------------------------------------
	 * Initialization
	 * ----------------------------------------------------------------------
	 */
	private void initComponent() {
		applyDefaultTypographyAndSize();
		initEditorFormat();
		// Must follow initEditorFormat: the focus listener goes on the text field of the editor
		// present at that moment, so a later setEditor would leave it behind.
		initFocusBehavior();
		initChangeListener();
	}

	private void applyDefaultTypographyAndSize() {
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(f.getStyle(), DEFAULT_FONT_SIZE));
		} else {
			setFont(new Font("SansSerif", Font.PLAIN, Math.round(DEFAULT_FONT_SIZE)));
		}
		height(DEFAULT_HEIGHT);
	}

	private void initEditorFormat() {
		// A plain DefaultEditor with its own DateFormatter replaces the spinner's editor, so the
		// shown text follows displayFormat; one formatter serves both display and editing.
		JSpinner.DefaultEditor editor = new JSpinner.DefaultEditor(this);
		JFormattedTextField tf = editor.getTextField();
		DateFormatter df = new DateFormatter(displayFormat);
		tf.setFormatterFactory(new DefaultFormatterFactory(df, df));
		tf.setEditable(true); // default editable
		setEditor(editor);
	}

	private void initChangeListener() {
		addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				Object value = model.getValue();
				if (value instanceof Date) {
					// Ensure editor text reflects model time
					JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
					// Example: with "HH:mm" a model value of today at 14:05:37 shows as "14:05".
					tf.setText(displayFormat.format((Date) value));
				}
			}
		});
	}

	private void initFocusBehavior() {
		JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
		tf.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				originalBackground = tf.getBackground();
				tf.setBackground(darken(originalBackground, FOCUS_DARKEN_FACTOR));
				// Selecting everything lets a typed time replace the shown one.
				tf.selectAll();
			}

			@Override
			public void focusLost(FocusEvent e) {
				// Restores the colour saved on focus gain, then parses the typed text into the
				// model.
				if (originalBackground != null) {
					tf.setBackground(originalBackground);
				}
				// Try parse text -> model
				parseTimeFromText();
			}
		});
	}

	private void parseTimeFromText() {
		JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
		String text = tf.getText().trim();
		// Blank text resets to the current time rather than keeping the old value.
		if (text.isEmpty()) {
			// Fall back to the current time
			setTime(new Date());
			return;
		}
		try {
			// With "HH:mm", "9:30" parses to 1 January 1970 09:30 in the default time zone; only
			// hour and minute are copied onto today, giving today 09:30:00.000, and seconds in the
			// pattern are dropped.
			Date parsed = displayFormat.parse(text);
			// Keep today's date, take the time portion from the parsed text
			Calendar entered = Calendar.getInstance();
			Calendar current = Calendar.getInstance();
			current.setTime(parsed);
			entered.set(Calendar.HOUR_OF_DAY, current.get(Calendar.HOUR_OF_DAY));
			entered.set(Calendar.MINUTE, current.get(Calendar.MINUTE));
			entered.set(Calendar.SECOND, 0);
			entered.set(Calendar.MILLISECOND, 0);
			model.setValue(entered.getTime());
		} catch (ParseException ex) {
			// Unparseable text also falls back to the current time; the change listener then
			// rewrites the editor text.
			setTime(new Date());
		}
	}

	private static Color darken(Color c, float factor) {
		if (c == null)
			return null;
		// Same scaling as in TextField: each channel times the factor, rounded and clamped to
		// 0–255, alpha kept.
		int r = Math.max(0, Math.min(255, Math.round(c.getRed() * factor)));
		int g = Math.max(0, Math.min(255, Math.round(c.getGreen() * factor)));
		int b = Math.max(0, Math.min(255, Math.round(c.getBlue() * factor)));
		return new Color(r, g, b, c.getAlpha());
	}

	private void height(int h) {
		Dimension pref = getPreferredSize();
		// Falls back to a width of 120 when none is computed; the minimum width is 80.
		int width = (pref != null && pref.width > 0) ? pref.width : 120;
		setPreferredSize(new Dimension(width, h));
		setMinimumSize(new Dimension(80, h));
	}

	/*
	 * ----------------------------------------------------------------------
	 * Fluent Builder API
	 * ----------------------------------------------------------------------
	 */
	public JTextField getTextField() {
		return ((JSpinner.DefaultEditor) getEditor()).getTextField();
	}

	public String getText() {
		// Returns the trimmed editor text, which may differ from the model until focus leaves and
		// parsing runs.
		return getTextField().getText().trim();
	}

	public Date getTime() {
		// The model starts with a date and setTime(Date) skips null, so the cast receives a Date.
		return (Date) model.getValue();
	}

	public void setTime(Date date) {
		// Null is ignored, leaving the current time in place.
		if (date != null)
			model.setValue(date);
	}

	public void setTime(int hour, int minute) {
		// Keeps today's date and zeroes seconds; Calendar is lenient by default, so out-of-range
		// values roll over, e.g. minute 75 becomes the next hour plus 15.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		model.setValue(c.getTime());
	}

	public void setTime(long millis) {
		model.setValue(new Date(millis));
	}

	public TimeField time(Date date) {
		setTime(date);
		return this;
	}

	public TimeField time(int hour, int minute) {
		setTime(hour, minute);
		return this;
	}

	public TimeField bg(Color c) {
		JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
		tf.setBackground(c);
		// Also stored so the focus listener restores this colour after darkening.
		this.originalBackground = c;
		return this;
	}

	public TimeField background(Color c) {
		JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
		// Same effect as bg.
		tf.setBackground(c);
		this.originalBackground = c;
		return this;
	}

	public TimeField foreground(Color c) {
		JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
		tf.setForeground(c);
		return this;
	}

	public TimeField color(Color c) {
		return foreground(c);
	}

	public TimeField bold() {
		Font f = getFont();
		if (f != null)
			setFont(f.deriveFont(Font.BOLD));
		return this;
	}

	public TimeField plain() {
		Font f = getFont();
		if (f != null)
			setFont(f.deriveFont(Font.PLAIN));
		return this;
	}

	public TimeField size(float size) {
		Font f = getFont();
		if (f != null)
			setFont(f.deriveFont(size));
		return this;
	}

	public TimeField input() {
		height(36);
		return this;
	}

	public TimeField small() {
		height(32);
		return this;
	}

	public TimeField medium() {
		height(42);
		return this;
	}

	public TimeField large() {
		height(46);
		return this;
	}

	public TimeField editable(boolean editable) {
		// Affects only the text field; the arrow buttons can still change the value.
		JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
		tf.setEditable(editable);
		return this;
	}

	public TimeField visible(boolean v) {
		setVisible(v);
		return this;
	}

	public TimeField enabled(boolean e) {
		setEnabled(e);
		return this;
	}

	public TimeField readOnly() {
		JTextField tf = ((JSpinner.DefaultEditor) getEditor()).getTextField();
		tf.setEditable(false);
		// Keeps the spinner enabled and disables only its direct button children; the editor was
		// made non-editable just above.
		setEnabled(true);
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton)
				c.setEnabled(false);
		}
		return this;
	}

	/*
	 * ----------------------------------------------------------------------
	 * Global Defaults (mirrors TextField)
	 * ----------------------------------------------------------------------
	 */
	public static void defaultFontSize(float size) {
		// Same rules as TextField: only positive values are taken, and only spinners created
		// afterwards use them.
		if (size > 0)
			DEFAULT_FONT_SIZE = size;
	}

	public static void defaultHeight(int height) {
		if (height > 0)
			DEFAULT_HEIGHT = height;
	}
}
