/*
 * Strips an internal frame's title bar and border so that only its content shows, and detaches the
 * mouse motion listeners from the title pane.
 */
package uiAction.win;

import java.awt.Component;
import java.awt.event.MouseMotionListener;

import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class Hide_Title {
    
    JInternalFrame frame;
    
    public Hide_Title(JInternalFrame frame) {
        this.frame = frame;
    }
    
    public void remove() {
        // Both casts assume the frame uses a BasicInternalFrameUI; any other UI class throws
        // ClassCastException.
        BasicInternalFrameTitlePane titlePane = (BasicInternalFrameTitlePane) ((BasicInternalFrameUI)  frame.getUI()).getNorthPane();
        frame.remove(titlePane);
        frame.setBorder(null);
        
        BasicInternalFrameUI uii = (BasicInternalFrameUI) frame .getUI();
        Component north = uii.getNorthPane();
        MouseMotionListener[] actions = north.getListeners(MouseMotionListener.class);

        for( int i=0; i < actions.length; i++ ) {
          north.removeMouseMotionListener( actions[i] );
        }
    }

}
