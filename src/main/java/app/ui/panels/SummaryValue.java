/*
 * Shows a small grey key above a larger black value, stacked with no padding. The panel is not
 * opaque, so its parent's background shows through. key and value replace the text in place and
 * return this for chaining.
 */
package app.ui.panels;

import app.ui.controls.Label;

import java.awt.Color;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class SummaryValue extends JPanel {

	private final Label lKey;
	private final Label lValue;

	public SummaryValue(String key, String value) {
		lKey = new Label(key).size12().bold().foreground(new Color(120, 120, 120));
		lValue = new Label(value).size18().bold().foreground(new Color(0, 0, 0));

		setOpaque(false);
		setLayout(new MigLayout("insets 0, gap 0, flowy", "[grow]", "[][]"));

		add(lKey, "growx");
		add(lValue, "growx");
	}

	public SummaryValue key(String key) {
		lKey.setText(key);
		return this;
	}

	public SummaryValue value(String value) {
		lValue.setText(value);
		return this;
	}

	public Label getKeyLabel() {
		return lKey;
	}

	public Label getValueLabel() {
		return lValue;
	}
}
