/*
 * Moves an internal frame by the mouse's offset from the press point; it must be added as both
 * mouse and mouse-motion listener for both methods to run.
 */
package uiAction.win;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;

/**
 * Lets the user drag an internal frame whose title bar was removed.
 */
public class MouseMotion extends MouseAdapter {

    JInternalFrame frame;
    Point pressed;

    public MouseMotion(JInternalFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        pressed = e.getPoint();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (pressed != null) {
            Point at = frame.getLocation();
            // With a press at (10,5), dragging to (30,5) shifts the frame 20 pixels right.
            frame.setLocation(at.x + e.getX() - pressed.x, at.y + e.getY() - pressed.y);
        }
    }
}
