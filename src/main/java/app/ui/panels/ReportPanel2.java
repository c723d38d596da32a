/*
 * Places one search panel and two value cards in a row, each card optionally with an insight
 * subtitle, above a full-width action card. All three setters must be called before get().
 * setSubTitle1/2 and getSubTitle1/2 only work for a card built with the three-argument overload,
 * because the others leave the subtitle label null.
 */
package app.ui.panels;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Card;
import app.ui.controls.TextField;

import javax.swing.JPanel;

public class ReportPanel2 extends JPanel {

	private TextField tfSearch;
	private Card actionPanel;
	private SearchPanel search;
	private Report report1;
	private Report report2;

	public ReportPanel2 setSearchPanel(String text1, String labelText) {
		this.search = new SearchPanel().text1(text1).labelText(labelText).get();
		this.tfSearch = search.getSearchField();
		return this;
	}

	public ReportPanel2 setValuePanel1(String title, String value) {
		this.report1 = new Report().titleText(title).valueText(value).get();
		return this;
	}

	/**
	 * The third argument becomes the subtitle label placed under the title.
	 */
	public ReportPanel2 setValuePanel1(String title, String value, String insight) {
		this.report1 = new Report().titleText(title).valueText(value).subTitleText(insight).get();
		return this;
	}

	public ReportPanel2 setValuePanel2(String title, String value) {
		this.report2 = new Report().titleText(title).valueText(value).get();
		return this;
	}

	public ReportPanel2 setValuePanel2(String title, String value, String insight) {
		this.report2 = new Report().titleText(title).valueText(value).subTitleText(insight).get();
		return this;
	}

	public ReportPanel2 get() {

		actionPanel = new Card().bordered();
		// The search panel grows in column 0 and the two cards are fixed at 180 each; the action
		// card spans all three columns in row 1, growing only horizontally.
		new LayoutBuilder(this, "insets 0 12 0 12", "[grow]12[180]12[180]", "[]6[]")
				.addComponent(search, "cell 0 0, grow").addComponent(report1, "cell 1 0, grow")
				.addComponent(report2, "cell 2 0, grow").addComponent(actionPanel, "cell 0 1 3 1, growx").build();

		return this;
	}

	public void setValue1(String value) {
		report1.setValue(value);
	}

	public void setSubTitle1(String value) {
		report1.setSubTitleText(value);
	}

	public void setValue2(String value) {
		report2.setValue(value);
	}

	public void setSubTitle2(String value) {
		report2.setSubTitleText(value);
	}

	public String getValue1() {
		return report1.getValue();
	}

	public String getValue2() {
		return report2.getValue();
	}

	public String getSubTitle1() {
		return report1.getSubTitleText();
	}

	public String getSubTitle2() {
		return report2.getSubTitleText();
	}

	public Card getActionPane() {
		return actionPanel;
	}

	public TextField getSearchField() {
		return tfSearch;
	}

	public Report getReport1() {
		return report1;
	}

	public Report getReport2() {
		return report2;
	}

}
