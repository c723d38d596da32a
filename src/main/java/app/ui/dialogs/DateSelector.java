/*
 * Shows an undecorated modal dialog with one date text field and a SET button. Pressing SET passes
 * the field's raw text to the OnDateSelect callback and closes the dialog, while the header close
 * button closes it without calling back. The constructor only builds and positions the dialog, so
 * the caller must still make it visible.
 */
package app.ui.dialogs;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JTextField;

public class DateSelector extends JDialog {

	private JTextField tfDate;
	private Button btnSet;
	private Dialogs.OnDateSelect listener;

	public DateSelector(Window parent, Dialogs.OnDateSelect listener) {
		super(parent);
		this.listener = listener;
		initComponent();
	}

	private void initComponent() {
		// Must run before pack(), because a dialog that has become displayable rejects decoration
		// changes.
		setUndecorated(true);
		RootPanel rootPanel = new RootPanel().header("SELECT DATE", true).size(300, 220).get();

		if (rootPanel.getCloseBtn() != null) {
			rootPanel.getCloseBtn().addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					dispose();
				}
			});

		}

		tfDate = new TextField().date();
		btnSet = new Button().text("SET").bordered();
		// The text is passed on unvalidated; a null listener is skipped, but the dialog still
		// closes.
		btnSet.addActionListener(e -> {
			if (listener != null) {
				listener.onDateSelect(tfDate.getText());
			}
			dispose();
		});
		
		new LayoutBuilder(rootPanel.getConentPane(), "insets 10, wrap 2, gap 2", "[][grow]", "[][]")
				.addField(" Date", tfDate).addComponent(btnSet, "span 2, growx");
		
		getContentPane().setLayout(new GridBagLayout());
		getContentPane().add(rootPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		pack();
		setLocationRelativeTo(getParent());
		setModal(true);

	}

}
