/*
 * Sets a text field's background to white or to light gray.
 */
package globals;

import java.awt.Color;

import javax.swing.JTextField;

public class TextField {
    
    public void setWhite(JTextField t)
    {
        t.setBackground(Color.white);
    }
    
     public void setGray(JTextField t)
    {
        t.setBackground(Color.lightGray);
    }
}
