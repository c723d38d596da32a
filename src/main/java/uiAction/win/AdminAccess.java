/*
 * Gates Swing components on an administrator check that each requires overload makes when it is
 * called; for non-admins it closes a frame after a message, disables a control, or passes a
 * table's Enter and Delete keys to TableKeysAction with a null handler.
 */
package uiAction.win;

import com.dordatix.desktop.conf.Application;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableKeysAction;

public class AdminAccess {
    
    public void requires(JInternalFrame f) {
        if (!isAdmin()) {
            JOptionPane.showMessageDialog(null, "Action requires administrator access");
            f.doDefaultCloseAction();
        }
    }
    
    public void requires(JButton j) {
        if (!isAdmin()) {
            j.setEnabled(false);
            System.out.println("Not admin. Blocked");
        }
    }
    
    public void requires(JTextField j) {
        if (!isAdmin()) {
            j.setEnabled(false);
        }
    }
    
    public void requires(JXDatePicker j) {
        if (!isAdmin()) {
            j.setEnabled(false);
        }
    }
    
    public void requires(JTable j) {
        if (!isAdmin()) {
            new TableKeysAction(j).runOnKey(KeyEvent.VK_ENTER, null);
            new TableKeysAction(j).runOnKey(KeyEvent.VK_DELETE, null);
        }    
    }
    
    private boolean isAdmin() {
        // Exact, case-sensitive match that is read again on every call; nothing here re-enables a
        // control if the value changes later.
        return Application.ACCESS.equals("ADMIN");
    }

}
