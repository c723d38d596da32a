/*
 * A JButton with a teal background and white text that turns red while it has keyboard focus or
 * while the mouse is over it. Losing focus or the mouse leaving sets it back to teal, even if the
 * other condition still holds.
 */
package styles;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

public class Button extends JButton {

    public Button() {
        SimpleButton();
    }

    private void SimpleButton() {

        setBackground(new Color(0,102,102));
        setForeground(new Color(255, 255, 255));
        // With content area filling off and opacity on, the button is painted in its plain
        // background colour and not with the look-and-feel's button fill.
        setContentAreaFilled(false);
        setOpaque(true);

        addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                setBackground(new Color(204, 0, 0));
                setForeground(new Color(255, 255, 255));
            }

            @Override
            public void focusLost(FocusEvent e) {
                setBackground(new Color(0,102,102));
                setForeground(new Color(255, 255, 255));
            }
        });

        // Only enter and exit are used. The other three handlers are empty because the
        // MouseListener interface requires them.
        addMouseListener(new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {

            }

            @Override
            public void mousePressed(MouseEvent e) {

            }

            @Override
            public void mouseReleased(MouseEvent e) {

            }

            @Override
            public void mouseEntered(MouseEvent e) {
                setBackground(new Color(204, 0, 0));
                setForeground(new Color(255, 255, 255));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                setBackground(new Color(0,102,102));
                setForeground(new Color(255, 255, 255));
            }
        });

    }

}
