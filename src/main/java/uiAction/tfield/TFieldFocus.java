/*
 * Runs callbacks when a text field gains or loses focus. Each call adds a separate listener, so
 * calling onGain twice runs both callbacks on every focus gain.
 */
package uiAction.tfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class TFieldFocus {

    JTextField tField;

    public TFieldFocus(JTextField tField) {
        this.tField = tField;
    }

    public void onGain(Runnable r) {
        tField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                r.run();
            }
        });
    }

    public void onLost(Runnable r) {
        tField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                r.run();
            }
        });
    }

}
