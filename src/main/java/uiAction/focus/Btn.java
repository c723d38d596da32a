/*
 * Adds arrow-key focus moves to one wrapped button. Each binding goes into the button's default
 * input map, so it fires only while that button has focus. Left and Right bind actions that
 * capture their target button. Up uses a shared Action field that reads the stored text field or
 * combo box when the key is pressed. Because both remember overloads reuse the name "KEY_UP", the
 * later call replaces the earlier Up binding.
 */
package uiAction.focus;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class Btn {
	JButton btn;
	JTextField remember;
	JComboBox CBox;
	KeyStroke KEY_UP    = KeyStroke.getKeyStroke(KeyEvent.VK_UP,0,false);
	KeyStroke KEY_LEFT    = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0,false);
	KeyStroke KEY_RIGHT    = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0,false);
	KeyStroke KEY_ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false);

	public Btn(JButton btn){
		this.btn = btn;
	}
	/**
	 * Left focuses the given button; a repeated call replaces the previous target because the name
	 * "KEY_LEFT" is reused.
	 */
	public void moveLeft(JButton leftBtn){
		btn.getInputMap().put(KEY_LEFT, "KEY_LEFT");
		btn.getActionMap().put("KEY_LEFT", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				leftBtn.grabFocus();
			}
		});
	}
	/**
	 * Right focuses the argument, named leftBtn as it stands; calling again rebinds it.
	 */
	public void moveRight(JButton leftBtn){
		btn.getInputMap().put(KEY_RIGHT, "KEY_RIGHT");
		btn.getActionMap().put("KEY_RIGHT", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				leftBtn.grabFocus();
			}
		});
	}
	/**
	 * Store the field before binding, because upAction_TF reads remember only when Up is pressed.
	 */
	public void remember(JTextField field){
		remember = field;
		btn.getInputMap().put(KEY_UP, "KEY_UP");
		btn.getActionMap().put("KEY_UP", upAction_TF);
	}
	/**
	 * Writes the same "KEY_UP" slot as the text-field overload, so whichever overload runs last
	 * decides where Up goes.
	 */
	public void remember(JComboBox CBox){
		this.CBox = CBox;
		btn.getInputMap().put(KEY_UP, "KEY_UP");
		btn.getActionMap().put("KEY_UP", upAction_CBox);
	}
	/**
	 * Shared instance; it reads remember when the key is pressed, not when it is bound.
	 */
	Action upAction_TF = new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {
			remember.grabFocus();
		}
	};
	Action upAction_CBox = new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {
			CBox.grabFocus();
		}
	};
}
