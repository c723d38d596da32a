/*
 * Binds Enter on a combo box to close its popup and give focus to one chosen next control; the
 * three moveTo overloads only restrict the type of that control.
 */
package uiAction.focus;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Enter in a combo box moves the focus to the next control.
 */
public class CBox {
	JComboBox box;
	KeyStroke KEY_ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
	public CBox(JComboBox box){
		this.box = box;
	}
	public void moveTo(JTextField next){
		onEnter(next);
	}
	public void moveTo(JButton next){
		onEnter(next);
	}
	public void moveTo(JComboBox next){
		onEnter(next);
	}
	private void onEnter(JComponent next){
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Enter fire while a child of the box has focus;
		// each call replaces the single KEY_ENTER action, so the last target set wins.
		box.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_ENTER, "KEY_ENTER");
		box.getActionMap().put("KEY_ENTER", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				box.setPopupVisible(false);
				next.grabFocus();
			}
		});
	}
}
