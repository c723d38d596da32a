/*
 * Binds keystrokes on a text field to callbacks through the field's focused-state key maps, and
 * can also add a plain key-release listener. setKey records a keystroke and an action name, and
 * setAction or removeAction then applies to the last recorded keystroke, so each helper chains the
 * two calls. While the field has focus, bindings made here take precedence over the same keystroke
 * in the look-and-feel maps.
 */
package uiAction.tfield;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class TFieldKeys {

    KeyStroke key;
    String keyStr;
    Action action;
    JTextField tField;
    InputMap iMap;
    ActionMap aMap;

    public TFieldKeys(JTextField tField) {
        this.tField = tField;
    }

    public TFieldKeys setKey(int key, String str) {
        this.key = KeyStroke.getKeyStroke(key, 0, false);
        keyStr = str;
        return this;
    }

    public TFieldKeys setKey(int key, int modifier, String str) {
        this.key = KeyStroke.getKeyStroke(key, modifier, false);
        keyStr = str;
        return this;
    }

    /**
     * The name is the decimal key code, so VK_ENTER gives "10", not the "ENTER" that setENTER
     * uses. Both can be bound, and since the input map is keyed by keystroke, the later call
     * decides which action runs.
     */
    public void runOnKey(int k, OnTFieldKey tKey) {
        setKey(k, String.valueOf(k)).setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tKey.run();
            }
        });
    }

    public void setENTER(OnTFieldKey tKey) {
        setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tKey.run();
            }
        });
    }

    public void setUP(OnTFieldKey tKey) {
        setKey(KeyEvent.VK_UP, "UP").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tKey.run();
            }
        });
    }

    /**
     * Both setUP overloads use the name "UP", so the later call replaces the earlier action.
     */
    public void setUP(JTextField tf) {
        setKey(KeyEvent.VK_UP, "UP").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                tf.grabFocus();
            }

        });
    }

    public void setDOWN(OnTFieldKey tKey) {
        setKey(KeyEvent.VK_DOWN, "DOWN").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                tKey.run();
            }

        });
    }
    
    public void setCtrlN(OnTFieldKey tKey) {
        setKey(KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK, "CTRL_N").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                tKey.run();
            }

        });
    }
    
    public void setCtrlSPACE(OnTFieldKey tKey) {
        setKey(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK, "CTRL_SPACE").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                tKey.run();
            }

        });
    }

    public void setAction(Action action) {
        getIMap().put(key, keyStr);
        getAction().put(keyStr, action);
    }

    /**
     * Points the last recorded keystroke at "none" and clears any action under that name, since
     * putting null in an ActionMap removes the entry. The key then runs nothing from these maps.
     */
    public void removeAction() {
        getIMap().put(key, "none");
        getAction().put("none", null);
    }

    /**
     * Each call fetches the map again and keeps it in a field.
     */
    public InputMap getIMap() {
        iMap = tField.getInputMap(JTextField.WHEN_FOCUSED);
        return iMap;
    }

    public ActionMap getAction() {
        aMap = tField.getActionMap();
        return aMap;
    }

    /**
     * Runs after every key release, separately from the key bindings above.
     */
    public void onKeyRelease(Runnable r) {
        tField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                r.run();
            }
        });
    }

}
