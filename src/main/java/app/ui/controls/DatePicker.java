/*
 * A JXDatePicker set up for keyboard entry in its text editor tf. Down and Enter move focus
 * onward, Escape closes the given internal frame, background colours mark focus and validity, and
 * typing inserts dashes after the day and the month. The picker itself listens for the editor's
 * focus and key events, and an empty field gets today's date when focus leaves.
 */
package app.ui.controls;

import com.dordatix.desktop.conf.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.time.LocalDate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXDatePicker;

public class DatePicker extends JXDatePicker implements FocusListener, KeyListener {

    public DatePicker() {
        init();
    }

    public DatePicker(JInternalFrame frame) {
        this.frame = frame;
        init();
        // Escape is bound only in this constructor, since closeParent needs the frame.
        closeWin();
    }

    // ---------------------------------------------

    private void init() {

        // The instance fields declared below, such as the key strokes and actions, are initialised
        // before any constructor body runs, so they already exist here.
        tf = this.getEditor();
        setFont(tf);

        this.setFormats(new String[]{Application.DATE_FORMAT});

        tf.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_DOWN, "KEY_DOWN");
        tf.getActionMap().put("KEY_DOWN", moveNext);

        tf.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_ENTER, "KEY_ENTER");
        tf.getActionMap().put("KEY_ENTER", moveNext);

        tf.addFocusListener(this);
        tf.addKeyListener(this);

    }

    /**
     * Overload that takes the editor: it resizes the editor's font to the default size, then fixes
     * the picker's height.
     */
    private void setFont(JFormattedTextField t) {

        Font f = t.getFont();
        if (f != null) {
            t.setFont(f.deriveFont(f.getStyle(), DEFAULT_FONT_SIZE));
        } else {
            t.setFont(new Font("SansSerif", Font.PLAIN, Math.round(DEFAULT_FONT_SIZE)));
        }
        height(DEFAULT_HEIGHT);
    }

    private void height(int height) {
        Dimension pref = getPreferredSize();
        int width = (pref != null && pref.width > 0) ? pref.width : 100;
        setPreferredSize(new Dimension(width, height));
        setMinimumSize(new Dimension(80, height));
    }

    private void closeWin() {
        tf.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_ESCAPE, "KEY_ESCAPE");
        tf.getActionMap().put("KEY_ESCAPE", closeParent);
    }

    // ---------------------------------------------

    Action moveNext = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            Container c = getFocusCycleRootAncestor();
            FocusTraversalPolicy p = c.getFocusTraversalPolicy();
            // Asks the focus cycle root's traversal policy for the component after the editor.
            Component nextFocus = p.getComponentAfter(c, tf);
            nextFocus.requestFocus();
        }
    };

    Action closeParent = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
            frame.doDefaultCloseAction();
        }
    };

    JInternalFrame frame;
    JFormattedTextField tf;

    KeyStroke KEY_DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);
    KeyStroke KEY_ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
    KeyStroke KEY_ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

    private static float DEFAULT_FONT_SIZE = 16f;
    private static int DEFAULT_HEIGHT = 32;

    // ---------------------------------------------

    @Override
    public void focusGained(FocusEvent e) {
        tf.setBackground(Color.lightGray);
    }

    @Override
    public void focusLost(FocusEvent e) {
        tf.setBackground(Color.white);

        int tLength = tf.getText().length();
        LocalDate lDate = LocalDate.now();

        int day = lDate.getDayOfMonth();
        int month = lDate.getMonthValue();
        int year = lDate.getYear();

        if (tLength == 0) {
            // Day and month are not zero-padded, so a day of 5 is written as 5, not 05; a field
            // that already holds text is left alone.
            tf.setText(day + "-" + month + "-" + year);
        }

    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    @Override
    public void keyPressed(KeyEvent e) {

    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Read after the key has changed the text, so the length includes the character just
        // typed.
        int txtLength = tf.getText().length();

        // Requires a two-digit day, two-digit month and four-digit year joined by one repeated
        // separator from - . , /, with the day checked against the month and 29 February allowed
        // only in leap years.
        String re_date = "^(?=\\d{2}([-.,\\/])\\d{2}\\1\\d{4}$)(?:0[1-9]|1\\d|[2][0-8]|29(?!.02.(?!(?!(?:[02468][1-35-79]|[13579][0-13-57-9])00)\\d{2}(?:[02468][048]|[13579][26])))|30(?!.02)|31(?=.(?:0[13578]|10|12))).(?:0[1-9]|1[012]).\\d{4}$";
        if (!tf.getText().matches(re_date)) {

            tf.setForeground(Color.RED);
            // Invalid text is shown red on pale yellow; valid text goes back to black on the focus
            // colour.
            tf.setBackground(new Color(255, 255, 204, 255));

        } else {
            tf.setForeground(Color.BLACK);

            tf.setBackground(Color.lightGray);
        }

        if (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) {
            // Appends a dash once the day or the month is complete: typing 0 then 1 gives 01-, and
            // typing 0 then 3 after that gives 01-03-. Backspace is excluded so that deleting back
            // to those lengths does not add the dash again.
            if (txtLength == 2 || txtLength == 5) {

                tf.setText(tf.getText().concat("-"));

            }
        }

    }

    // ---------------------------------------------
}
