/*
 * Shows a value with a title and an optional subtitle, stacked in a rounded card. Callers set the
 * texts through chained methods that create the labels, then call get to style the panel and lay
 * it out. setValue and setTitleText change the label text later.
 */
package px.ui25.panels;

import com.formdev.flatlaf.FlatClientProperties;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Label;

public class Report extends JPanel {

    String titleText;
    String subTitleText;
    String valueText;
    Label l_title;
    Label l_subtitle;
    Label l_value;

    /**
     * Each call creates a new label; only the label present when get runs is added.
     */
    public Report titleText(String titleText) {
        this.titleText = titleText;
        l_title = new Label(titleText).subtitle2();
        return this;
    }

    public Report subTitleText(String subTitleText) {
        this.subTitleText = subTitleText;
        l_subtitle = new Label(subTitleText).subtitle2();
        return this;
    }

    public Report valueText(String valueText) {
        this.valueText = valueText;
        l_value = new Label(valueText).title().bold();
        return this;
    }

    /**
     * titleText and valueText must be called first, because their labels are added without a null
     * check. The subtitle is added only if it was set.
     */
    public Report get() {
        setOpaque(false);
        putClientProperty(FlatClientProperties.STYLE,
                "arc: 12; "
                        + "background: lighten($Panel.background,1%); "
                        + "border: 1,1,1,1, shade($Component.borderColor,5%)");
        // flowy stacks the cells from top to bottom, so the order is value, title, then subtitle.
        // There are side insets of 12 and no vertical insets.
        setLayout(new MigLayout("insets 0 12 0 12, aligny center, gap 0, flowy",
                "[grow]",
                "[][][]"));
        add(l_value, "growx");
        add(l_title, "growx");
        if (l_subtitle != null)
            add(l_subtitle, "growx");
        return this;
    }

    /**
     * Needs valueText to have been called first; otherwise l_value is null.
     */
    public void setValue(String val) {
        l_value.setText(val);
    }

    public void setTitleText(String text) {
        l_title.setText(text);
    }

    private static Color resolveThemeBorderColor() {
        Color color = UIManager.getColor("Component.borderColor");
        if (color == null)
            color = UIManager.getColor("TextComponent.borderColor");
        return color != null ? color : Color.LIGHT_GRAY;
    }
}
