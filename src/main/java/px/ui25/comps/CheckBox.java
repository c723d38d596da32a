package px.ui25.comps;

import javax.swing.JCheckBox;

/**
 * Base checkbox component.
 *
 * Inherits: javax.swing.JCheckBox.
 */
public class CheckBox extends JCheckBox {
}
