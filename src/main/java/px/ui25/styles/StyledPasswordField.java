package px.ui25.styles;

import java.awt.Font;

import javax.swing.JPasswordField;
import javax.swing.UIManager;

public class StyledPasswordField extends JPasswordField {

    public StyledPasswordField() {
        init();
    }

    private void init() {
        Font font = UIManager.getFont("PasswordField.font");
        if (font != null) {
            // Ensure minimum 16px or actual size if larger
            float newSize = Math.max(font.getSize(), 16.0f);
            // deriveFont(float) changes only the size and keeps the family and style.
            setFont(font.deriveFont(newSize));
        } else {
            // Fallback if UIManager has no font
            setFont(new Font("SansSerif", Font.PLAIN, 16));
        }
    }
}
