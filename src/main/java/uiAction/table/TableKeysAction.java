/*
 * Binds key presses on a table to OnTableKey callbacks. Each helper picks a key code and calls
 * runOnKey. runOnKey names the binding, wraps the callback in an AbstractAction and passes it
 * through the inherited setKey and setAction. The callback then runs on the event thread when the
 * key is pressed while focus is in the table.
 */
package uiAction.table;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

public class TableKeysAction extends TableKeys{

    JInternalFrame parent,target;
    
    public TableKeysAction(JInternalFrame parent,JTable table) {
        super(table);
        this.parent = parent;
    } 
    
    public TableKeysAction(JTable table) {
        super(table);
    } 
    
    /**
     * The action name is the decimal key code, so VK_DELETE gives "127". Binding the same key
     * again replaces the earlier callback.
     */
    public void runOnKey(int k,OnTableKey tKey){
        setKey(k,String.valueOf(k)).setAction(new AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                tKey.run();
            }
        });
    }
    
    /**
     * The name is "ctrl" plus the key code, whatever modifier is passed. Two modifier bindings of
     * one key therefore share a name, and the later call replaces the earlier action.
     */
    public void runOnKey(int k, int m, OnTableKey tKey){
        setKey(k,m,"ctrl"+String.valueOf(k)).setAction(new AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
                tKey.run();
            }
        });
    }
        
//    ===================ALPHA-NUMBER===================================
    
    public void onEnter(OnTableKey tKey){
        // Key code 10 equals KeyEvent.VK_ENTER, so this method and onENTER bind the same key under
        // the name "10", and whichever is called last wins.
        runOnKey(10, tKey);
    }
    
    public void onENTER(OnTableKey tKey){
        runOnKey(KeyEvent.VK_ENTER, tKey);
    }
    
    public void onCtrlEnter(OnTableKey tKey){
        runOnKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, tKey);
    }
    
    public void onDELETE(OnTableKey tKey){
        runOnKey(KeyEvent.VK_DELETE, tKey);
    }
    
    public void onBACKSPACE(OnTableKey tKey){
        runOnKey(KeyEvent.VK_BACK_SPACE, tKey);
    }
    
    public void onSPACE_BAR(OnTableKey tKey){runOnKey(KeyEvent.VK_SPACE, tKey);}

    public void onB(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_B, tKey);
    }

    public void onC(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_C,tKey);
    }

    public void onI(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_I, tKey);
    }

    public void onJ(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_J, tKey);
    }

    public void onK(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_K, tKey);
    }

    public void onL(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_L, tKey);
    }

    public void onM(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_M, tKey);
    }

    public void onN(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_N, tKey);
    }

    public void onY(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_Y, tKey);
    }

    public void onU(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_U, tKey);
    }

    public void onP(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_P, tKey);
    }

    public void onQ(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_Q, tKey);
    }
    
    public void onR(OnTableKey tKey) {
        runOnKey(KeyEvent.VK_R, tKey);
    }
    
    public void onO(OnTableKey tKey){
        runOnKey(KeyEvent.VK_O, tKey);
    }
    
    public void onS(OnTableKey tKey){
        runOnKey(KeyEvent.VK_S, tKey);
    }

}
