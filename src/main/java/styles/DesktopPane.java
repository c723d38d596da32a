/*
 * A desktop pane on which pressing Escape runs the default close action of the selected internal
 * frame.
 */
package styles;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

public class DesktopPane extends JDesktopPane {

    public DesktopPane() {
        init();
    }

    private void init() {
        // The fields used here are set before the constructor body runs, so they are ready when
        // init is called.
        getInputMap(FOCUS).put(key_escape, str_escape);
        getActionMap().put(str_escape, winCloser);

    }

    public JDesktopPane getDesktop() {
        return this;
    }
        
    Action winCloser = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            JInternalFrame selected = getSelectedFrame();
            // Escape does nothing when no internal frame is selected.
            if (selected != null) {
                selected.doDefaultCloseAction();
            }
        }
    };
    /**
     * With this condition the binding fires whenever focus is on the pane or on any component
     * inside it.
     */
    int FOCUS = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
    KeyStroke key_escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
    String str_escape = "ESCAPE";
    

}
