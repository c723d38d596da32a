/*
 * Shows a bold heading above a label and a search text field, in a rounded, styled card. text1 and
 * labelText create the two labels, and get builds the field and lays everything out.
 * getSearchField returns null until get has run.
 */
package px.ui25.panels;

import com.formdev.flatlaf.FlatClientProperties;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Label;
import px.ui25.comps.TextField;

public class SearchPanel extends JPanel {

    String text1;
    String label;
    Label l_text1;
    Label l_label;
    TextField tf_Search;

    public SearchPanel text1(String text1) {
        this.text1 = text1;
        l_text1 = new Label(text1).body().bold();
        return this;
    }

    public SearchPanel labelText(String label) {
        this.label = label;
        l_label = new Label(label).fieldLabel();
        return this;
    }

    public SearchPanel get() {
        setOpaque(false);
        putClientProperty(FlatClientProperties.STYLE,
                "arc: 12; "
                        + "background: lighten($Panel.background,1%); "
                        + "border: 1,1,1,1, shade($Component.borderColor,5%)");

        // With wrap 2 and columns [][grow], the heading spans both columns on the first row, and
        // the label and the growing field share the second.
        setLayout(new MigLayout("insets 12, align center center, wrap 2, gap 2",
                "[][grow]", "[][]"));
        // The field is created in get, not in the setters, so every call to get makes a new field.
        tf_Search = new TextField().small().textType();

        // text1 and labelText must be called before get, because their labels are added without
        // null checks.
        add(l_text1, "growx, aligny bottom, span 2");
        add(l_label, "growy, alignx center, aligny center");
        add(tf_Search, "growx, alignx center, aligny center");
        return this;
    }

    // ===================== THEME-SAFE BORDER COLOR =====================
    private static Color resolveThemeBorderColor() {
        Color color = UIManager.getColor("Component.borderColor");
        if (color == null)
            color = UIManager.getColor("TextComponent.borderColor");
        return color != null ? color : Color.LIGHT_GRAY;
    }

    public TextField getSearchField() {
        return tf_Search;
    }

}
