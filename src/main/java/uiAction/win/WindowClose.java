/*
 * Closes a frame on Escape or on a click of a given label, unless the progress flag was true at
 * setup.
 */
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

/**
 * Class to assign a press of Escape key or click of custom component to close a frame
 */
public class WindowClose {
    
    JInternalFrame frame;

    public WindowClose(JInternalFrame frame) {
        this.frame = frame;
    }
    
    public void stopOnProgress(boolean progress, JLabel closeLabel) {
        
        // progress is copied into both handlers at this call, so passing true disables closing
        // through them for good; calling again with false replaces the Escape action, which shares
        // one name, but adds a second label listener.
        new WinKeys(frame).setKey(KeyEvent.VK_ESCAPE, "ESCAPE").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (!progress) {
                    frame.doDefaultCloseAction();
                }
            }
        }); 
        
        closeLabel.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent evt) {
                    if (!progress) 
                        frame.doDefaultCloseAction();
                        }
            });       
    }
}
