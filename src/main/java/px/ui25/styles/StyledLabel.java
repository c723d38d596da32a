/*
 * A JLabel subclass whose Style picks a UIManager font key, falling back to a fixed SansSerif font
 * when the look and feel has no font under that key. Both constructors and setStyle call
 * updateFont, so the font follows the current style.
 */
package px.ui25.styles;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class StyledLabel extends JLabel {
    
    public enum Style {
        H1, H2, H3, H4, BODY, FIELD_LABEL
    }
    
    /**
     * Set before the constructor bodies run, so a new label starts with the BODY font.
     */
    private Style style = Style.BODY;
    
    public StyledLabel() {
        updateFont();
    }
    
    public StyledLabel(String text) {
        super(text);
        updateFont();
    }
    
    public Style getStyle() {
        return style;
    }
    
    public void setStyle(Style style) {
        this.style = style;
        updateFont();
    }
    
    /**
     * A null style makes the switch throw NullPointerException. For H2 with no "h2.font" entry,
     * the label gets SansSerif bold 20; when the entry exists, that font is used as is, with no
     * size change.
     */
    private void updateFont() {
        String fontKey;
        Font fallbackFont;
        
        switch (style) {
            case H1:
                fontKey = "h1.font";
                fallbackFont = new Font("SansSerif", Font.BOLD, 24);
                break;
            case H2:
                fontKey = "h2.font";
                fallbackFont = new Font("SansSerif", Font.BOLD, 20);
                break;
            case H3:
                fontKey = "h3.font";
                fallbackFont = new Font("SansSerif", Font.BOLD, 16);
                break;
            case H4:
                fontKey = "h4.font";
                fallbackFont = new Font("SansSerif", Font.BOLD, 14);
                break;
            case FIELD_LABEL:
                fontKey = "fieldLabel.font";
                fallbackFont = new Font("SansSerif", Font.PLAIN, 14);
                break;
            case BODY:
            default:
                fontKey = "defaultFont"; // Use standard default font
                fallbackFont = new Font("SansSerif", Font.PLAIN, 12);
                break;
        }
        
        Font font = UIManager.getFont(fontKey);
        if (font != null) {
            setFont(font);
        } else {
            setFont(fallbackFont);
        }
    }
}
