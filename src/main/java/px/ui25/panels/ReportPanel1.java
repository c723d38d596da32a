/*
 * Places a search panel and a value card side by side with an action card beneath them. Unlike
 * ReportPanel, it has no period card. The setters build the subpanels and get places them, so both
 * setters must run before get.
 */
package px.ui25.panels;

import javax.swing.JPanel;

import px.ui25.comps.Card;
import px.ui25.comps.Label;
import px.ui25.comps.TextField;

public class ReportPanel1 extends JPanel {

    Label l_rptTitle;
    Label l_rptValue;
    TextField tfSearch;
    Card actionPanel;
    SearchPanel search;
    Report reportPnl;

    public ReportPanel1 setSearchPanel(String text1, String labelText) {
        search = new SearchPanel().text1(text1).labelText(labelText).get();
        tfSearch = search.getSearchField();
        return this;
    }

    /**
     * Takes the title first and the value second, which is the reverse of
     * ReportPanel.setValuePanel.
     */
    public ReportPanel1 setValuePanel(String titleText, String valueText) {
        reportPnl = new Report().titleText(titleText).valueText(valueText).get();
        return this;
    }

    public ReportPanel1 get() {
        actionPanel = new Card().round();
        // There are two columns: the first grows and the second is 200 wide, with a 12-pixel gap
        // between them. wrap 2 puts the action card, spanning both columns, on the second row, 6
        // pixels below.
        new LayoutBuilder(this,
                "insets 0 12 0 12, wrap 2",
                "[grow]12[200]",
                "[]6[]")
                .addComponent(search, "growx, growy")
                .addComponent(reportPnl, "growx, growy")
                .addComponent(actionPanel, "growx, growy, span 2")
                .build();
        return this;
    }

    // ===================== PUBLIC API =====================

    public void setValue(String val) {
        reportPnl.setValue(val);
    }

    public Card getActionPane() {
        return actionPanel;
    }

    public TextField getSearchField() {
        return tfSearch;
    }
}
