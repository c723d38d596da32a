package px.ui25.styles;

import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.UIManager;

public class StyledTextField extends JTextField {

    public StyledTextField() {
        init();
    }

    public StyledTextField(String text) {
        super(text);
        init();
    }

    private void init() {
        Font font = UIManager.getFont("TextField.font");
        if (font != null) {
            // Ensure minimum 16px or actual size if larger
            float newSize = Math.max(font.getSize(), 16.0f);
            // deriveFont(float) changes only the size and keeps the family and style of
            // TextField.font.
            setFont(font.deriveFont(newSize));
        } else {
            // Fallback if UIManager has no font
            setFont(new Font("SansSerif", Font.PLAIN, 16));
        }
    }
}
