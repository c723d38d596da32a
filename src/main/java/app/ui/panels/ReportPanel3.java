/*
 * Builds a dashboard strip with a date-range card, a search box, two value tiles and an empty
 * action card, placed side by side. Callers chain setSearchPanel and the setValuePanel1 and
 * setValuePanel2 variants before build or get, because build places whatever those fields hold at
 * that moment. The date pickers start from the application-wide period kept by Duration. getPeriod
 * and setPeriod(long[]) write the chosen range back there, so code that reads Duration sees the
 * same range.
 */
package app.ui.panels;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.DatePicker;
import app.ui.controls.Label;
import app.ui.controls.TextField;

import com.dordatix.desktop.utils.xtra.Duration;

import java.util.Date;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.dtPiker.DatePkrs;

public class ReportPanel3 extends JPanel {

	TextField tfSearch;
	Report pnlRpt1;
	Report pnlRpt2;
	SearchPanel pnlSearch;
	Card pnlAction;
	JInternalFrame frame;
	Button btnLoadByDate;
	/**
	 * These are created inside periodPanel, so they stay null until build runs. getPkrFrom,
	 * getPkrTo, getPeriod and both setPeriod methods need build first.
	 */
	JXDatePicker pkrfrom, pkrto;

	public ReportPanel3() {

	}

	/**
	 * The frame is handed to each DatePicker; with the no-argument constructor it stays null.
	 */
	public ReportPanel3(JInternalFrame frame) {
		this.frame = frame;
	}

	public ReportPanel3 setSearchPanel(String text1, String labelText) {
		pnlSearch = new SearchPanel().text1(text1).labelText(labelText).get();
		tfSearch = pnlSearch.getSearchField();
		return this;
	}

	public ReportPanel3 setValuePanel1(String title, String value) {

		pnlRpt1 = new Report().titleText(title).valueText(value).get();
		return this;
	}

	public ReportPanel3 setValuePanel1(String title, String value, String insight) {

		pnlRpt1 = new Report().titleText(title).valueText(value).subTitleText(insight).get();
		return this;
	}

	public ReportPanel3 setValuePanel2(String title, String value) {

		pnlRpt2 = new Report().titleText(title).valueText(value).get();
		return this;
	}

	public ReportPanel3 setValuePanel2(String title, String value, String insight) {

		pnlRpt2 = new Report().titleText(title).valueText(value).subTitleText(insight).get();
		return this;
	}

	/**
	 * The grid has four columns (200, growing, 180, 180) and two rows. The period card fills
	 * column 0 across both rows, the search box and the two tiles share the top row, and the
	 * action card spans columns 1 to 3 in the bottom row.
	 */
	public ReportPanel3 build() {
		this.setOpaque(true);

		Card pnlPeriod = periodPanel();

		// Left empty here; callers fill it through getActionPane after build.
		pnlAction = new Card().bordered();

		// LAYOUT
		new LayoutBuilder(this, "fill, insets 0 12 0 12, gap 6",

				"[200][grow][180][180]", "[grow][]").addComponent(pnlPeriod, "cell 0 0 1 2, grow")
				.addComponent(pnlSearch, "cell 1 0, grow").addComponent(pnlRpt1, "cell 2 0, grow")
				.addComponent(pnlRpt2, "cell 3 0,grow").addComponent(pnlAction, "cell 1 1 3 1,grow").build();

		return this;
	}

	/**
	 * Alias for build, so either call can end a builder chain.
	 */
	public ReportPanel3 get() {
		return build();
	}

	private Card periodPanel() {
		Card card = new Card().bordered();
		Label l_subtitle = new Label("Period [Ctrl + D]").subtitle2().bold();
		pkrfrom = new DatePicker(frame);
		pkrto = new DatePicker(frame);
		btnLoadByDate = new Button("LOAD BY DATE").font().bordered();

		JSeparator separator = new JSeparator();

		// Runs only after both pickers exist, since setPeriod writes into them.
		setPeriod();

		new LayoutBuilder(card, "insets 12, gap 2, wrap 2", "[][grow]", "[][][][][]")

				.addComponent(l_subtitle, "growx, span 2")
				.addField(" From", pkrfrom)
				.addField(" To", pkrto)
				.addComponent(separator, "growx, span 2, align center")
				.addComponent(btnLoadByDate, "growx, span 2")
				.build();

		return card;

	}

	public Button getBtnload() {
		return btnLoadByDate;
	}

	public Card getActionPane() {
		return pnlAction;
	}

	public TextField getSearchField() {
		return tfSearch;
	}

	public JXDatePicker getPkrFrom() {
		return pkrfrom;
	}

	public JXDatePicker getPkrTo() {
		return pkrto;
	}

	public long[] getPeriod() {
		// Reads the range from the two pickers, then stores it as the application duration before
		// returning it. Element 0 is the start and element 1 the end.
		long[] period = DatePkrs.getPeriod(pkrfrom, pkrto);
		Duration.setAppDuration(period[0], period[1]);
		return period;
	}

	/**
	 * Expects at least two values, start first, in epoch milliseconds as Date takes them. The
	 * shared duration is updated before the pickers, so both hold the same range.
	 */
	public void setPeriod(long[] period) {
		Duration.setAppDuration(period[0], period[1]);
		pkrfrom.setDate(new Date(period[0]));
		pkrto.setDate(new Date(period[1]));
	}

	/**
	 * Reads from Duration and does not write to it, so opening the panel leaves the shared range
	 * unchanged.
	 */
	public void setPeriod() {
		long[] period = Duration.getAppDuration();
		pkrfrom.setDate(new Date(period[0]));
		pkrto.setDate(new Date(period[1]));
	}

	/* ================= VALUE METHODS ================= */

	public void setValue1(String value) {
		// The value and subtitle accessors below forward to the tiles, so the matching
		// setValuePanel call must have run first.
		pnlRpt1.setValue(value);
	}

	public void setValue2(String value) {
		pnlRpt2.setValue(value);
	}

	public void setSubTitle1(String value) {
		pnlRpt1.setSubTitleText(value);
	}

	public void setSubTitle2(String value) {
		pnlRpt2.setSubTitleText(value);
	}

	public String getValue1() {
		return pnlRpt1.getValue();
	}

	public String getValue2() {
		return pnlRpt2.getValue();
	}

	public String getSubTitle1() {
		return pnlRpt1.getSubTitleText();
	}

	public String getSubTitle2() {
		return pnlRpt2.getSubTitleText();
	}

	/* ================= COMPONENT ================= */

	public Report getReport1() {
		return pnlRpt1;
	}

	public Report getReport2() {
		return pnlRpt2;
	}
}
