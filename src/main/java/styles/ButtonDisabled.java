/*
 * A JButton created disabled, in light grey with dark grey text, painted plainly the same way as
 * Button.
 */
package styles;

import java.awt.Color;

import javax.swing.JButton;

public class ButtonDisabled extends JButton {

    public ButtonDisabled() {
        SimpleButton();
    }

    private void SimpleButton() {

        setBackground(Color.lightGray);
        setForeground(Color.darkGray);
        setContentAreaFilled(false);
        setOpaque(true);

        setEnabled(false);

    }
   
}
