/*
 * Lays out a search panel and a value card side by side above a full-width, empty action card.
 * setSearchPanel and setValuePanel must run before get(), which adds both; the other methods
 * delegate to those panels.
 */
package app.ui.panels;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Card;
import app.ui.controls.Label;
import app.ui.controls.TextField;

import javax.swing.JPanel;

public class ReportPanel1 extends JPanel {

	Label l_rptTitle, l_rptValue;
	TextField tfSearch;
	Card actionPanel;
	SearchPanel search;
	Report reportPnl;

	public ReportPanel1 setSearchPanel(String text1, String labelText) {
		this.search = new SearchPanel().text1(text1).labelText(labelText).get();
		this.tfSearch = search.getSearchField();
		return this;
	}

	/**
	 * Takes the title first, then the value.
	 */
	public ReportPanel1 setValuePanel(String titleText, String valueText) {
		this.reportPnl = new Report().titleText(titleText).valueText(valueText).get();
		return this;
	}

	public ReportPanel1 get() {

		actionPanel = new Card().bordered();
		// wrap 2 puts the search panel and value card in row 0, 12 apart, with the value column
		// fixed at 200; the action card spans both columns below, 6 lower.
		new LayoutBuilder(this, "insets 0 12 0 12, wrap 2", "[grow]12[200]", "[]6[]")
				.addComponent(search, "growx, growy").addComponent(reportPnl, "growx, growy")
				.addComponent(actionPanel, "growx, growy, span 2").build();

		return this;
	}

	public void setValue(String val) {
		reportPnl.setValue(val);
	}

	public void setSearchHint(String val) {
		search.setSearchHint(val);
	}

	public String getValue() {
		return reportPnl.getValue();
	}

	public Card getActionPane() {
		return actionPanel;
	}

	public TextField getSearchField() {
		return tfSearch;
	}

	public Report getReportPnl() {
		return reportPnl;
	}

}
