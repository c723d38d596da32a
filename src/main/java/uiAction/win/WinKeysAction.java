/*
 * Adds ready-made key bindings to WinKeys for an internal frame: focus shortcuts for a search
 * field, a table and a date picker, and one method per function or Ctrl key that wraps an OnWinKey
 * callback in an action through runOnKey. All bindings land in the frame's shared maps, so a later
 * call that uses the same binding name replaces the earlier action; for example, setF3 after
 * setFocusOnSearch makes F3 run the callback instead of focusing the field.
 */
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Class to assign actions to function keys within a frame
 */
public class WinKeysAction extends WinKeys {
    
    public WinKeysAction(JInternalFrame frame) {
        super(frame);
    }

    public void setFocusOnSearch(JTextField tf_Search) {
        setKey(KeyEvent.VK_F3, "F3").setAction(new AbstractAction() {
               
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Fires while any component inside the frame has focus, pulling focus straight
                    // to the search field.
                    tf_Search.grabFocus(); 
                }
            });
    }

    public void setFocusOnTable(JTable table) {
        Action focus = new AbstractAction() {
                
                @Override
                public void actionPerformed(ActionEvent e) {
                        // With no rows the key does nothing; otherwise focus moves to the table
                        // and the first row is selected, so a 10-row table gets row 0 selected.
                        if (table.getRowCount() > 0 ) {
                        table.grabFocus(); 
                        // Row selection is switched on before selecting, so the interval call
                        // highlights a row even if the table had row selection off.
                        table.setRowSelectionAllowed(true);
                        table.setRowSelectionInterval(0, 0);
                        }
                }
            };
        
    // Ctrl+Space and Down share this one action, so either key moves focus to the table.
    setKey(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK, "CTRL_SPACE").setAction(focus);
    setKey(KeyEvent.VK_DOWN, "DOWN").setAction(focus);
    }
    
    public void setFocusDuration(JXDatePicker picker) {
        Action focus = new AbstractAction() {
            @Override
                public void actionPerformed(ActionEvent e) {
                picker.grabFocus();
                }
            };
        // Ctrl+D uses the name CTRL_D, which setCTRL_D also uses, so the two replace each other.
        setKey(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK, "CTRL_D").setAction(focus);
    }
    
    /**
     * Shares the CTRL_SPACE name with setFocusOnTable, so whichever is called last decides what
     * Ctrl+Space runs; Down keeps its own DOWN binding.
     */
    public void setCTRL_SPACE(OnWinKey press) {
        runOnKey(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK, "CTRL_SPACE", press);
    }
    
    public void setCTRL_DEL(OnWinKey press) {
        runOnKey(KeyEvent.VK_DELETE, KeyEvent.CTRL_DOWN_MASK, "CTRL_DELETE", press);
    }

   public void setF2(OnWinKey press) {
        runOnKey(KeyEvent.VK_F2, "F2", press);
    }
    
    public void setF3(OnWinKey press) {
        runOnKey(KeyEvent.VK_F3, "F3", press);
    }
    
    public void setF4(OnWinKey press) {
        runOnKey(KeyEvent.VK_F4, "F4", press);
    }
    
    public void setF5(OnWinKey press) {
        runOnKey(KeyEvent.VK_F5, "F5", press);
    }
    
    public void setF6(OnWinKey press) { 
        runOnKey(KeyEvent.VK_F6, "F6", press);
    }
        
    public void setF7(OnWinKey press) {
        runOnKey(KeyEvent.VK_F7, "F7", press);
    }
        
    public void setF8(OnWinKey press) {
        runOnKey(KeyEvent.VK_F8, "F8", press);
    }
    
    public void setF9(OnWinKey press) {
        runOnKey(KeyEvent.VK_F9, "F9", press);
    }

    public void setF10(OnWinKey press) {
        runOnKey(KeyEvent.VK_F10, "F10", press);
    }
    
    public void setF11(OnWinKey press) {
        runOnKey(KeyEvent.VK_F11, "F11", press);
    }

    public void setF12(OnWinKey press) {
        runOnKey(KeyEvent.VK_F12, "F12", press);
    }


    public void setCTRL_E(OnWinKey press) {
        runOnKey(KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK, "CTRL_E", press);
    }

    public void setCTRL_D(OnWinKey press) {
        runOnKey(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK, "CTRL_D", press);
    }

    public void setCTRL_G(OnWinKey press) {
        runOnKey(KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK, "CTRL_G", press);
    }

    public void setCTRL_H(OnWinKey press) {
        runOnKey(KeyEvent.VK_H, KeyEvent.CTRL_DOWN_MASK, "CTRL_H", press);
    }

    public void setCTRL_M(OnWinKey press) {
        runOnKey(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK, "CTRL_M", press);
    }

    public void setCTRL_N(OnWinKey press) {
        runOnKey(KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK, "CTRL_N", press);
    }

    public void setCTRL_P(OnWinKey press) {
        runOnKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P", press);
    }

    public void setCTRL_R(OnWinKey press) {
        runOnKey(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK, "CTRL_R", press);
    }

    public void setCTRL_T(OnWinKey press) {
        runOnKey(KeyEvent.VK_T, KeyEvent.CTRL_DOWN_MASK, "CTRL_T", press);
    }
   
    public void setCTRL_U(OnWinKey press) {
        runOnKey(KeyEvent.VK_U, KeyEvent.CTRL_DOWN_MASK, "CTRL_U", press);
    }
   
    
    /**
     * The callback is captured and called only when the key fires, so a null press fails at that
     * moment rather than here; modifier takes masks such as KeyEvent.CTRL_DOWN_MASK.
     */
    public void runOnKey(int key, int modifier, String keyString, OnWinKey press) {
        Action act = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    press.run();
                }
            };
        setKey(key, modifier, keyString).setAction(act);
    }
    
    /**
     * Same as the four-argument form with no modifier, so only the bare key triggers it.
     */
    public void runOnKey(int key, String keyString, OnWinKey press) {
        Action act = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    press.run();
                }
            };
        setKey(key, keyString).setAction(act);
    }
    
}
