/*
 * TF1 builds a plain JTextField in 16-point plain Tahoma; TF2 returns what a new TextField's
 * text() gives.
 */
package styles;

import java.awt.Font;

import javax.swing.JTextField;

import uistyle.tf.TextField;

public class TF {

    public JTextField TF1() {
        JTextField T = new JTextField();
        T.setFont(new Font("Tahoma", Font.PLAIN, 16));
        return T;
    }

    public JTextField TF2() {
        return new TextField().text();
    }
}
