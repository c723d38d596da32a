/*
 * Adds action listeners, fired on Enter, to one text field so that focus moves to a second text
 * field, a combo box or a button. Each has an overload that then runs a callback. Targets are set
 * through setters that return this, so calls chain, e.g. new
 * TextField_Action(a).setButton(b).moveToButton(). Listeners read the target when the event fires,
 * so the setter may come before or after the move method but must come before the first Enter.
 * Each move call adds one more listener to the field.
 */
package globals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class TextField_Action {

    JTextField textField, textField2;
    JComboBox CBox;
    JButton button;

    public TextField_Action(JTextField textField) {
        this.textField = textField;
    }

    public void moveToTextField() {
        this.textField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                textField2.requestFocus();
                textField2.grabFocus();
            }
        });
    }

    /**
     * The callback runs right after focus is requested, and the focus change itself may complete
     * later.
     */
    public void moveToTextField(RunOnEnter r) {
        this.textField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                textField2.requestFocus();
                textField2.grabFocus();
                r.Run();
            }
        });
    }

    public void moveToComboBox() {
        this.textField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                CBox.grabFocus();
            }
        });
    }

    public void moveToComboBox(RunOnEnter r) {
        this.textField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                CBox.grabFocus();
                r.Run();
            }
        });
    }

    public void moveToButton() {
        this.textField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                button.grabFocus();

            }
        });
    }

    public void moveToButton(RunOnEnter r) {
        this.textField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                button.grabFocus();
                r.Run();
            }
        });
    }

    /**
     * Sets the focus target for moveToTextField, not the source field passed to the constructor.
     */
    public TextField_Action setTextField(JTextField textField) {
        this.textField2 = textField;

        return this;
    }

    public TextField_Action setButton(JButton button) {
        this.button = button;

        return this;
    }

    public TextField_Action setComboBox(JComboBox CBox) {
        this.CBox = CBox;

        return this;
    }

    /**
     * A single-method callback, so a lambda can be passed to the move methods.
     */
    public interface RunOnEnter {

        void Run();
    }
}
