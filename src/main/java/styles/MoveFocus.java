/*
 * Moves focus when Enter fires an action on a text field. Each constructor sets up one of four
 * routes: field to field, field to combo box, field to button, or field to field while hiding a
 * frame's glass pane. The fields a constructor does not set stay null, so only the branch for the
 * configured source can match the event source.
 */
package styles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

public class MoveFocus implements ActionListener {

    JTextField tf1;
    JTextField tf2;
    JComboBox cbx;
    JTextField tfToCombo;
    JTextField tfToBtn;
    JButton btn;
    JButton btn2;
    JInternalFrame f;
    JTextField glass;
    JTextField glass2;
    
     public MoveFocus(JTextField tf1, JTextField tf2) {
        this.tf1 = tf1;
        this.tf2 = tf2;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // The checks are separate ifs. Null fields never equal the real event source, so those
        // branches are skipped.
        if (e.getSource() == tf1) {
            tf2.grabFocus();
        }
        if (e.getSource() == tfToCombo) {
            cbx.grabFocus();
        }
        if (e.getSource() == tfToBtn) {
            btn.grabFocus();
            // if btn is not enabled, move the focus on to the second button
            if (!btn.isEnabled()) {
                btn2.grabFocus();
            }
        }
         if (e.getSource() == glass) {
            glass2.grabFocus();
            // Hides the glass pane that MoveFocusToGlass shows, which makes the frame's components
            // usable again.
            f.getGlassPane().setVisible(false);
        }

    }
    
    
    public MoveFocus(JTextField glass, JTextField glass2, JInternalFrame f) {
        this.glass = glass;
        this.glass2 = glass2;
        this.f = f;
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

}
