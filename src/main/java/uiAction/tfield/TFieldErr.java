/*
 * Puts an error icon over the right end of a text field inside an internal frame whenever the
 * field loses focus. The constructor builds a transparent 20-pixel panel that holds the icon.
 * runOnFocusLost registers this object as the field's focus listener, and focusLost places the
 * panel on the frame's layered pane.
 */
package uiAction.tfield;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class TFieldErr implements FocusListener{

    JInternalFrame frame;
    JTextField tField;
    String images = "";
    JLayeredPane layer;
    Runnable runnable;
    JPanel layerPanel;

    public TFieldErr(JInternalFrame frame, JTextField tField) {
        this.frame = frame;
        this.tField = tField;
        prepareLayer();
    }

    public void runOnFocusLost() {
        tField.addFocusListener(this);
    }
    
    private void showLayer() {
        // Converts the field's position into layered-pane coordinates and sets the icon 16 pixels
        // in from the field's right edge, at its top. A field at x 100 that is 120 wide gives x
        // 204.
        Point p = SwingUtilities.convertPoint(tField.getParent(), tField.getLocation(), frame.getLayeredPane());
        double x = p.getX() + tField.getBounds().getWidth() - 16;
        int X = (int) x;
        // Adding a panel that is already in the pane moves it instead of adding a copy, so
        // repeated focus losses reuse one icon.
        frame.getLayeredPane().add(layerPanel, JLayeredPane.MODAL_LAYER);
        layerPanel.setBounds(X, p.y, layerPanel.getWidth(), layerPanel.getHeight());
        
        frame.getLayeredPane().revalidate();
        frame.getLayeredPane().repaint();
        frame.repaint();
    }
    
    private JPanel prepareLayer() {
        layerPanel = new JPanel();
        layerPanel.setOpaque(false);
        layerPanel.setSize(new Dimension(20, 20));
        layerPanel.setLayout(new BorderLayout());
        ImageIcon icon = new ImageIcon(getClass().getResource("/app/res/ics/ic_error.png"));
        layerPanel.add(new JLabel(icon), BorderLayout.CENTER);
        return layerPanel;
    }

    /**
     * Nothing in this class removes the icon, so once it is shown it stays.
     */
    @Override
    public void focusGained(FocusEvent e) {
        
    }

    @Override
    public void focusLost(FocusEvent e) {
       showLayer();
    }
    
    
    
}
