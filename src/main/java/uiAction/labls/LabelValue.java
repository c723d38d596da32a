/*
 * Reads a label's text as a string or a number. Empty text counts as zero; any other text must
 * parse whole, or the parse throws NumberFormatException: "2.5" gives 2.5 from getDouble but
 * throws in getInt.
 */
package uiAction.labls;

import java.math.BigDecimal;

import javax.swing.JLabel;

public class LabelValue {
    
    public static String getString(JLabel tf){
        return tf.getText();
    }

    public static double getDouble(JLabel tf) {
        return tf.getText().isEmpty() ? 0 : Double.parseDouble(tf.getText());
    }

    public static int getInt(JLabel tf) {
        return tf.getText().isEmpty() ? 0 : Integer.parseInt(tf.getText());
    }

    public static BigDecimal getBigDecimal(JLabel tf) {
        return tf.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(tf.getText());
    }
}
