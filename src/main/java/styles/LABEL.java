/*
 * Factory methods that each return a new JLabel with preset text, font and colour. FrameClose
 * returns a clickable label that closes a given internal frame.
 */
package styles;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

public class LABEL {

    public JLabel SimpleLabel(String text) {
        JLabel L = new JLabel();
        L.setBackground(new Color(204, 204, 204));
        // Font style 0 is Font.PLAIN.
        L.setFont(new java.awt.Font("Tahoma", 0, 14));
        L.setText(text);

        return L;
    }

    /**
     * Large plain teal heading at 22 points. HeadLine2 below is a smaller bold teal heading at 16
     * points.
     */
    public JLabel HeadLine(String text) {
        JLabel L = new JLabel();
        
        L.setForeground(new Color(0, 102, 102));
        L.setFont(new java.awt.Font("Tahoma", 0, 22));// NOI18N
        
        L.setText(text);
        return L;
    }
    public JLabel HeadLine2(String text) {
        JLabel L = new JLabel();
        
        L.setForeground(new Color(0, 102, 102));
        L.setFont(new java.awt.Font("Tahoma", Font.BOLD, 16));// NOI18N
        
        L.setText(text);
        return L;
    }

    /**
     * The label has no text or icon, so the caller has to give it something to show before it can
     * be clicked.
     */
    public JLabel FrameClose(final JInternalFrame F) {
        JLabel L = new JLabel();

        L.setToolTipText("Click to close.");
        L.setCursor(new Cursor(Cursor.HAND_CURSOR));
        L.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Runs the frame's default close operation, the same action the Escape binding in
                // DesktopPane uses.
                F.doDefaultCloseAction();
            }
        });
        return L;
    }
}
