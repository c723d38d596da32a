/*
 * Builds a rounded, styled card holding a title, "from" and "to" date pickers tied to the given
 * internal frame, a separator and a load button. LayoutBuilder places them in two columns. The
 * frame is stored first because the pickers are created from it.
 */
package px.ui25.panels;

import com.formdev.flatlaf.FlatClientProperties;

import java.awt.Color;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXDatePicker;

import px.ui25.comps.Button;
import px.ui25.comps.DatePicker;
import px.ui25.comps.Label;

public class PeriodPanel extends JPanel {

    JInternalFrame frame;
    Label l_subtitle;
    Label l_from;
    Label l_to;
    Button btn_load;
    JSeparator separator;
    JXDatePicker pkrfrom;
    JXDatePicker pkrto;

    public PeriodPanel(JInternalFrame frame) {
        // Must be set before initComponents runs, since the date pickers take the frame when they
        // are created.
        this.frame = frame;
        initComponents();
    }

    private void initComponents() {
        // The panel is not opaque, so the FlatLaf style paints its rounded background instead of a
        // square fill.
        setOpaque(false);

        // FlatLaf style: a 12-pixel corner arc, a background 1% lighter than the panel color, and
        // a one-pixel border 5% darker than the theme border color.
        putClientProperty(FlatClientProperties.STYLE,
                "arc: 12; "
                        + "background: lighten($Panel.background,1%); "
                        + "border: 1,1,1,1, shade($Component.borderColor,5%)");

        l_subtitle = new Label("Period [Ctrl + D]").subtitle2().bold();

        pkrfrom = new DatePicker(frame).small();
        pkrto = new DatePicker(frame).small();

        btn_load = new Button("LOAD BY DATE").small().outlined();

        separator = new JSeparator();

        // With wrap 2 and columns [][grow], the subtitle spans both columns. Each addField fills a
        // label cell and a growing picker cell. The separator and the button span the full width,
        // giving five rows.
        new LayoutBuilder(this,
                "insets 12, gap 2, wrap 2",
                "[][grow]",
                "[][][][][]")
                .addComponent(l_subtitle, "growx, span 2")
                .addField("From", pkrfrom)
                .addField("To", pkrto)
                .addComponent(separator, "growx, span 2, align center")
                .addComponent(btn_load, "growx, span 2")
                .build();
    }

    // ===================== THEME-SAFE BORDER COLOR =====================
    private static Color resolveThemeBorderColor() {
        Color color = UIManager.getColor("Component.borderColor");
        if (color == null)
            color = UIManager.getColor("TextComponent.borderColor");
        return color != null ? color : Color.LIGHT_GRAY;
    }
}
