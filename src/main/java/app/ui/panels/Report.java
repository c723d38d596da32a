/*
 * Builds a bordered value card in two steps. titleText, valueText and optionally subTitleText each
 * create a label, then get() lays them out in one GridBag column as value, title and subtitle. The
 * setters after that change the text of the labels already placed.
 */
package app.ui.panels;

import app.ui.builder.Gbc;
import app.ui.controls.Label;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class Report extends JPanel {

	String titleText, subTitleText, valueText;
	Label l_title, l_subtitle, l_value;

	public Report() {

	}

	public Report titleText(String title) {
		this.titleText = title;
		l_title = new Label(title).subtitle2();
		return this;
	}

	public Report subTitleText(String subTitle) {
		this.subTitleText = subTitle;
		l_subtitle = new Label(subTitle).size14();
		return this;
	}

	public Report valueText(String value) {
		this.valueText = value;
		l_value = new Label(value).title().bold();
		return this;
	}

	public Report get() {
		setOpaque(true);
		setBorder(BorderFactory.createEtchedBorder());
		setLayout(new GridBagLayout());

		// titleText and valueText must be called before get(), since adding a null component
		// throws; the subtitle is optional.
		add(l_value, new Gbc().cell(0, 0).wFill().margin(0, 12).get());
		add(l_title, new Gbc().cell(0, 1).wFill().margin(0, 12).get());
		if (l_subtitle != null) {
			add(l_subtitle, new Gbc().cell(0, 2).wFill().margin(0, 12).get());
		}

		return this;
	}

	public void setValue(String val) {
		l_value.setText(val);
	}

	public void setTitleText(String text) {
		l_title.setText(text);
	}

	/**
	 * Needs subTitleText to have been called; otherwise the label is null.
	 */
	public void setSubTitleText(String text) {
		l_subtitle.setText(text);
	}

	public String getValue() {
		return l_value.getText();
	}

	public String getSubTitleText() {
		return l_subtitle.getText();
	}

	public Label getL_title() {
		return l_title;
	}

	public Label getL_subtitle() {
		return l_subtitle;
	}

	public Label getL_value() {
		return l_value;
	}

}
