/*
 * Shows a status message on one label, colored as information or error. Both setters queue the
 * change with invokeLater, so any thread may call them and the label changes later, on the event
 * thread.
 */
package uiAction.labls;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Set Info|Err text for JLabel
 *
 */
public class LabelSetter {

    JLabel label;

    public LabelSetter(JLabel label) {
        this.label = label;
    }
    
    public void setInfoText(String text){
        SwingUtilities.invokeLater(() -> {
            label.setForeground(new Color(0,102,102));
            label.setText(text);
        });
    }
    
    public void setErrText(String text){
        SwingUtilities.invokeLater(() -> {
            label.setForeground(Color.red);
            label.setText(text);
        });
    }
    
}
