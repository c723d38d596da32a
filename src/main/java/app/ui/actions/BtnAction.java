/*
 * Wraps a button so that a plain Runnable can be attached as its click handler, ignoring the
 * event.
 */
package app.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

public class BtnAction {
    JButton btn;

    public BtnAction(JButton btn) {
        this.btn = btn;
    }

    public void onAction(Runnable r) {
        btn.addActionListener((ActionEvent evt) -> {
            r.run();
        });
    }
}
