/*
 * Reads a text field as a number. Empty text gives zero, and any other text must parse whole: "12"
 * gives 12, while "12a" or " " throws NumberFormatException.
 */
package uiAction.tfield;

import java.math.BigDecimal;

import javax.swing.JTextField;

public class TFieldValue {
    
    public static double getDouble(JTextField tf) {
        return tf.getText().isEmpty() ? 0 : Double.parseDouble(tf.getText());
    }

    public static int getInt(JTextField tf) {
        return tf.getText().isEmpty() ? 0 : Integer.parseInt(tf.getText());
    }

    public static long getLong(JTextField tf) {
        return tf.getText().isEmpty() ? 0 : Long.parseLong(tf.getText());
    }

    public static BigDecimal getBigDecimal(JTextField tf) {
        return tf.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(tf.getText());
    }
}
