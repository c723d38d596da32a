/*
 * Builds a transparent, etched panel in its constructor. It holds a heading, From and To date
 * pickers tied to the given internal frame, a separator and a LOAD BY DATE button, laid out in two
 * columns with five row slots.
 */
package app.ui.panels;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.DatePicker;
import app.ui.controls.Label;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXDatePicker;

public class PeriodPanel extends JPanel {

	JInternalFrame frame;
	Label l_subtitle;
	Label l_from;
	Label l_to;
	Button btn_load;
	JSeparator separator;
	JXDatePicker pkrfrom;
	JXDatePicker pkrto;

	public PeriodPanel(JInternalFrame frame) {
		this.frame = frame;
		initComponents();
	}

	private void initComponents() {
		setOpaque(false);
		setBorder(BorderFactory.createEtchedBorder());

		l_subtitle = new Label("Period [Ctrl + D]").subtitle2().bold();
		pkrfrom = new DatePicker(frame);
		pkrto = new DatePicker(frame);
		btn_load = new Button("LOAD BY DATE");
		separator = new JSeparator();

		new LayoutBuilder(this, "insets 12, gap 2, wrap 2", "[][grow]", "[][][][][]")
				.addComponent(l_subtitle, "growx, span 2").addField("From", pkrfrom).addField("To", pkrto)
				.addComponent(separator, "growx, span 2, align center").addComponent(btn_load, "growx, span 2").build();

	}

	/**
	 * Looks up Component.borderColor, then TextComponent.borderColor, and falls back to light gray
	 * when the look and feel defines neither.
	 */
	private static Color resolveThemeBorderColor() {
		Color color = UIManager.getColor("Component.borderColor");
		if (color == null) {
			color = UIManager.getColor("TextComponent.borderColor");
		}
		return color != null ? color : Color.LIGHT_GRAY;
	}

}
