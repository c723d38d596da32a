/*
 * Moves focus from a text field to a target when that field fires an action event, as JTextField
 * does on Enter. Each constructor sets one source and target pair and leaves the other fields
 * null. actionPerformed compares the event source with every source field, and a null field never
 * matches a real source. The instance must be added as an action listener on the source field.
 */
package globals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

public class MoveFocus implements ActionListener {

    JTextField tf1, tf2, tfToCombo, tfToBtn,textFieldToButton,datepicker;
    JComboBox cbx;
    JButton btn;
    JButton btn2;
   JInternalFrame f;
   JXDatePicker date;
    
    public MoveFocus(JTextField tf1, JTextField tf2) {
        this.tf1 = tf1;
        this.tf2 = tf2;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == tf1) {
            tf2.grabFocus();
        }
        if (e.getSource() == tfToCombo) {
            cbx.grabFocus();
        }
        // Focus goes to btn first, then moves on to btn2 if btn is disabled.
        if (e.getSource() == tfToBtn) {
            btn.grabFocus();
            if(!btn.isEnabled() || btn==null)
            {
                btn2.grabFocus();
            }
        }
        if (e.getSource() == textFieldToButton) {
            btn.grabFocus();
        }
        
        if (e.getSource() == datepicker) {
                date.grabFocus();
        }
    }

    /**
     * Besides the pair, this constructor hides the frame's glass pane at once.
     */
    public MoveFocus(JTextField tf1,JTextField tf2,JInternalFrame f){
        this.tf1=tf1;
        this.tf2=tf2;
        this.f=f;
        f.getGlassPane().setVisible(false);
    }
    
    
    public MoveFocus(JTextField tfToCombo, JComboBox cbx) {
        this.tfToCombo = tfToCombo;
        this.cbx = cbx;
    }

    public MoveFocus(JTextField tfToBtn, JButton btn, JButton btn2) {
        this.tfToBtn = tfToBtn;
        this.btn = btn;
        this.btn2 = btn2;
    }
    
    public MoveFocus(JTextField tfToBtn,JButton btn) {
        this.textFieldToButton = tfToBtn;
        this.btn = btn;
    }
    /**
     * The source is a plain text field; the target is a date picker.
     */
    public MoveFocus (JTextField datepicker,JXDatePicker date)
    {
        this.datepicker=datepicker;
        this.date=date;
    }

    
}
