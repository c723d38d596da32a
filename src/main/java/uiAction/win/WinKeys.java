/*
 * Binds keystrokes to actions on an internal frame: setKey records a key press and a binding name,
 * then setAction maps the stroke to that name and the name to the action in the frame's maps.
 */
package uiAction.win;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

public class WinKeys {
    
    KeyStroke key;
    String keyStr;
    InputMap iMap;
    ActionMap aMap;
    
    JInternalFrame frame;
    
    public WinKeys(JInternalFrame frame) {
        this.frame = frame;
    }
    
    public WinKeys setKey(int key, String keyName) {
        this.key = KeyStroke.getKeyStroke(key, 0, false);
        keyStr = keyName;
        return this;
    }
    
    public WinKeys setKey(int key, int modifier, String keyName) {
        this.key = KeyStroke.getKeyStroke(key, modifier, false);
        keyStr = keyName;
        return this;
    }

    /**
     * Names are shared per frame, so reusing a name replaces its action for every stroke mapped to
     * it.
     */
    public void setAction(Action action) {
        getIMap().put(key, keyStr);
        getAction().put(keyStr, action);
    }
    
    
    public void removeAction() {
        // A null action removes any entry stored under none.
        getIMap().put(key, "none");
        getAction().put("none", null);
    }
    
    public InputMap getIMap() {
        iMap = frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        return iMap;
    }

    public ActionMap getAction() {
        aMap = frame.getActionMap();
        return aMap;
    }
    

}
