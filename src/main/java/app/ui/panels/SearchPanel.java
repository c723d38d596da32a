/*
 * Builds an etched panel with a bold heading across the top row and, below it, a hint label beside
 * a small text field. text1 and labelText create the labels, so both must run before get, which
 * creates the field and lays all three out.
 */
package app.ui.panels;

import app.ui.controls.Label;
import app.ui.controls.TextField;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class SearchPanel extends JPanel {

	String text1, label;
	Label l_text1, l_label;
	TextField tf_Search;
	
	public SearchPanel text1(String text1) {
		this.text1=text1;
		this.l_text1 = new Label(text1).body().bold();
		return this;
	}
	
	public SearchPanel labelText(String label) {
		this.label = label;
		this.l_label = new Label(label).fieldLabel();
		return this;
	}
	
	public SearchPanel get() {
		setOpaque(true);
		this.setBorder(BorderFactory.createEtchedBorder());
		// wrap 2 plus span 2 on the heading puts the heading alone in row 0, and the hint and
		// field together in row 1.
		this.setLayout(new MigLayout("insets 12, align center center, wrap 2, gap 2", "[][grow]","[][]"));
		
		tf_Search = new TextField()
				.small()
				.textType();
		
		add(l_text1, "growx, aligny bottom, span 2");
		add(l_label, "growy, alignx center, aligny center");
		add(tf_Search, "growx, alignx center, aligny center");		
		
		return this;
	}
	public TextField getSearchField() {
		return tf_Search;
	}
	
	public void setSearchHint(String str) {
		// Requires labelText to have run first. The shown text gets a trailing space to separate
		// it from the field.
		label=str;
		l_label.setText(""+str+" ");
	}
}
