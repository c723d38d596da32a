/*
 * Binds keys on one button to actions through a two-step builder. setKey stores a keystroke and
 * its action-map name in fields and returns this. setAction then writes the pair into the button's
 * input and action maps. Every named helper runs these two steps in this order, so a bare
 * setAction or removeAction works on whichever key was set last. Helpers that take a Runnable wrap
 * it in an action. setUP(JTextField) instead moves focus. Bindings use the button's default input
 * map, so they fire only while the button has focus.
 */
package uiAction.focus;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
public class BtnKeys {
	JButton btn;
	KeyStroke key;
	String keyStr;
	Action action;
	InputMap iMap;
	ActionMap aMap;
	public BtnKeys(JButton btn){
		this.btn = btn;
	}
	/**
	 * Keystroke has no modifiers and fires on press (false means not on release); str becomes the
	 * action-map key.
	 */
	public BtnKeys setKey(int key,String str){
		this.key = KeyStroke.getKeyStroke(key,0,false);
		this.keyStr = str;
		return this;
	}
	/**
	 * The name is the decimal key code, so VK_ENTER (10) is stored as "10". It shares the
	 * keystroke with setENTER, and whichever runs last owns Enter.
	 */
	public void runOnKey(int k ,Runnable tKey){
		setKey(k,String.valueOf(k)).setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tKey.run();
			}
		});
	}
	public void setENTER(Runnable tKey){
		setKey(KeyEvent.VK_ENTER,"ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tKey.run();
			}
		});
	}
	public void setUP(Runnable tKey){
		setKey(KeyEvent.VK_UP,"UP").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tKey.run();
			}
		});
	}
	public void setLEFT(Runnable tKey){
		setKey(KeyEvent.VK_LEFT,"LEFT").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tKey.run();
			}
		});
	}
	public void setRIGHT(Runnable tKey){
		setKey(KeyEvent.VK_RIGHT,"RIGHT").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tKey.run();
			}
		});
	}
	/**
	 * Reuses the "UP" name and the Up keystroke, so this and setUP(Runnable) replace each other.
	 */
	public void setUP(JTextField tf){
		setKey(KeyEvent.VK_UP,"UP").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tf.grabFocus();
			}
		});
	}
	public void setDOWN(Runnable tKey){
		setKey(KeyEvent.VK_DOWN,"DOWN").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tKey.run();
			}
		});
	}
	/**
	 * Precondition: setKey has run, because the key and keyStr fields supply the binding.
	 */
	public void setAction(Action action){
		getIMap().put(key, keyStr);
		getAction().put(keyStr, action);
	}
	/**
	 * Points the last set keystroke at "none". Putting null under "none" removes any action there,
	 * so the key does nothing. The old named action stays in the action map, unreached.
	 */
	public void removeAction(){
		getIMap().put(key, "none");
		getAction().put("none",null);
	}
	/**
	 * Fetches the button's focused input map on every call and caches it in iMap.
	 */
	public InputMap getIMap() {
		this.iMap = btn.getInputMap();
		return iMap;
	}
	public ActionMap getAction() {
		this.aMap = btn.getActionMap();
		return aMap;
	}
}
