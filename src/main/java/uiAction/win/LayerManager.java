/*
 * Lays a panel over an internal frame on its modal layer and keeps a flag telling whether it is
 * shown. One of the build methods must run first, because it stores the panel that showLayer and
 * hideLayer use and binds Escape on that panel either to hide the layer or to close the frame.
 * Both bindings use the same action name, so a later build on the same panel replaces the earlier
 * Escape action.
 */
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Class to create a layered panel for an internal frame
 */
public class LayerManager {
    
    public interface OnLayerActive {
      public void run();
    }
    
    public interface OnLayerHide {
      public void run();
    }
    
    public LayerManager(JInternalFrame frame) {
        this.frame = frame;
    }
    
    public LayerManager build(JPanel layerPanel) {
        this.layerPanel = layerPanel;
        this.setEscapeKey();
        return this;
    }
    
    public LayerManager build(JPanel layerPanel, boolean closeFrameOnEscape) {
        this.layerPanel = layerPanel;
        if (closeFrameOnEscape) {
            this.closeFrameOnEscape();
        } else {
            this.setEscapeKey();
        }
        return this;
    }
    
    public void showLayer() {
        // Removing first keeps a second showLayer call from adding the same panel twice.
        if (isVisible()) {
            hideLayer();
        }
        
        frame.getLayeredPane().add(layerPanel, JLayeredPane.MODAL_LAYER);
        // Sized to the frame at this moment; the bounds are not updated if the frame is resized
        // later.
        layerPanel.setBounds(0, 0, frame.getWidth(), frame.getHeight());
        frame.getLayeredPane().revalidate();
        frame.getLayeredPane().repaint();
        frame.repaint();
        visible = true;
    }

     public void showLayer(OnLayerActive onActive) {
        showLayer();
        // Runs after the panel is on the layer and visible is already true.
        onActive.run();
    }
     
    public void hideLayer() {
        frame.getLayeredPane().remove(layerPanel);
        frame.getLayeredPane().revalidate();
        frame.repaint();
        frame.getContentPane().repaint();
        frame.getContentPane().revalidate();
        visible = false;
    }
    
     public void hideLayer(OnLayerHide onHide) {
        hideLayer(); 
        onHide.run();         
    }
    
    public boolean isVisible() {
        return visible;
    }
    
// set escape key to hide layered pane    
    protected void setEscapeKey() {
            // With this condition the binding fires only while focus is inside the layer panel,
            // not elsewhere in the frame.
            InputMap iMap = layerPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            ActionMap aMap = layerPanel.getActionMap();
            KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
            String keyStr = "ESCAPE";
            iMap.put(key, keyStr);
            aMap.put(keyStr, escape_on_close);
    }
    
// close window on escape key    
    protected void closeFrameOnEscape() {
            InputMap iMap = layerPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            ActionMap aMap = layerPanel.getActionMap();
            KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
            String keyStr = "ESCAPE";
            iMap.put(key, keyStr);
            aMap.put(keyStr, new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                     frame.doDefaultCloseAction();
                }
            });
    }
    
    
    /**
     * A field initializer runs before the constructor body, so this action already exists when
     * build binds it.
     */
    Action escape_on_close = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            hideLayer();
        }
    };
    
    boolean visible = false;
    boolean closeFrameOnEscape = false;
    JInternalFrame frame;
    JPanel layerPanel;
    
}
