package app.ui.controls;

import java.awt.Color;
import java.awt.Font;

/**
 * Fluent typography label of the app.ui screens: the px.ui25 label, with chains
 * typed as app.ui.controls.Label.
 *
 * Inherits: px.ui25.comps.Label.
 */
public class Label extends px.ui25.comps.Label {

	public Label() {
	}

	public Label(String text) {
		super(text);
	}

	/**
	 * Each override calls the parent style and returns this, so chained calls stay typed as this
	 * Label.
	 */
	@Override
	public Label text(String text) {
		super.text(text);
		return this;
	}

	@Override
	public Label title() {
		super.title();
		return this;
	}

	@Override
	public Label subtitle() {
		super.subtitle();
		return this;
	}

	@Override
	public Label subtitle2() {
		super.subtitle2();
		return this;
	}

	@Override
	public Label body() {
		super.body();
		return this;
	}

	@Override
	public Label fieldLabel() {
		super.fieldLabel();
		return this;
	}

	@Override
	public Label foreground(Color color) {
		super.foreground(color);
		return this;
	}

	@Override
	public Label bold() {
		super.bold();
		return this;
	}

	@Override
	public Label center() {
		super.center();
		return this;
	}

	@Override
	public Label size12() {
		super.size12();
		return this;
	}

	@Override
	public Label size14() {
		super.size14();
		return this;
	}

	@Override
	public Label size16() {
		super.size16();
		return this;
	}

	@Override
	public Label size18() {
		super.size18();
		return this;
	}

	@Override
	public Label size20() {
		super.size20();
		return this;
	}

	/** Status line under an action: body size, theme accent colour. */
	public Label actionLabel() {
		body();
		info();
		return this;
	}

	/** Key hints in a window footer. */
	public Label footerLabel() {
		// Plain 12 pt with the current face; bold or italic is dropped.
		Font f = getFont();
		if (f != null) {
			setFont(f.deriveFont(Font.PLAIN, 12f));
		}
		return this;
	}

	public Label black() {
		setForeground(Color.BLACK);
		return this;
	}
}
