/*
 * Rewires Up and Enter on one text field to move focus to other components or run callbacks.
 * Bindings go into the field's default input map, so they act only while that field has focus.
 * Every Enter method writes the name "KEY_ENTER" and every Up method writes "KEY_UP", so the last
 * call for each key replaces earlier ones. Some methods store the target in a field that a shared
 * Action reads when the key is pressed. Others bind an anonymous action that captures the target
 * directly. The shared Action fields are initialisers, so they exist before any constructor body
 * runs.
 */
package uiAction.focus;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JSpinner.DateEditor;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXDatePicker;

public class TField {
	/**
	 * Targets read by the shared actions below at key-press time; each setter overwrites its
	 * field.
	 */
	JTextField textField;JTextField next;JTextField remember;JButton Btn;JComboBox CBox;
	JXDatePicker dtPiker;JSpinner spinner;
	KeyStroke KEY_UP    = KeyStroke.getKeyStroke(KeyEvent.VK_UP,0,false);
	KeyStroke KEY_ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false);
	/**
	 * Binds nothing; Up and Enter keep the field's default behaviour until a method is called.
	 */
	public TField(JTextField field){
		textField = field;
	}
	/**
	 * upAction is a field initialiser, which runs before this body, so it is already set here.
	 */
	public TField(JTextField field,JTextField remember){
		textField = field;
		this.remember = remember;
		textField.getInputMap().put(KEY_UP, "KEY_UP");
		textField.getActionMap().put("KEY_UP", upAction);
	}
	/**
	 * The picker is captured by the anonymous action and is not stored in dtPiker.
	 */
	public TField(JTextField field,JXDatePicker picker ){
		textField = field;
		textField.getInputMap().put(KEY_UP, "KEY_UP");
		textField.getActionMap().put("KEY_UP", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				picker.grabFocus();
			}
		});
	}
	public void remember(JTextField field){
		remember = field;
		textField.getInputMap().put(KEY_UP, "KEY_UP");
		textField.getActionMap().put("KEY_UP", upAction);
	}
	/**
	 * Same result as moveToNextOnEnter(): transferFocus passes focus to the next component in the
	 * traversal order.
	 */
	public void setENTER(){
		onEnter(() -> textField.transferFocus());
	}
	public void moveToNextOnEnter(){
		onEnter(() -> textField.transferFocus());
	}
	/**
	 * Focus transfer is requested before the callback runs.
	 */
	public void moveToNextOnEnter(OnEnter onEnter){
		textField.getInputMap().put(KEY_ENTER, "KEY_ENTER");
		textField.getActionMap().put("KEY_ENTER", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				textField.transferFocus();
				onEnter.run();
			}
		});
	}
	/**
	 * Uses the shared enterActionTF, so a later call that changes next also changes where Enter
	 * goes.
	 */
	public void moveTo(JTextField nextField){
		next = nextField;
		textField.getInputMap().put(KEY_ENTER, "KEY_ENTER");
		textField.getActionMap().put("KEY_ENTER", enterActionTF);
	}
	/**
	 * Also sets next, but the bound action uses the captured nextField, then runs the callback.
	 */
	public void moveTo(JTextField nextField,OnEnter onEnter){
		next = nextField;
		textField.getInputMap().put(KEY_ENTER, "KEY_ENTER");
		textField.getActionMap().put("KEY_ENTER", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				nextField.grabFocus();
				onEnter.run();
			}
		});
	}
	/**
	 * Stores the button for enterActionBtn, which focuses it when Enter is pressed.
	 */
	public void moveTo(JButton btn){
		Btn = btn;
		textField.getInputMap().put(KEY_ENTER, "KEY_ENTER");
		textField.getActionMap().put("KEY_ENTER", enterActionBtn);
	}
	public void moveTo(JComboBox box){
		CBox = box;
		textField.getInputMap().put(KEY_ENTER, "KEY_ENTER");
		textField.getActionMap().put("KEY_ENTER", enterActionCBox);
	}
	/**
	 * Sets CBox, though the action focuses the captured box and then runs the callback.
	 */
	public void moveTo(JComboBox box,OnEnter onEnter){
		CBox = box;
		textField.getInputMap().put(KEY_ENTER, "KEY_ENTER");
		textField.getActionMap().put("KEY_ENTER", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				box.grabFocus();
				onEnter.run();
			}
		});
	}
	/**
	 * Stores the picker for enterActionDtPkr, replacing any earlier Enter target.
	 */
	public void moveTo(JXDatePicker dtPiker){
		this.dtPiker = dtPiker;
		textField.getInputMap().put(KEY_ENTER, "KEY_ENTER");
		textField.getActionMap().put("KEY_ENTER", enterActionDtPkr);
	}
	/**
	 * enterActionSpinner casts the editor to DateEditor, so Enter throws ClassCastException unless
	 * the spinner uses a DateEditor.
	 */
	public void moveTo(JSpinner spinner ){
		this.spinner = spinner;
		textField.getInputMap().put(KEY_ENTER, "KEY_ENTER");
		textField.getActionMap().put("KEY_ENTER", enterActionSpinner);
	}
	/**
	 * Runs only the callback, with no focus change.
	 */
	public void onEnter(OnEnter onEnter){
		textField.getInputMap().put(KEY_ENTER, "KEY_ENTER");
		textField.getActionMap().put("KEY_ENTER", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				onEnter.run();
			}
		});
	}
	/**
	 * Reads remember when Up is pressed; the two-argument constructor or remember() sets it.
	 */
	Action upAction = new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {
			remember.grabFocus();
		}
	};
	Action enterActionTF = new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {
			next.grabFocus();
		}
	};
	Action enterActionBtn = new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {
			Btn.grabFocus();
		}
	};
	Action enterActionCBox = new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {
			CBox.grabFocus();
		}
	};
	/**
	 * Focuses the editor component itself, not its inner text field.
	 */
	Action enterActionSpinner = new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {
			((DateEditor)spinner.getEditor()).grabFocus();
		}
	};
	Action enterActionDtPkr = new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {
			dtPiker.grabFocus();
		}
	};
}
