/*
 * A Swing text field with a plain 16-point Tahoma font that turns light gray while focused and
 * back to white when focus leaves.
 */
package uistyle.tf;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class StyledField extends JTextField implements FocusListener
{
    
    public StyledField()
    {
        setFont(new Font("Tahoma", Font.PLAIN, 16));
        // The field listens to its own focus changes, which drive the two handlers below.
        addFocusListener(this);
    }   

    @Override
    public void focusGained(FocusEvent e)
    {
        setBackground(Color.lightGray);
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        setBackground(Color.white);
    }
    
    /**
     * This is the up-arrow key with no modifiers, matched on key press rather than release.
     */
    KeyStroke KEY_UP = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false);
}
