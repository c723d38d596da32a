/*
 * Binds one keystroke on a table to an action through Swing's key-binding maps. setKey stores the
 * keystroke and its action name, and setAction then registers both, so setKey must come first on
 * the same object.
 */
package uiAction.table;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class TableKeys {
    
    KeyStroke key;
    String keyStr;
    Action action;
    JTable table;
    
    public TableKeys(JTable table) {
        this.table = table;
    }
    
    public TableKeys setKey(int key,String str){
        this.key = KeyStroke.getKeyStroke(key, 0, false);
        keyStr = str;
        return this;
    }
    
    public TableKeys setKey(int key, int modifier,String str){
        this.key = KeyStroke.getKeyStroke(key, modifier, false);
        keyStr = str;
        return this;
    }
    
    /**
     * Uses the keystroke and name from the last setKey call; binding a name that is already in use
     * replaces its earlier action.
     */
    public void setAction(Action action){
        getIMap().put(key, keyStr);
        getAction().put(keyStr, action);
    }
    
    /**
     * This map fires while the table or a child of it, such as a cell editor, has focus.
     */
    public InputMap getIMap() {
        return table.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }
    
    public ActionMap getAction(){
        return table.getActionMap();
    }
}
