/*
 * Binds keys on a JComboBox to actions through the box's input and action maps. setKey stores a
 * keystroke and a binding name in fields. setAction then maps the keystroke to the name and the
 * name to the action, so setKey must be called first. setF4 chains the two calls for the F4 key.
 */
package uiAction.cbox;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class CBoxKeys {
    KeyStroke key;
    String keyStr;
    Action action;
    InputMap iMap;
    ActionMap aMap;
    JComboBox CBox;
    
    public CBoxKeys(JComboBox CBox) {
        this.CBox = CBox;
    }

    public void setF4(Runnable runable) {
        setKey(KeyEvent.VK_F4, "KEY_1").
                setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        runable.run();
                    }
                });
    }

    public CBoxKeys setKey(int key, String keyName) {
        // A modifier of 0 and onKeyRelease false make the binding fire when the bare key is
        // pressed.
        this.key = KeyStroke.getKeyStroke(key, 0, false);
        keyStr = keyName;
        return this;
    }
    public CBoxKeys setKey(int key, int modifier, String keyName) {
        this.key = KeyStroke.getKeyStroke(key, modifier, false);
        keyStr = keyName;
        return this;
    }

    public void setAction(Action action) {
        getIMap().put(key, keyStr);
        getAction().put(keyStr, action);
    }
    
    public InputMap getIMap() {
        // Each call fetches the map again. This map also fires while a component inside the combo
        // box, such as its editor, has focus.
        iMap = CBox.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        return iMap;
    }
    public ActionMap getAction() {
        aMap = CBox.getActionMap();
        return aMap;
    }
}
