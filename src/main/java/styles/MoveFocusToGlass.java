/*
 * Shows or hides an internal frame's glass pane when Enter fires an action on a text field. The
 * first constructor sets up showing a panel as the glass pane and moving focus to a field. The
 * second sets up hiding the glass pane and moving focus to a button. Fields the chosen constructor
 * does not set stay null, so only that route's branch can match.
 */
package styles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MoveFocusToGlass implements ActionListener {

    JTextField tf1;
    JTextField tf2;
    JInternalFrame f;
    JPanel panel;
    
    JTextField hideGlass;
    JButton hideGlassAndGetFocus;
    
    
    public MoveFocusToGlass(JTextField tf1, JTextField tf2, JInternalFrame f, JPanel panel) {
        this.tf1 = tf1;
        this.tf2 = tf2;
        this.f = f;
        this.panel = panel;
    }
    public MoveFocusToGlass(JTextField tf1, JButton btn, JInternalFrame f) {
        hideGlass = tf1;
        hideGlassAndGetFocus = btn;
        this.f = f;
    }
    
    
    @Override
    public void actionPerformed(ActionEvent e) {
        
        if (e.getSource() == tf1) {
            // The given panel becomes the glass pane each time, replacing whatever glass pane the
            // frame had before.
            f.setGlassPane(panel);
            // These empty listeners make the glass pane take mouse, motion and key events, so the
            // components under it do not get them. Each action adds another set.
            f.getGlassPane().addMouseListener(new MouseAdapter() {
            });
            f.getGlassPane().addMouseMotionListener(new MouseMotionAdapter() {
            });
            f.getGlassPane().addKeyListener(new KeyAdapter() {
            });
            f.getGlassPane().setVisible(true);

            // tf2 should be a field that can take focus while the glass pane is showing, for
            // example one inside panel.
            tf2.grabFocus();
        }
        
        if (e.getSource() == hideGlass) {
            // Focus moves to the button before the glass pane is hidden.
            hideGlassAndGetFocus.grabFocus();
            f.getGlassPane().setVisible(false);
        }

    }

}
