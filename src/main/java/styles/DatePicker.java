/*
 * A SwingX date picker that reads and shows dates in Application.DATE_FORMAT and turns its text
 * editor light grey while the editor has focus.
 */
package styles;

import com.dordatix.desktop.conf.Application;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import org.jdesktop.swingx.JXDatePicker;

public class DatePicker extends JXDatePicker {

    public DatePicker() {
        init();
       
    }

    private void init() {
        DateFormat();
        addBackground();
    }

    public void DateFormat() {
        // Replaces any formats set before with this single pattern.
        setFormats(new String[]{Application.DATE_FORMAT});
    }

    public void addBackground() {
        // Each call adds another focus listener to the editor.
        getEditor().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                getEditor().setBackground(Color.LIGHT_GRAY);
            }

            @Override
            public void focusLost(FocusEvent e) {
                getEditor().setBackground(Color.WHITE);
            }
        });
    }

}
